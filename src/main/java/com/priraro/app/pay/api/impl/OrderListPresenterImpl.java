/*
 * Loads one page of orders and hands it to the attached view. loadOrder shows the wait dialog,
 * rejects an empty search type with code 404, then sends a GET to ULR_LOAD_ORDER with pageIndex,
 * pageSize and searchType as parameters. The reply arrives on the main thread, tied to the owner's
 * lifecycle, and goes to showOrderList. Both outcomes hide the dialog first.
 */
package com.priraro.app.pay.api.impl;

import com.priraro.app.base.mvp.BasePresenterImpl;
import com.priraro.app.base.mvp.ErrorMsg;
import com.priraro.app.pay.api.OrderListContract;
import com.priraro.app.pay.bean.OrderDTO;
import com.priraro.app.user.api.ApiInfo;
import com.priraro.app.utils.StringTools;

import androidx.lifecycle.LifecycleOwner;
import rxhttp.wrapper.param.RxHttp;
import com.rxjava.rxlife.RxLife;

public class OrderListPresenterImpl extends BasePresenterImpl<OrderListContract.View> implements OrderListContract.Presenter {
    public LifecycleOwner owner;

    public OrderListPresenterImpl(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * Results that arrive after detachView are ignored.
     */
    private void onSucess(OrderDTO response){
        if (mView != null){
            mView.hideWaitDailog();
            mView.showOrderList(response);
        }
    }

    private void showError(int status, String msg){
        if (mView != null){
            mView.hideWaitDailog();
            ErrorMsg errorMsg = new ErrorMsg();
            errorMsg.setErrorCode(status + "");
            errorMsg.setErrorMessage(msg);
            mView.showError(errorMsg);
        }
    }


    @Override
    public void loadOrder(int pageIndex, int pageSize, String searchType) {
        // If no view is attached, the call returns without showing a dialog or sending a request.
        if (mView == null){
            return;
        }

        mView.showWaitDailog();
        // Only the search type is checked; the page index and size are sent as given.
        if (StringTools.isEmpty(searchType)){
            showError(404,"缺少查询类型");
            return;
        }

        // For example, the fragment's first call sends pageIndex set to the start index,
        // pageSize=20 and searchType=2 as request parameters.
        RxHttp requestBuilder = RxHttp.get(ApiInfo.ULR_LOAD_ORDER);
        requestBuilder.add("pageIndex",String.valueOf(pageIndex));
        requestBuilder.add("pageSize",String.valueOf(pageSize));
        requestBuilder.add("searchType",searchType);

        // Failures reach the view with code 10001 and the throwable's message.
        requestBuilder.asResponse(OrderDTO.class)
                .as(RxLife.asOnMain(owner))
                .subscribe(response -> onSucess(response)
                        ,error -> showError(10001, error.getMessage()));
    }
}
