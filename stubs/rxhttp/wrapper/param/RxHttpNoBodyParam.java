// Stand-in for RxHttp's no-body request (rxhttp.wrapper.param.RxHttpNoBodyParam), made by RxHttp.get: its
// parameters go in the query string.
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends RxHttp {

    RxHttpNoBodyParam(String url) {
        super(url, new Method(Method.GET));
    }
}
