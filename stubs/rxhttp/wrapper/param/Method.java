// Stand-in for RxHttp's request method (rxhttp.wrapper.param.Method), as a mutable holder: a request made
// with RxHttp.create has none until setDefault() gives it GET.
package rxhttp.wrapper.param;

public class Method {

    static final String GET = "GET";
    static final String POST = "POST";

    private String name;

    Method(String name) {
        this.name = name;
    }

    public boolean isSet() {
        return name != null;
    }

    public void setDefault() {
        name = GET;
    }

    String name() {
        return isSet() ? name : GET;
    }
}
