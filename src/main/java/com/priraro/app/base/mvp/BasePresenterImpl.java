/*
 * Keeps the attached view in mView between attachView and detachView. After detachView, mView is
 * null, so subclasses must check it before use.
 */
package com.priraro.app.base.mvp;

public abstract class BasePresenterImpl<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {
    public T mView;
    public static final int TAG_DEFAULT = -1;
    public int tag;
    @Override
    public void detachView() {
        mView = null;

    }

    @Override
    public void attachView(T view) {
        mView = view;
    }

}
