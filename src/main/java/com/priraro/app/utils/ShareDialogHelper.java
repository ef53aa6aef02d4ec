package com.priraro.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The share dialog of an article: send it through any app that takes text (the system share
 * sheet), or copy its link.
 */
public class ShareDialogHelper {

    private static final String[] ACTIONS = {"分享给好友", "复制链接"};

    /**
     * Shows the dialog with icon as its picture. Nothing is shown for a finishing activity or an
     * empty bean.
     */
    public static void showShare(final Activity activity, final ShareBean bean, Bitmap icon) {
        if (activity == null || activity.isFinishing() || bean == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(TextUtils.isEmpty(bean.title) ? "分享" : bean.title)
                .setItems(ACTIONS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            shareText(activity, bean);
                        } else {
                            copyLink(activity, bean);
                        }
                    }
                })
                .setNegativeButton("取消", null);
        if (icon != null) {
            builder.setIcon(new BitmapDrawable(activity.getResources(), icon));
        }
        builder.show();
    }

    /**
     * Title as the subject; content and url as the text.
     */
    private static void shareText(Activity activity, ShareBean bean) {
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

    private static void copyLink(Activity activity, ShareBean bean) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || TextUtils.isEmpty(bean.url)) {
            Toast.makeText(activity, "没有可复制的链接", Toast.LENGTH_SHORT).show();
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(bean.title, bean.url));
        Toast.makeText(activity, "链接已复制", Toast.LENGTH_SHORT).show();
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
