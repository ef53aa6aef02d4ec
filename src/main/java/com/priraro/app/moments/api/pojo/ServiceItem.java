/*
 * Plain serializable pair of text values, an item and its limit, both kept as strings with no
 * parsing or checks.
 */
package com.priraro.app.moments.api.pojo;

import java.io.Serializable;

public class ServiceItem
  implements Serializable
{
  public String item;
  public String limit;
  
  public String getItem()
  {
    return this.item;
  }
  
  public String getLimit()
  {
    return this.limit;
  }
  
  public void setItem(String item)
  {
    this.item = item;
  }
  
  public void setLimit(String limit)
  {
    this.limit = limit;
  }
}
