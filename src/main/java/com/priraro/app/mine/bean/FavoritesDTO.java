/*
 * Holds one page of favorites, with paging fields inherited from Page. transform turns each
 * FavoriteMomentDTO in pageData into a Moment and keeps their order.
 */
package com.priraro.app.mine.bean;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.base.api.Page;
import com.priraro.app.moments.api.pojo.Moment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavoritesDTO extends Page implements Mapper<List<Moment>>, Serializable {

    public List<FavoriteMomentDTO> pageData;

    public List<FavoriteMomentDTO> getPageData() {
        return pageData;
    }

    public void setPageData(List<FavoriteMomentDTO> pageData) {
        this.pageData = pageData;
    }

    @Override
    public List<Moment> transform() {
        List<Moment> list = new ArrayList<>();
        // A null pageData gives an empty list, not null, so callers can iterate the result without
        // a check.
        if(pageData != null){
            for(FavoriteMomentDTO dto : pageData){
                list.add(dto.transform());
            }
        }
        return list;
    }
}
