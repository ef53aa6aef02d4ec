package com.priraro.app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：onCreateView 中加载 getLayoutID()，先 ButterKnife 绑定控件，再依次
 * initView → initData → bindEvent；onDestroyView 时解绑。点击事件统一交给 processClick。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public String TAG = getClass().getSimpleName();
    public Context mContext;
    /**
     * The inflated root view; null before onCreateView and after onDestroyView.
     */
    public View mRoot;
    public Unbinder mUnbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(getLayoutID(), container, false);
        // Bound before initView, because subclasses use the bound fields there.
        mUnbinder = ButterKnife.bind(this, mRoot);
        initView(mRoot);
        initData();
        bindEvent();
        return mRoot;
    }

    /**
     * 布局文件id
     */
    public abstract int getLayoutID();

    /**
     * 初始化控件，控件已由 ButterKnife 绑定
     */
    public abstract void initView(View view);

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mRoot = null;
    }
}
