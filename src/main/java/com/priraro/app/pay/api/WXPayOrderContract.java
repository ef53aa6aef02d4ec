/*
 * Pairs a view that receives a WXPayOrder result with a presenter that submits an order id and
 * payment type.
 */
package com.priraro.app.pay.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.pay.bean.WXPayOrder;

public interface WXPayOrderContract {
    interface View extends BaseContract.BaseView{
        void showResult(WXPayOrder result);
    }

    interface Presenter extends BaseContract.BasePresenter<WXPayOrderContract.View>{
        void payOrder(String orderId,String paymentType);
    }
}
