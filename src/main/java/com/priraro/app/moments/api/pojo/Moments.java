/*
 * Wraps one page of moments: Page supplies the paging data, pageData holds the raw items, and
 * transform turns them into Moment tiles.
 */
package com.priraro.app.moments.api.pojo;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.base.api.Page;
import com.priraro.app.moments.api.dto.MomentItemDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Moments
  extends Page
  implements Mapper<List<Moment>>, Serializable
{
  public List<MomentItemDTO> pageData;
  
  public List<MomentItemDTO> getPageData()
  {
    return this.pageData;
  }
  
  public boolean isEmptyData()
  {
    // Null and empty pageData both count as empty.
    return (this.pageData == null) || (this.pageData.isEmpty());
  }
  
  public void setPageData(List<MomentItemDTO> pageData)
  {
    this.pageData = pageData;
  }
  
  @Override
  public List<Moment> transform()
  {
    // Always returns a new list, empty when pageData is null, with one Moment per item in the same
    // order.
    List<Moment> result = new ArrayList<>();
    if (this.pageData != null) {
      for (MomentItemDTO dto : this.pageData) {
        result.add(dto.transform());
      }
    }
    return result;
  }
}
