// Stand-in for RxHttp's generated entry class (rxhttp.wrapper.param.RxHttp): its global settings and the
// factories of the request builders. Requests go with OkHttp to Url.baseUrl + the relative path.
package unnamed;

import android.util.Log;

import com.priraro.app.base.api.Url;

import io.reactivex.functions.Function;

import okhttp3.OkHttpClient;

public final class HttpRequest {

    private static final String TAG = "HttpRequest";

    private static boolean debug;
    private static OkHttpClient okHttpClient;
    private static Function<RequestBuilder, RequestBuilder> requestInterceptor;

    private HttpRequest() {
    }

    public static void setDebug(boolean debug) {
        HttpRequest.debug = debug;
    }

    /**
     * A null client means the default one.
     */
    public static void setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
    }

    /**
     * Runs on every request just before it is sent, on the thread that subscribes.
     */
    public static void setRequestInterceptor(Function<RequestBuilder, RequestBuilder> interceptor) {
        requestInterceptor = interceptor;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static HttpFormRequest post(String url) {
        return new HttpFormRequest(url);
    }

    public static HttpFormRequest postForm(String url) {
        return new HttpFormRequest(url);
    }

    /**
     * No method is set; the interceptor (or, without one, the request itself) applies the default.
     */
    public static RequestBuilder create(String url) {
        return new RequestBuilder(url, new RequestMethod(null));
    }

    public static RequestBuilder newRequest(String url) {
        return new RequestBuilder(url, new RequestMethod(null));
    }

    static synchronized OkHttpClient client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    static RequestBuilder intercept(RequestBuilder request) throws Exception {
        return requestInterceptor == null ? request : requestInterceptor.apply(request);
    }

    /**
     * Joins a relative path to Url.baseUrl with one slash; a full http(s) address is kept as it is.
     */
    static String absoluteUrl(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = Url.baseUrl;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return base.endsWith("/") ? base + path : base + "/" + path;
    }

    static void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
