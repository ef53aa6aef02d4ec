package com.priraro.app.user.bean;

/**
 * Reply of both login calls. LvdaAplication.saveLoginInfo stores all three values.
 */
public class LoginInfo {
    /**
     * Sent back as the "token" header of every later request.
     */
    public String token;

    public String mobileNum;

    /**
     * Token for connecting the IM client.
     */
    public String imToken;

    public String getToken() {
        return token;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getImToken() {
        return imToken;
    }
}
