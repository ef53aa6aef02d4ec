// Stand-in for RxHttp's form request (RxHttpFormParam), made by HttpRequest.post/postForm: its parameters go
// in a form body, or a multipart body once a file is added.
package unnamed;

import java.io.File;

public class HttpFormRequest extends RequestBuilder {

    HttpFormRequest(String url) {
        super(url, new RequestMethod(RequestMethod.POST));
    }

    @Override
    public HttpFormRequest add(String key, Object value) {
        super.add(key, value);
        return this;
    }

    @Override
    public HttpFormRequest addFile(String key, File file) {
        super.addFile(key, file);
        return this;
    }
}
