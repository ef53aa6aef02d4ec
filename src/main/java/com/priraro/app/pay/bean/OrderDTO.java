/*
 * Carries one page of order records and converts it to a list of PayOrderItem by calling transform
 * on each record in list order.
 */
package com.priraro.app.pay.bean;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.base.api.Page;
import com.priraro.app.pay.pojo.PayOrderItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDTO  extends Page implements Mapper<List<PayOrderItem>>,Serializable {

    public List<OrderMomentDTO> pageData;

    public List<OrderMomentDTO> getPageData() {
        return pageData;
    }

    public void setPageData(List<OrderMomentDTO> pageData) {
        this.pageData = pageData;
    }

    @Override
    public List<PayOrderItem> transform() {
        List<PayOrderItem> items = new ArrayList<>();
        // A null page yields an empty list rather than null.
        if (pageData != null){
            for (OrderMomentDTO dto : pageData){
                items.add(dto.transform());
            }
        }
        return items;
    }
}
