// Stand-in for RxHttp's ParseException (rxhttp.wrapper.exception.ParseException): a reply whose envelope
// code is not success, with the server's code and message.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class ParseException extends IOException {

    private final String code;

    public ParseException(String code, String msg, Response response) {
        super(msg);
        this.code = code;
    }

    public String getErrorCode() {
        return code;
    }
}
