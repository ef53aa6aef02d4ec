/*
 * Carries the server's reply to a collect or like action: the content's current attention, collect
 * and hit flags plus its id, title and author lawyer id, held in public fields with matching
 * accessors.
 */
package com.priraro.app.moments.api.pojo;

import java.io.Serializable;

public class MomentActionStatus
  implements Serializable
{
  /**
   * Setters only store values; nothing here checks that the flags agree with each other.
   */
  public boolean attentionFlag;
  public boolean collectFlag;
  public String contentTitle;
  public boolean hitFlag;
  public int lawyerId;
  public int pkId;
  
  public String getContentTitle()
  {
    return this.contentTitle;
  }
  
  public int getLawyerId()
  {
    return this.lawyerId;
  }
  
  public int getPkId()
  {
    return this.pkId;
  }
  
  public boolean isAttentionFlag()
  {
    return this.attentionFlag;
  }
  
  public boolean isCollectFlag()
  {
    return this.collectFlag;
  }
  
  public boolean isHitFlag()
  {
    return this.hitFlag;
  }
  
  public void setAttentionFlag(boolean attentionFlag)
  {
    this.attentionFlag = attentionFlag;
  }
  
  public void setCollectFlag(boolean collectFlag)
  {
    this.collectFlag = collectFlag;
  }
  
  public void setContentTitle(String contentTitle)
  {
    this.contentTitle = contentTitle;
  }
  
  public void setHitFlag(boolean hitFlag)
  {
    this.hitFlag = hitFlag;
  }
  
  public void setLawyerId(int lawyerId)
  {
    this.lawyerId = lawyerId;
  }
  
  public void setPkId(int pkId)
  {
    this.pkId = pkId;
  }
}
