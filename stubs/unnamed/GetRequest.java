// Stand-in for RxHttp's no-body request (RxHttpNoBodyParam), made by HttpRequest.get: its parameters go in
// the query string.
package unnamed;

public class GetRequest extends RequestBuilder {

    GetRequest(String url) {
        super(url, new RequestMethod(RequestMethod.GET));
    }
}
