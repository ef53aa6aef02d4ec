// Stand-in for RongCloud IMLib's io.rong.imlib.model.CSCustomServiceInfo: who the user is, for
// the customer service chat.
package io.rong.imlib.model;

public class CSCustomServiceInfo {
    private String nickName;
    private String name;
    private String referrer;
    private String loginName;
    private String portraitUrl;

    public static class Builder {
        private final CSCustomServiceInfo info = new CSCustomServiceInfo();

        public Builder nickName(String nickName) {
            info.nickName = nickName;
            return this;
        }

        public Builder name(String name) {
            info.name = name;
            return this;
        }

        public Builder referrer(String referrer) {
            info.referrer = referrer;
            return this;
        }

        public Builder loginName(String loginName) {
            info.loginName = loginName;
            return this;
        }

        public Builder portraitUrl(String portraitUrl) {
            info.portraitUrl = portraitUrl;
            return this;
        }

        public CSCustomServiceInfo build() {
            return info;
        }
    }
}
