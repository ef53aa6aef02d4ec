// Stand-in for RxHttp's form request (rxhttp.wrapper.param.RxHttpFormParam), made by RxHttp.postForm: its
// parameters go in a form body, or a multipart body once a file is added.
package rxhttp.wrapper.param;

import java.io.File;

public class RxHttpFormParam extends RxHttp {

    RxHttpFormParam(String url) {
        super(url, new Method(Method.POST));
    }

    @Override
    public RxHttpFormParam add(String key, Object value) {
        super.add(key, value);
        return this;
    }

    @Override
    public RxHttpFormParam addFile(String key, File file) {
        super.addFile(key, file);
        return this;
    }
}
