/*
 * Pairs a view that receives an ALiPayOrder result with a presenter that submits an order id and
 * payment type.
 */
package com.priraro.app.pay.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.pay.bean.ALiPayOrder;

/**
 * 支付相关接口
 */

public interface ALiPayOrderContract {
    interface View extends BaseContract.BaseView{
        void showResult(ALiPayOrder response);
    }

    interface Presenter extends BaseContract.BasePresenter<ALiPayOrderContract.View>{
        void payOrder(String orderId,String paymentType);
    }
}
