/*
 * Holds everything the detail screen of one moment needs. This covers the title, introduction,
 * body text, publish time and share URL; the author lawyer's name, avatar, workplace and user id;
 * per-user attention, collect and hit flags; counters; and the comment list.
 * MomentDetailPresenterImpl builds none of it: it receives this object parsed from the detail
 * response and hands it to the view. Every field is public with a plain getter and setter, and
 * there are no checks or derived values.
 */
package com.priraro.app.moments.api.pojo;

import com.priraro.app.moments.pojo.CommentItem;

import java.io.Serializable;
import java.util.List;

public class MomentDetail
  implements Serializable
{
  public boolean attentionFlag;
  public boolean collectFlag;
  /**
   * Counters and flags are independent fields. Setting a flag leaves every count as it was, so a
   * screen that toggles a flag must adjust any count it shows.
   */
  public int collectionCount;
  public int commentCount;
  /**
   * May be null when never set. getCommentList returns this same list reference, so edits made
   * through it change this object.
   */
  public List<CommentItem> commentList;
  public String contentDetail;
  /**
   * This is an int here, while MomentDetailPresenterImpl.articleDetail takes the id as a String.
   */
  public int contentId;
  public String contentIntrudction;
  public String contentTitle;
  public int contentType;
  public int greatCount;
  public boolean hitFlag;
  public String lawyerHeadPic;
  public String lawyerName;
  /**
   * The author is identified by lawyerUserId here, while Moment uses lawyerId for its author.
   */
  public int lawyerUserId;
  /**
   * Kept as raw text; nothing here parses or formats it.
   */
  public String publishTime;
  public String shareUrl;
  public String workPlace;
  
  public int getCollectionCount()
  {
    return this.collectionCount;
  }
  
  public int getCommentCount()
  {
    return this.commentCount;
  }
  
  public List<CommentItem> getCommentList()
  {
    return this.commentList;
  }
  
  public String getContentDetail()
  {
    return this.contentDetail;
  }
  
  public int getContentId()
  {
    return this.contentId;
  }
  
  public String getContentIntrudction()
  {
    return this.contentIntrudction;
  }
  
  public String getContentTitle()
  {
    return this.contentTitle;
  }
  
  public int getContentType()
  {
    return this.contentType;
  }
  
  public int getGreatCount()
  {
    return this.greatCount;
  }
  
  public String getLawyerHeadPic()
  {
    return this.lawyerHeadPic;
  }
  
  public String getLawyerName()
  {
    return this.lawyerName;
  }
  
  public int getLawyerUserId()
  {
    return this.lawyerUserId;
  }
  
  public String getPublishTime()
  {
    return this.publishTime;
  }
  
  public String getShareUrl()
  {
    return this.shareUrl;
  }
  
  public String getWorkPlace()
  {
    return this.workPlace;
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
  
  public void setCollectionCount(int collectionCount)
  {
    this.collectionCount = collectionCount;
  }
  
  public void setCommentCount(int commentCount)
  {
    this.commentCount = commentCount;
  }
  
  public void setCommentList(List<CommentItem> commentList)
  {
    this.commentList = commentList;
  }
  
  public void setContentDetail(String contentDetail)
  {
    this.contentDetail = contentDetail;
  }
  
  public void setContentId(int contentId)
  {
    this.contentId = contentId;
  }
  
  public void setContentIntrudction(String contentIntrudction)
  {
    this.contentIntrudction = contentIntrudction;
  }
  
  public void setContentTitle(String contentTitle)
  {
    this.contentTitle = contentTitle;
  }
  
  public void setContentType(int contentType)
  {
    this.contentType = contentType;
  }
  
  public void setGreatCount(int greatCount)
  {
    this.greatCount = greatCount;
  }
  
  public void setHitFlag(boolean hitFlag)
  {
    this.hitFlag = hitFlag;
  }
  
  public void setLawyerHeadPic(String lawyerHeadPic)
  {
    this.lawyerHeadPic = lawyerHeadPic;
  }
  
  public void setLawyerName(String lawyerName)
  {
    this.lawyerName = lawyerName;
  }
  
  public void setLawyerUserId(int lawyerUserId)
  {
    this.lawyerUserId = lawyerUserId;
  }
  
  public void setPublishTime(String publishTime)
  {
    this.publishTime = publishTime;
  }
  
  public void setShareUrl(String shareUrl)
  {
    this.shareUrl = shareUrl;
  }
  
  public void setWorkPlace(String workPlace)
  {
    this.workPlace = workPlace;
  }
}
