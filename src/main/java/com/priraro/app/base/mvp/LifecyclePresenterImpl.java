/*
 * A presenter base that also keeps the LifecycleOwner passed at construction. It turns failures
 * into ErrorMsg objects for the attached view: a Throwable is first mapped to an int code and its
 * message, then sent to the attached view.
 */
package com.priraro.app.base.mvp;

import rxhttp.wrapper.exception.ParseException;
import androidx.lifecycle.LifecycleOwner;

public abstract class LifecyclePresenterImpl<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {
    public LifecycleOwner owner;
    public T mView;
    public static final int TAG_DEFAULT = -1;
    public int tag;

    public LifecyclePresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * Errors that are not ParseException use code 10001. A ParseException code that is not numeric
     * makes parseInt throw NumberFormatException.
     */
    public void showError(Throwable throwable) {
        int errorCode = 10001;
        if (throwable instanceof ParseException) {
            errorCode = Integer.parseInt(((ParseException) throwable).getErrorCode());
        }
        showError(errorCode, throwable.getMessage());
    }



    @Override
    public void attachView(T view) {
        mView = view;
    }

    /**
     * Does nothing when no view is attached. Otherwise it hides the wait dialog first, then shows
     * the error. The int code is stored as text, so 10001 becomes "10001".
     */
    public void showError(int code, String msg) {
        if (mView != null) {
            mView.hideWaitDailog();
            ErrorMsg errorMsg = new ErrorMsg();
            errorMsg.setErrorCode(code + "");
            errorMsg.setErrorMessage(msg);
            mView.showError(errorMsg);
        }
    }
}
