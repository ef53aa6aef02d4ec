/*
 * Pairs a view that receives one page of orders as an OrderDTO with a presenter that loads pages.
 */
package com.priraro.app.pay.api;

import com.priraro.app.base.mvp.BaseContract;
import com.priraro.app.pay.bean.OrderDTO;

public interface OrderListContract {
    interface View extends BaseContract.BaseView{
        void showOrderList(OrderDTO result);
    }

    interface Presenter extends BaseContract.BasePresenter<OrderListContract.View>{
        void loadOrder(int pageIndex, int pageSize, String searchType);
    }
}
