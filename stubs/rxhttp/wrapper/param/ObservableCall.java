// Stand-in for RxHttp's ObservableCall (rxhttp.wrapper.param.ObservableCall), the Observable that its as...
// methods return: one request and the parser for its reply. It is sent once bound to a lifecycle (as) and
// subscribed.
package rxhttp.wrapper.param;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.parse.AbstractParser;

public class ObservableCall<T> {

    private final RxHttp request;
    private final AbstractParser<T> parser;

    ObservableCall(RxHttp request, AbstractParser<T> parser) {
        this.request = request;
        this.parser = parser;
    }

    public ObservableLife<T> as(RxLife lifecycle) {
        return lifecycle.apply(this);
    }

    /**
     * Runs the request interceptor, then makes the OkHttp call.
     */
    public Call newCall() throws Exception {
        Request okRequest = RxHttp.intercept(request).build();
        RxHttp.log("--> " + okRequest.method() + " " + okRequest.url());
        return RxHttp.client().newCall(okRequest);
    }

    /**
     * Reads a reply: an HTTP error status fails, anything else goes to the parser.
     */
    public T parse(Response response) throws IOException {
        RxHttp.log("<-- " + response.code() + " " + response.request().url());
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        return parser.onParse(response);
    }
}
