// Stand-in for RxHttp's generated entry class (rxhttp.wrapper.param.RxHttp): its global settings, the
// factories of the requests, and the base of the requests they make (RxHttpNoBodyParam, RxHttpFormParam),
// which collects the method, path, parameters, files and headers of one request. Requests go with OkHttp
// to Url.baseUrl + the relative path. GET parameters go in the query; POST parameters go in a form body,
// or a multipart body once a file is added. The as... methods return an ObservableCall that sends the
// request with OkHttp and reads the reply with the project's parsers.
package rxhttp.wrapper.param;

import android.util.Log;

import com.priraro.app.base.api.Url;
import com.priraro.app.base.api.parser.ApiResponseListParser;
import com.priraro.app.base.api.parser.ApiResponseObjectParser;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.parse.AbstractParser;

public class RxHttp {

    private static final String TAG = "RxHttp";

    private static boolean debug;
    private static OkHttpClient okHttpClient;
    private static Function<RxHttp, RxHttp> requestInterceptor;

    public static void setDebug(boolean debug) {
        RxHttp.debug = debug;
    }

    /**
     * A null client means the default one.
     */
    public static void init(OkHttpClient client) {
        okHttpClient = client;
    }

    /**
     * Runs on every request just before it is sent, on the thread that subscribes. RxHttp hands the function
     * the request's Param; here the request itself stands for it.
     */
    public static void setOnParamAssembly(Function<RxHttp, RxHttp> interceptor) {
        requestInterceptor = interceptor;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url);
    }

    /**
     * No method is set; the interceptor (or, without one, the request itself) applies the default.
     */
    public static RxHttp create(String url) {
        return new RxHttp(url, new Method(null));
    }

    static synchronized OkHttpClient client() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    static RxHttp intercept(RxHttp request) throws Exception {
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

    private final String url;
    private final Method method;
    private final List<Map.Entry<String, String>> params = new ArrayList<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    RxHttp(String url, Method method) {
        this.url = url;
        this.method = method;
    }

    /**
     * A null value is sent as an empty one.
     */
    public RxHttp add(String key, Object value) {
        params.add(new AbstractMap.SimpleEntry<>(key, value == null ? "" : String.valueOf(value)));
        return this;
    }

    public RxHttp addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        headers.add(key, value == null ? "" : value);
        return this;
    }

    public Method getMethod() {
        return method;
    }

    public <T> ObservableCall<T> asResponse(Class<T> type) {
        return new ObservableCall<>(this, new ApiResponseObjectParser<T>(type));
    }

    public <T> ObservableCall<List<T>> asList(Class<T> type) {
        return new ObservableCall<>(this, new ApiResponseListParser<T>(type));
    }

    /**
     * The reply body as it comes, not unwrapped from the envelope.
     */
    public ObservableCall<String> asString() {
        return new ObservableCall<>(this, new AbstractParser<String>(String.class) {
            @Override
            public String onParse(Response response) throws IOException {
                ResponseBody body = response.body();
                return body == null ? "" : body.string();
            }
        });
    }

    Request build() {
        HttpUrl httpUrl = HttpUrl.get(absoluteUrl(url));
        Request.Builder builder = new Request.Builder().headers(headers.build());
        if (Method.GET.equals(method.name())) {
            HttpUrl.Builder query = httpUrl.newBuilder();
            for (Map.Entry<String, String> param : params) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            return builder.url(query.build()).get().build();
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> file : files.entrySet()) {
                if (file.getValue() == null) {
                    continue;
                }
                String name = file.getValue().getName();
                String type = URLConnection.guessContentTypeFromName(name);
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(file.getKey(), name, RequestBody.create(file.getValue(), mediaType));
            }
            body = multipart.build();
        }
        return builder.url(httpUrl).method(method.name(), body).build();
    }
}
