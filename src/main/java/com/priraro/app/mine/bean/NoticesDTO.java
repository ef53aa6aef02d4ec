/*
 * Holds one page of notices, with paging fields inherited from Page. transform turns each
 * NoticeMomentDTO in pageData into a MessageItem and keeps their order.
 */
package com.priraro.app.mine.bean;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.base.api.Page;
import com.priraro.app.mine.pojo.MessageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticesDTO extends Page implements Mapper<List<MessageItem>>, Serializable {

    public List<NoticeMomentDTO> pageData;

    public List<NoticeMomentDTO> getPageData() {
        return pageData;
    }

    public void setPageData(List<NoticeMomentDTO> pageData) {
        this.pageData = pageData;
    }

    @Override
    public List<MessageItem> transform() {
        List<MessageItem> list = new ArrayList<>();
        // A null pageData gives an empty list, not null, so callers can iterate the result without
        // a check.
        if(pageData != null){
            for(NoticeMomentDTO dto : pageData){
                list.add(dto.transform());
            }
        }
        return list;
    }
}
