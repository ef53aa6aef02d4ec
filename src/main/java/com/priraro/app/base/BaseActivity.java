/*
 * Base for the app's activities. onCreate first registers the activity with ActivityManager, then
 * inflates getLayoutId() and runs initView, initData and bindEvent in that fixed order, so each
 * hook can use what the earlier ones set up. onDestroy removes the activity from the stack again.
 * Every click registered through setViewClick goes through onClick into the single processClick
 * method.
 */
package com.priraro.app.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity 基类：onCreate 中依次 setContentView(getLayoutId()) → initView → initData → bindEvent，
 * 并把自己登记到 ActivityManager。点击事件统一交给 processClick。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before setContentView, so currentActivity() already returns this activity
        // while its init hooks run.
        ActivityManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        initView(savedInstanceState);
        initData();
        bindEvent();
    }

    /**
     * 布局文件id
     */
    public abstract int getLayoutId();

    /**
     * 初始化控件，savedInstanceState 为 onCreate 收到的状态
     */
    public abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化数据，在 initView 之后调用
     */
    public abstract void initData();

    /**
     * 绑定事件，在 initData 之后调用
     */
    public abstract void bindEvent();

    /**
     * 处理经 setViewClick 注册的点击
     */
    public abstract void processClick(View v);

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    /**
     * 注册点击事件，点击交给 processClick；null 被忽略
     */
    public void setViewClick(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * 根据id查找控件
     */
    public View getView(int id) {
        return findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, currentActivity() no longer returns this activity but the one below it.
        ActivityManager.getInstance().removeActivity(this);
    }
}
