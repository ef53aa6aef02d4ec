/*
 * Holds one page of order entries together with a single InvoiceRise. transform maps each
 * InvoiceMomentDTO in pageData to a ReceiptItem and keeps their order. invoiceRise is not part of
 * that output, so callers read it separately through getInvoiceRise.
 */
package com.priraro.app.mine.bean;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.base.api.Page;
import com.priraro.app.mine.pojo.ReceiptItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvoiceDTO extends Page implements Mapper<List<ReceiptItem>>, Serializable {

    //发票抬头
    public InvoiceRise invoiceRise;

    public List<InvoiceMomentDTO> pageData;

    public InvoiceRise getInvoiceRise() {
        return invoiceRise;
    }

    public List<InvoiceMomentDTO> getPageData() {
        return pageData;
    }

    public void setInvoiceRise(InvoiceRise invoiceRise) {
        this.invoiceRise = invoiceRise;
    }

    public void setPageData(List<InvoiceMomentDTO> pageData) {
        this.pageData = pageData;
    }

    @Override
    public List<ReceiptItem> transform() {
        List<ReceiptItem> list = new ArrayList<>();
        // A null pageData gives an empty list, not null.
        if(pageData != null){
            for(InvoiceMomentDTO dto : pageData){
                list.add(dto.transform());
            }
        }
        return list;
    }
}
