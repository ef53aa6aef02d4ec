// Stand-in for RxHttp's ParameterizedTypeImpl (rxhttp.wrapper.entity.ParameterizedTypeImpl): get builds a
// nested generic type, innermost last, so get(ApiResult.class, List.class, Foo.class) is ApiResult<List<Foo>>.
package rxhttp.wrapper.entity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class ParameterizedTypeImpl {

    private ParameterizedTypeImpl() {
    }

    public static Type get(Class<?> rawType, Type... types) {
        Type type = types[types.length - 1];
        for (int i = types.length - 2; i >= 0; i--) {
            type = TypeToken.getParameterized(types[i], type).getType();
        }
        return TypeToken.getParameterized(rawType, type).getType();
    }
}
