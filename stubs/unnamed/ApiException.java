// Stand-in for RxHttp's ParseException: a reply whose envelope code is not success, with the server's
// code and message.
package unnamed;

import java.io.IOException;

import okhttp3.Response;

public class ApiException extends IOException {

    private final String code;

    public ApiException(String code, String msg, Response response) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
