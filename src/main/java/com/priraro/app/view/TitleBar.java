/*
 * Provides a title bar that inflates its own layout and caches the child views for the title, left
 * image, right text, root and search row. Setters make the relevant child visible and attach
 * content or a click listener. The Activity-taking methods wire a back image to finish that
 * Activity. Search mode hides the normal title children, shows the search row and returns its edit
 * box to the caller.
 */
package com.priraro.app.view;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priraro.app.R;

public class TitleBar extends LinearLayout {
    public View view;
    public TextView tv_titleBarTitleView;
    public TextView tv_titleBarRightTitleView;
    public ImageView iv_titleBarLeftImageButton;
    public RelativeLayout rl_titleRoot;

    public RelativeLayout rl_titleBarSearchRootView;
    public ImageView iv_titleBar_search_left;
    public ClearEditText et_title_search;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children to this bar and returns
        // the bar itself, so view and this refer to the same object.
        view = LayoutInflater.from(context).inflate(R.layout.linearlayout_view_title_bar, this);
        initUI();
    }

    public void initUI() {
        // Each field type must match the view type declared in the layout. et_title_search in particular
        // must be a ClearEditText, or the constructor throws ClassCastException.
        iv_titleBarLeftImageButton = view.findViewById(R.id.iv_titleBar_image_left);
        tv_titleBarRightTitleView = view.findViewById(R.id.tv_titleBar_text_right);
        tv_titleBarTitleView = view.findViewById(R.id.tv_titleBar_text_title);
        rl_titleRoot = view.findViewById(R.id.rl_titleBar_title_root);

        rl_titleBarSearchRootView = view.findViewById(R.id.rl_titleBar_search_layout);
        iv_titleBar_search_left = view.findViewById(R.id.iv_titleBar_search_left);
        et_title_search = view.findViewById(R.id.et_title_search);
    }

    public TextView getTv_titleBarTitleView() {
        return tv_titleBarTitleView;
    }

    public ImageView getIv_titleBarLeftImageButton() {
        return iv_titleBarLeftImageButton;
    }

    public TextView getTv_titleBarRightTitleView() {
        return tv_titleBarRightTitleView;
    }

    public RelativeLayout getRl_titleRoot() {
        return rl_titleRoot;
    }

    public RelativeLayout getRl_titleBarSearchRootView() {
        return rl_titleBarSearchRootView;
    }

    public ImageView getIv_titleBar_search_left() {
        return iv_titleBar_search_left;
    }

    /**
     * Returns the ClearEditText typed as EditText; setTitleBarWithSearchAction returns the same
     * object as ClearEditText.
     */
    public EditText getEt_title_search() {
        return et_title_search;
    }

    /**
     * @	方法说明			设置标题文字
     *
     * @	param str	标题
     */
    public void setTitleText(String str)
    {
        // Every setTitleText overload forces the title visible, which also undoes search mode's
        // hiding of it.
        tv_titleBarTitleView.setVisibility(View.VISIBLE);
        tv_titleBarTitleView.setText(str);
    }
    public void setTitleText(Spanned spanned)
    {
        tv_titleBarTitleView.setVisibility(View.VISIBLE);
        tv_titleBarTitleView.setText(spanned);
    }
    public void setTitleText(int resId)
    {
        tv_titleBarTitleView.setVisibility(View.VISIBLE);
        tv_titleBarTitleView.setText(resId);
    }

    /**
     * @	方法说明					设置左侧按钮效果按钮显示与隐藏
     *
     * @param resId			按钮背景效果
     * @param onClickListener	按钮监听事件
     */
    public void setLeftImageview(int resId, OnClickListener onClickListener)
    {
        // The image becomes visible even if its layout default is hidden, and the listener
        // replaces any previous one.
        iv_titleBarLeftImageButton.setVisibility(View.VISIBLE);
        iv_titleBarLeftImageButton.setOnClickListener(onClickListener);
        iv_titleBarLeftImageButton.setImageResource(resId);
    }
    public void setLeftImageViewDefault(final Activity activity)
    {
        // With a null Activity nothing changes: the button keeps its current visibility and
        // listener.
        if (activity != null)
        {
            iv_titleBarLeftImageButton.setVisibility(View.VISIBLE);
            iv_titleBarLeftImageButton.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    activity.finish();
                }
            });
        }
    }
    public void setRightTitleText(String str, OnClickListener onClickListener)
    {
        tv_titleBarRightTitleView.setVisibility(View.VISIBLE);
        tv_titleBarRightTitleView.setOnClickListener(onClickListener);
        tv_titleBarRightTitleView.setText(str);
    }

    public void setRightTitleBgImg(int resId, OnClickListener onClickListener)
    {
        tv_titleBarRightTitleView.setVisibility(View.VISIBLE);
        tv_titleBarRightTitleView.setOnClickListener(onClickListener);
        // Sets only the background and leaves any existing text in place.
        tv_titleBarRightTitleView.setBackgroundResource(resId);
    }
    /**
     * @	方法说明			设置右侧按钮文字颜色
     *
     * @param color	颜色
     */
    public void setRightTextColor(int color)
    {
        // Setting a colour also forces the right view visible.
        tv_titleBarRightTitleView.setVisibility(View.VISIBLE);
        tv_titleBarRightTitleView.setTextColor(color);
    }

    /**
     * @	方法说明			设置右侧文字控件的可见性
     *
     * @param state	可见性
     */
    public void setRightTitleTextVisblity(int state)
    {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
        tv_titleBarRightTitleView.setVisibility(state);
    }

    public void setTitleBackgroundBlue(int resId)
    {
        // Applies whatever drawable resource id is passed to the title root's background.
        rl_titleRoot.setBackgroundResource(resId);
    }
    public ClearEditText setTitleBarWithSearchAction(final Activity activity)
    {
        // Hides the title, left image and right text, and shows the search row.
        getTv_titleBarTitleView().setVisibility(View.GONE);
        getIv_titleBarLeftImageButton().setVisibility(View.GONE);
        getRl_titleBarSearchRootView().setVisibility(View.VISIBLE);
        getTv_titleBarRightTitleView().setVisibility(View.GONE);
        // With a null Activity the search-left image keeps its layout visibility and gets no
        // listener.
        if (activity != null)
        {
            getIv_titleBar_search_left().setVisibility(View.VISIBLE);
            getIv_titleBar_search_left().setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    activity.finish();
                }
            });
        }
        return et_title_search;
    }
}
