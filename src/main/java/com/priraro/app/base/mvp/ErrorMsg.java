/*
 * Carries an error's code, message and optional id from presenters to BaseView.showError. The
 * static builders fill the fields through the setters. A default-constructed instance has null
 * code and message and id 0.
 */
package com.priraro.app.base.mvp;

public class ErrorMsg {

    public String errorCode;
    public String errorMessage;
    public int id;

    public ErrorMsg() {
    }

    /**
     * Returns true when errorCode is a suffix of "1", such as "1" itself; "0" gives false. A null
     * errorCode makes endsWith throw NullPointerException.
     */
    public boolean OK() {
        return "1".endsWith(errorCode);
    }

    public static ErrorMsg buildErrorMsg(String errorCode, String errorMessage) {
        ErrorMsg errorMsg = new ErrorMsg();
        errorMsg.setErrorCode(errorCode);
        errorMsg.setErrorMessage(errorMessage);
        return errorMsg;
    }

    /**
     * Same as buildErrorMsg, but also tags the error with an id so a view can tell which request
     * failed.
     */
    public static ErrorMsg buildErrorMsgWithId(int id, String errorCode, String errorMessage) {
        ErrorMsg errorMsg = new ErrorMsg();
        errorMsg.setId(id);
        errorMsg.setErrorCode(errorCode);
        errorMsg.setErrorMessage(errorMessage);
        return errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
