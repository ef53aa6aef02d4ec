package com.priraro.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The share of an article: sent through any app that takes text (the system share sheet).
 */
public class ShareDialogHelper {

    /**
     * Title as the subject; content and url as the text. Nothing is shared from a finishing
     * activity or for an empty bean.
     */
    public static void showShare(Activity activity, ShareBean bean, Bitmap icon) {
        if (activity == null || activity.isFinishing() || bean == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(bean.content)) {
            text.append(bean.content);
        }
        if (!TextUtils.isEmpty(bean.url)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(bean.url);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, bean.title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(Intent.createChooser(send, "分享到"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可分享的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * What is shared: title, summary text, link and the picture's address.
     */
    public static class ShareBean {
        public String title;
        public String content;
        public String url;
        public String imageUrl;

        public static class Builder {
            private final ShareBean bean = new ShareBean();

            public Builder() {
            }

            public Builder title(String title) {
                bean.title = title;
                return this;
            }

            public Builder content(String content) {
                bean.content = content;
                return this;
            }

            public Builder url(String url) {
                bean.url = url;
                return this;
            }

            public Builder imageUrl(String imageUrl) {
                bean.imageUrl = imageUrl;
                return this;
            }

            public ShareBean create() {
                return bean;
            }
        }
    }
}
