/*
 * Holds one moment for a tile list. The TileItem base carries the tile's own data, and this class
 * adds the author lawyer's id, name and avatar, per-user attention, hit and collect flags, and
 * three counters. Fields are public and also reachable through plain accessors, so either path
 * changes the same value.
 */
package com.priraro.app.moments.api.pojo;

import com.priraro.app.base.tile.TileItem;

public class Moment
  extends TileItem
{
  /**
   * Each setter changes one field only; no counter moves when a flag is set.
   */
  public boolean attentionFlag;
  public int contentType;
  public int followCount;
  public boolean hitFlag;
  public String lawyerHeadPic;
  public int lawyerId;
  public String lawyerName;
  public int replyCount;
  public int starCount;
  public boolean collectFlag;
  
  /**
   * Leaves every field at its default: flags false, counts 0, strings null.
   */
  public Moment() {}
  
  public int getContentType()
  {
    return this.contentType;
  }
  
  public int getFollowCount()
  {
    return this.followCount;
  }
  
  public String getLawyerHeadPic()
  {
    return this.lawyerHeadPic;
  }
  
  public int getLawyerId()
  {
    return this.lawyerId;
  }
  
  public String getLawyerName()
  {
    return this.lawyerName;
  }
  
  public int getReplyCount()
  {
    return this.replyCount;
  }
  
  public int getStarCount()
  {
    return this.starCount;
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
  
  public void setContentType(int contentType)
  {
    this.contentType = contentType;
  }
  
  public void setFollowCount(int followCount)
  {
    this.followCount = followCount;
  }
  
  public void setHitFlag(boolean hitFlag)
  {
    this.hitFlag = hitFlag;
  }
  
  public void setLawyerHeadPic(String lawyerHeadPic)
  {
    this.lawyerHeadPic = lawyerHeadPic;
  }
  
  public void setLawyerId(int lawyerId)
  {
    this.lawyerId = lawyerId;
  }
  
  public void setLawyerName(String lawyerName)
  {
    this.lawyerName = lawyerName;
  }
  
  public void setReplyCount(int replyCount)
  {
    this.replyCount = replyCount;
  }
  
  public void setStarCount(int starCount)
  {
    this.starCount = starCount;
  }
  
  /**
   * The parameters come description first, but the base constructor receives title before
   * description, so Moment("d", "t", true) passes "t" then "d". The first base argument is fixed
   * at 0, and every field except collectFlag keeps its default.
   */
  public Moment(String description, String title, boolean collectFlag)
  {
    super(0, title, description);
    this.collectFlag = collectFlag;
  }
}
