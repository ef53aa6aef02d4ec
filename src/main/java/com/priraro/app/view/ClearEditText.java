/*
 * Text field that shows a clear icon at its right end while it is focused and not empty, and
 * empties itself when the icon is tapped. Focus changes and text changes both recompute the icon
 * through setClearIconVisible, and hasFoucs lets onTextChanged skip updates while the field is
 * unfocused. A tap on the icon area clears the text and then notifies the OnClearContent listener.
 * A static helper also builds a horizontal shake animation.
 */
package com.priraro.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.priraro.app.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener,
        TextWatcher {

    public Drawable mClearDrawable;
    public OnClearContent clearContentListner;
    public boolean hasFoucs;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right-hand compound drawable; one set in the layout becomes the clear
        // icon, otherwise the default resource is used.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.delete_selector);
        }
        // setCompoundDrawables needs explicit bounds, so the icon is sized to its intrinsic
        // dimensions here.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // 没有焦点 , 不显示清楚按钮
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    public void setClearIconVisible(boolean visible) {
        // Hiding sets only the right drawable to null and keeps the left, top and bottom drawables
        // unchanged.
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 移动摇摆
     */
    public static Animation shakeAnimation(int counts) {
        // Moves 10 pixels right and back; CycleInterpolator repeats that motion counts times
        // within the 1000 ms, so 5 gives five swings.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reacts only while the icon is showing, because a hidden icon leaves the right drawable
        // null.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The icon lies between the start of the right compound padding and the plain
                // right padding, so only a release inside that strip clears the text.
                boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                        && (event.getX() < (getWidth() - getPaddingRight()));
                if (isInnerWidth) {
                    setText("");
                    if (clearContentListner != null) {
                        clearContentListner.onClearText();
                    }
                }
            }
        }
        // The event still reaches the base class, so cursor placement and focus handling proceed
        // as usual.
        return super.onTouchEvent(event);
    }

    public void setOnClearTextLisner(OnClearContent listener) {
        clearContentListner = listener;
    }

    public interface OnClearContent {
        public void onClearText();
    }
}
