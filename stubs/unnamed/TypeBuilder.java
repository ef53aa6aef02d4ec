// Stand-in for RxHttp's ParameterizedTypeImpl.get: builds a nested generic type, innermost last, so
// build(ApiResult.class, List.class, Foo.class) is ApiResult<List<Foo>>.
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class TypeBuilder {

    private TypeBuilder() {
    }

    public static Type build(Class<?> rawType, Type... types) {
        Type type = types[types.length - 1];
        for (int i = types.length - 2; i >= 0; i--) {
            type = TypeToken.getParameterized(types[i], type).getType();
        }
        return TypeToken.getParameterized(rawType, type).getType();
    }
}
