// Stand-in for RxHttp's AbstractParser (rxhttp.wrapper.parse.AbstractParser): the base of the project's reply
// parsers (base/api/parser). mType is the type the parser was made for; convert reads the reply body as JSON
// of the given type with Gson.
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class AbstractParser<T> {

    private static final Gson GSON = new Gson();

    protected Type mType;

    /**
     * Takes the type from the subclass's type argument, as in {@code new ApiResponseObjectParser<Foo>() {}}.
     */
    public AbstractParser() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            mType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;

    protected <R> R convert(Response response, Type type) throws IOException {
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        R result = GSON.fromJson(text, type);
        if (result == null) {
            throw new IOException("Empty reply from " + response.request().url());
        }
        return result;
    }
}
