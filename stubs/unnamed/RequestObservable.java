// Stand-in for the Observable that RxHttp's as.../parse... methods return: one request and the parser for
// its reply. It is sent once bound to a lifecycle (as) and subscribed.
package unnamed;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestObservable<T> {

    private final RequestBuilder request;
    private final ResponseParser<T> parser;

    RequestObservable(RequestBuilder request, ResponseParser<T> parser) {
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
        Request okRequest = HttpRequest.intercept(request).build();
        HttpRequest.log("--> " + okRequest.method() + " " + okRequest.url());
        return HttpRequest.client().newCall(okRequest);
    }

    /**
     * Reads a reply: an HTTP error status fails, anything else goes to the parser.
     */
    public T parse(Response response) throws IOException {
        HttpRequest.log("<-- " + response.code() + " " + response.request().url());
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        return parser.onParse(response);
    }
}
