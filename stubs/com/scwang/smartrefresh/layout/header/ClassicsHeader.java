// Stand-in for SmartRefreshLayout 1.x's header.ClassicsHeader: a title that follows the pull
// ("pull to refresh", "release to refresh", "refreshing", "refresh done") over the time of the last
// refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Only the two texts are shown here. The library's header also has an arrow that turns with the
 * pull and a spinning progress icon beside them.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    public static String REFRESH_HEADER_UPDATE = "上次更新 ";

    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private boolean mSetAccentColor;
    private boolean mEnableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setText(REFRESH_HEADER_PULLING);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLastUpdateText.setTextColor(0xff7c7c7c);
        mLastUpdateText.setVisibility(GONE);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mLastUpdateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The colour of the texts.
     */
    public ClassicsHeader setAccentColor(int accentColor) {
        mSetAccentColor = true;
        mTitleText.setTextColor(accentColor);
        mLastUpdateText.setTextColor(Color.argb(0xcc, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor)));
        return this;
    }

    /**
     * Whether the time of the last refresh shows under the title.
     */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        mEnableLastTime = enable;
        mLastUpdateText.setVisibility(enable && mLastUpdateText.length() > 0 ? VISIBLE : GONE);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1 && !mSetAccentColor) {
            setAccentColor(colors[1]);
            mSetAccentColor = false;
        }
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.PullDownToRefresh) {
            mTitleText.setText(REFRESH_HEADER_PULLING);
        } else if (newState == RefreshState.ReleaseToRefresh) {
            mTitleText.setText(REFRESH_HEADER_RELEASE);
        } else if (newState == RefreshState.Refreshing) {
            mTitleText.setText(REFRESH_HEADER_REFRESHING);
        }
    }

    @Override
    public void onFinish(RefreshLayout layout, boolean success) {
        mTitleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        if (success) {
            mLastUpdateText.setText(REFRESH_HEADER_UPDATE + new SimpleDateFormat("M-d HH:mm", Locale.getDefault()).format(new Date()));
            mLastUpdateText.setVisibility(mEnableLastTime ? VISIBLE : GONE);
        }
    }
}
