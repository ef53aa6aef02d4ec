// Stand-in for RxHttp's request method (rxhttp.wrapper.param.Method), as a mutable holder: a request made
// with HttpRequest.create/newRequest has none until setDefault() gives it GET.
package unnamed;

public class RequestMethod {

    static final String GET = "GET";
    static final String POST = "POST";

    private String name;

    RequestMethod(String name) {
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
