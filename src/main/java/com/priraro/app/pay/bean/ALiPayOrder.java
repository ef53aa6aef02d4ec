/*
 * Holds the parameters of an order as public string fields and flattens them into one
 * "name=value&" string through getOrderInfo. That method reads the fields by reflection, so each
 * field name becomes a key exactly as spelled and each non-empty value is written as its plain
 * string. Getters, setters and direct field access all touch the same fields, and nothing is
 * validated or derived on assignment.
 */
package com.priraro.app.pay.bean;

import java.lang.reflect.Field;

public class ALiPayOrder {
    /**
     * Field names double as output keys in getOrderInfo, so renaming or adding a field changes the
     * generated string.
     */
    public String app_id;

    public String body;

    public String charset;

    public String format;

    public String method;

    public String notify_url;

    public String out_trade_no;

    public String product_code;

    public String sign_type;

    public String subject;

    public String timestamp;

    /**
     * Kept as a String, so the amount reaches getOrderInfo in exactly the text it was set with,
     * with no numeric formatting.
     */
    public String total_amount;

    public String version;

    public String getApp_id() {
        return app_id;
    }

    public String getBody() {
        return body;
    }

    public String getCharset() {
        return charset;
    }

    public String getFormat() {
        return format;
    }

    public String getMethod() {
        return method;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getProduct_code() {
        return product_code;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getSubject() {
        return subject;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getVersion() {
        return version;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    // Joins every non-empty field as "name=value&" in declaration order
    public String getOrderInfo() throws IllegalAccessException {
        StringBuilder builder = new StringBuilder();
        // Only fields declared in this class are visited, in whatever order getDeclaredFields
        // returns them, so a subclass's own fields would not appear.
        for(Field  f : ALiPayOrder.class.getDeclaredFields()){
            f.setAccessible(true);
            // Both null and "" are skipped, so an unset field leaves no "name=" pair, while
            // whitespace-only text is still written.
            if (f.get(this)!=null&&!"".equals(f.get(this))) {
                builder.append(f.getName() + "=" + f.get(this) + "&");
            }
        }
        // The result keeps its trailing "&". For example, with only app_id="1" and subject="x" set
        // it gives "app_id=1&subject=x&" (pairs in the order reflection lists them), and with no
        // field set it gives an empty string.
        return builder.toString();
    }

    @Override
    public String toString() {
        return "ALiPayOrder{" +
                "app_id='" + app_id + '\'' +
                ", body='" + body + '\'' +
                ", charset='" + charset + '\'' +
                ", format='" + format + '\'' +
                ", method='" + method + '\'' +
                ", notify_url='" + notify_url + '\'' +
                ", out_trade_no='" + out_trade_no + '\'' +
                ", product_code='" + product_code + '\'' +
                ", sign_type='" + sign_type + '\'' +
                ", subject='" + subject + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", total_amount='" + total_amount + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
