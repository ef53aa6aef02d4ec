// Stand-in for RxHttp's request class (the param builder that HttpRequest hands out): collects the method,
// path, parameters, files and headers of one request. GET parameters go in the query; POST parameters go
// in a form body, or a multipart body once a file is added. The as.../parse... methods return a
// RequestObservable that sends the request with OkHttp and reads the reply with the project's parsers.
package unnamed;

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

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestBuilder {

    private final String url;
    private final RequestMethod method;
    private final List<Map.Entry<String, String>> params = new ArrayList<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    RequestBuilder(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /**
     * A null value is sent as an empty one.
     */
    public RequestBuilder add(String key, Object value) {
        params.add(new AbstractMap.SimpleEntry<>(key, value == null ? "" : String.valueOf(value)));
        return this;
    }

    public RequestBuilder addParam(String key, Object value) {
        return add(key, value);
    }

    public RequestBuilder addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public RequestBuilder addHeader(String key, String value) {
        headers.add(key, value == null ? "" : value);
        return this;
    }

    public RequestMethod getMethod() {
        return method;
    }

    public <T> RequestObservable<T> asResponse(Class<T> type) {
        return asObject(type);
    }

    public <T> RequestObservable<T> asClass(Class<T> type) {
        return asObject(type);
    }

    public <T> RequestObservable<T> asObject(Class<T> type) {
        return new RequestObservable<>(this, new ApiResponseObjectParser<T>(type));
    }

    public <T> RequestObservable<T> parse(Class<T> type) {
        return asObject(type);
    }

    public <T> RequestObservable<T> parseAs(Class<T> type) {
        return asObject(type);
    }

    public <T> RequestObservable<T> parseTo(Class<T> type) {
        return asObject(type);
    }

    public <T> RequestObservable<T> responseType(Class<T> type) {
        return asObject(type);
    }

    public <T> RequestObservable<List<T>> asList(Class<T> type) {
        return new RequestObservable<>(this, new ApiResponseListParser<T>(type));
    }

    /**
     * The reply body as it comes, not unwrapped from the envelope.
     */
    public RequestObservable<String> asString() {
        return new RequestObservable<>(this, new ResponseParser<String>(String.class) {
            @Override
            public String onParse(Response response) throws IOException {
                ResponseBody body = response.body();
                return body == null ? "" : body.string();
            }
        });
    }

    Request build() {
        HttpUrl httpUrl = HttpUrl.get(HttpRequest.absoluteUrl(url));
        Request.Builder builder = new Request.Builder().headers(headers.build());
        if (RequestMethod.GET.equals(method.name())) {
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
