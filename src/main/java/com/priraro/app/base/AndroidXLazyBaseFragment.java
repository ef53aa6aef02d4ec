package com.priraro.app.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载 Fragment 基类（AndroidX）。模板同 BaseMvpFragment，另有两个钩子：
 * beforeInit() 在加载布局之前调用（读取参数等）；lazyInit() 在页面第一次可见时调用一次。
 * 可见的判断：onResume 时未被隐藏（ViewPager 适配器用 BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT 时只有当前页
 * 会 resume），或 show/hide 切换时 onHiddenChanged(false)。视图重建后会再次调用 lazyInit。
 */
public abstract class AndroidXLazyBaseFragment extends BaseMvpFragment {

    public Resources mResources;
    /**
     * True once lazyInit has run for the current view.
     */
    public boolean isLazyLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mResources = getResources();
        beforeInit();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 加载布局和 initView 之前调用
     */
    public void beforeInit() {
    }

    /**
     * 页面第一次可见时调用
     */
    public void lazyInit() {
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLazyInit();
        }
    }

    private void tryLazyInit() {
        if (!isLazyLoaded && mRoot != null && isResumed() && !isHidden()) {
            isLazyLoaded = true;
            lazyInit();
        }
    }

    @Override
    public void onDestroyView() {
        isLazyLoaded = false;
        super.onDestroyView();
    }
}
