/*
 * Placeholder panel that covers content with one of several states: loading spinner, load or
 * network error, no data, or hidden. setErrorType switches which of the inflated image, text and
 * loading bar are visible, records the state in mErrorState and sets clickEnable. clickEnable
 * decides whether taps on the panel or its image reach the listener registered through
 * setOnLayoutClickListener. Hiding through dismiss, the HIDE_LAYOUT type or setVisibility(GONE)
 * always resets the state to HIDE_LAYOUT, so isLoading and isLoadError can be true only for a
 * visible panel. The no-data text and icon can be replaced before they are shown.
 */
package com.priraro.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priraro.app.R;
import com.priraro.app.utils.TDevice;

public class EmptyLayout extends LinearLayout implements
        android.view.View.OnClickListener {

    /**
     * State codes stored in mErrorState; NETWORK_LOADING disables clicks, while the error and
     * no-data states enable them.
     */
    public static final int HIDE_LAYOUT = 4;

    public static final int NETWORK_ERROR = 1; // 网络错误

    public static final int NETWORK_LOADING = 2; // 网络加载中
    public static final int NODATA = 3; // 没有数据

    public static final int NODATA_ENABLE_CLICK = 5;
    public static final int NO_LOGIN = 6;
    public final Context context;
    public LinearLayout mExceptionLayout;
    public RelativeLayout mLayout;
    public int mErrorState;
    public LoadingView mLoadingBar;
    public OnClickListener listener;
    /**
     * Starts true, so taps reach the listener before any setErrorType call.
     */
    public boolean clickEnable = true;
    /**
     * 设置此属性，可替换无数据的时候文字提示
     */
    public String strNoDataContent = "";
    /**
     * 设置此属性，可替换无数据的时候背景图片
     */
    public int mNodataIconResId = R.drawable.ic_layout_empty;
    public TextView tv;
    public ImageView img;
    public EmptyLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated without a parent and then added as the only child, so the lookups below read
        // from this view tree.
        View view = View.inflate(context, R.layout.view_error_layout, null);
        img =  view.findViewById(R.id.img_error_layout);
        tv = view.findViewById(R.id.tv_error_layout);
        mLayout = view.findViewById(R.id.pageerrLayout);
        mExceptionLayout = view.findViewById(R.id.ll_exception_layout);
        mLoadingBar = view.findViewById(R.id.loadingBar);

        setBackgroundColor(Color.WHITE);
        setOnClickListener(this);
        // The image gets its own handler, which applies the same clickEnable check as the
        // panel-level onClick.
        img.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickEnable && listener != null) {
                    listener.onClick(v);
                }
            }
        });
        addView(view);
        changeErrorLayoutBgMode(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onSkinChanged();
    }

    public void onSkinChanged() {
    }

    public void changeErrorLayoutBgMode(Context cxt) {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void dismiss() {
        // setVisibility also records HIDE_LAYOUT; setting it here as well keeps dismiss
        // independent of that override.
        mErrorState = HIDE_LAYOUT;
        setVisibility(View.GONE);
    }

    public void setErrorImag(int imgResource) {
        try {
            // Sets the image content, while setErrorType changes the background, so both can show
            // at once.
            img.setImageResource(imgResource);
        } catch (Exception e) {
            // 图片设置失败时忽略
        }

    }

    public void setErrorMessage(String msg) {
        tv.setText(msg);
    }

    public int getErrorState() {
        return this.mErrorState;
    }

    @Override
    public View getRootView() {
        // Returns the inflated inner layout instead of the topmost view of the window hierarchy.
        return this.mLayout;
    }

    public View gerExceptionView() {
        return this.mExceptionLayout;
    }

    public void setErrorType(int type) {
        // The panel is shown first, so every type except HIDE_LAYOUT leaves it visible; an unknown
        // type changes only visibility and keeps the previous state.
        this.setVisibility(View.VISIBLE);
        switch (type) {
            case NETWORK_LOADING:
                mErrorState = NETWORK_LOADING;
                mLoadingBar.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                tv.setVisibility(View.GONE);
                // The text is set while hidden, so it is ready if the text view is shown without
                // another type.
                tv.setText(R.string.error_view_loading);
                clickEnable = false;
                break;
            case NETWORK_ERROR:
                mErrorState = NETWORK_ERROR;
                // Chooses between a generic load-failure message and a no-connection message,
                // depending on TDevice.hasInternet().
                if (TDevice.hasInternet()) {
                    tv.setText(R.string.error_view_load_error_click_to_refresh);
                    img.setBackgroundResource(R.drawable.ic_layout_failed);
                } else {
                    tv.setText(R.string.error_view_network_error_click_to_refresh);
                    img.setBackgroundResource(R.drawable.ic_layout_network);

                }
                img.setVisibility(View.VISIBLE);
                tv.setVisibility(View.VISIBLE);
                mLoadingBar.setVisibility(View.GONE);
                clickEnable = true;
                break;
            case NODATA:
                mErrorState = NODATA;
                img.setBackgroundResource(mNodataIconResId);
                img.setVisibility(View.VISIBLE);
                tv.setVisibility(View.VISIBLE);
                mLoadingBar.setVisibility(View.GONE);
                setTvNoDataContent();
                clickEnable = true;
                break;
            // Does the same work as NODATA; only the recorded state differs, so callers can tell
            // the two apart through getErrorState.
            case NODATA_ENABLE_CLICK:
                mErrorState = NODATA_ENABLE_CLICK;
                img.setBackgroundResource(mNodataIconResId);
                img.setVisibility(View.VISIBLE);
                tv.setVisibility(View.VISIBLE);
                mLoadingBar.setVisibility(View.GONE);
                setTvNoDataContent();
                clickEnable = true;
                break;
            case HIDE_LAYOUT:
                // Undoes the earlier VISIBLE and, through the override, stores HIDE_LAYOUT.
                setVisibility(View.GONE);
                break;
        }

    }

    public void setNoDataContent(int resid) {
        strNoDataContent = getContext().getResources().getString(resid);
    }

    public void setNoDataContent(String noDataContent) {
        this.strNoDataContent = noDataContent;
    }

    public void setNodataIconResId(int nodataIconResId) {
        this.mNodataIconResId = nodataIconResId;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置无数据，显示的文字
     */
    public void setTvNoDataContent() {
        // strNoDataContent must not be null, because equals is called on it; an empty string falls
        // back to the default no-data text.
        if (!strNoDataContent.equals("")) {
            tv.setText(strNoDataContent);
        } else {
            tv.setText(R.string.error_view_no_data);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.GONE) {
            // Keeps mErrorState in step with any hide, including calls made from outside this
            // class.
            mErrorState = HIDE_LAYOUT;
        }
        super.setVisibility(visibility);
    }

    public void setDayNight(boolean n) {
    }

    public void onClick(View v) {
        if (clickEnable) {
            if (listener != null)
                listener.onClick(v);
        }
    }

    /**
     * 是否正在加载中
     */
    public boolean isLoading() {
        return mErrorState == NETWORK_LOADING;
    }
    public boolean isLoadError() {
        return mErrorState == NETWORK_ERROR;
    }

}
