/*
 * Subclass with no behaviour of its own; each of its three constructors passes its arguments
 * unchanged to the library view's matching constructor.
 */
package com.priraro.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像，即 de.hdodenhof 的 CircleImageView（供布局和绑定用本应用包名引用）
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    /**
     * The two-argument form is the one used when inflating from XML.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
