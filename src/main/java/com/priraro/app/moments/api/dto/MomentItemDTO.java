/*
 * Holds one list entry as parsed from JSON and maps it to the app's Moment model through
 * transform. The id, cover, title and video fields each accept either of two JSON keys, so the
 * same class reads responses that name them differently, for example the id as pkId or contentId.
 * transform copies the counts, flags and author data across, then sets the Moment's url: video
 * items keep the raw video address, while other content types get a MOMENT_DETAIL link built from
 * the content id, type and lawyer id.
 */
package com.priraro.app.moments.api.dto;

import com.google.gson.annotations.SerializedName;
import com.priraro.app.base.api.Mapper;
import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.moments.MomentConstants;
import com.priraro.app.moments.api.pojo.Moment;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Implements Mapper so callers can turn each parsed entry into a Moment, and Serializable so
 * instances can be written with Java serialization.
 */
public class MomentItemDTO implements Mapper<Moment>, Serializable {
    /**
     * articleId : 2
     * attentionFlag : false
     * collectFlag : false
     * collectionCount : 0
     * commentCount : 0
     * commentFlag : false
     * contentType : 1
     * coverImgUrl : div
     * greatCount : 0
     * hitFlag : false
     * lawyerHeadPic : div
     * lawyerName : div
     * title : 标题
     * videoUrl : div
     */
    @SerializedName(value = "pkId",alternate = "contentId")
    public int articleId;
    public boolean attentionFlag;
    public boolean collectFlag;
    public int collectionCount;
    public int commentCount;
    public boolean commentFlag;
    public int contentType;
    /**
     * Gson fills this from either coverImgUrl or coverImgPath; if both keys appear, the one parsed
     * last wins.
     */
    @SerializedName(value = "coverImgUrl",alternate = "coverImgPath")
    public String coverImgUrl;
    public int greatCount;
    public boolean hitFlag;
    public String lawyerHeadPic;
    public String lawyerName;
    /**
     * Becomes the Moment's lawyer id and so also part of the detail link built in transform.
     */
    public int createdUserId;

    public int getCreatedUserId() {
        return createdUserId;
    }

    public void setCreatedUserId(int createdUserId) {
        this.createdUserId = createdUserId;
    }

    public String getContentIntroduction() {
        return contentIntroduction;
    }

    public void setContentIntroduction(String contentIntroduction) {
        this.contentIntroduction = contentIntroduction;
    }

    /**
     * Becomes the Moment's heading text, which the list row shows as its description.
     */
    public String contentIntroduction;

    /**
     * Same alternate-key rule as the cover: title or contentTitle here, and videoUrl or
     * contentVideoUrl below.
     */
    @SerializedName(value = "title",alternate = "contentTitle")
    public String title;
    @SerializedName(value = "videoUrl",alternate ="contentVideoUrl" )
    public String videoUrl;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public boolean isAttentionFlag() {
        return attentionFlag;
    }

    public void setAttentionFlag(boolean attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public boolean isCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public int getGreatCount() {
        return greatCount;
    }

    public void setGreatCount(int greatCount) {
        this.greatCount = greatCount;
    }

    public boolean isHitFlag() {
        return hitFlag;
    }

    public void setHitFlag(boolean hitFlag) {
        this.hitFlag = hitFlag;
    }

    public String getLawyerHeadPic() {
        return lawyerHeadPic;
    }

    public void setLawyerHeadPic(String lawyerHeadPic) {
        this.lawyerHeadPic = lawyerHeadPic;
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public Moment transform() {
        Moment moment = new Moment();
        moment.setId(articleId);
        moment.setName(title);
        moment.setImageUrl(coverImgUrl);
        moment.setReplyCount(commentCount);
        // Counts are renamed on the way: collections become the follow count and greats the star
        // count, which the list rows show beside the follow and star icons.
        moment.setFollowCount(collectionCount);
        moment.setStarCount(greatCount);
        // For video content this value stays; for every other type the link built below replaces
        // it.
        moment.setUrl(videoUrl);
        moment.setContentType(contentType);
        moment.setHeadingTxt(contentIntroduction);
        moment.setAttentionFlag(attentionFlag);
        moment.setCollectFlag(collectFlag);
        moment.setLawyerHeadPic(lawyerHeadPic);
        moment.setLawyerName(lawyerName);
        // Set before the branch because the detail link reads the id, type and lawyer id back from
        // the Moment.
        moment.setLawyerId(createdUserId);
        moment.setHitFlag(hitFlag);
        // Example: an item with id 2 and creator 1 whose type is not CONTENT_VIDEO gets params
        // contentId "2", its type as text and lawyerId "1", which LeSchemUrls turns into the link.
        if (moment.getContentType() == MomentConstants.CONTENT_VIDEO){
            moment.setUrl(videoUrl);
        }else{
            HashMap<String, String> params = new HashMap<>();
            params.put("contentId", String.valueOf(moment.getId()));
            params.put("contentType",String.valueOf(moment.getContentType()));
            params.put("lawyerId",String.valueOf(moment.getLawyerId()));
            if (moment.getContentType() == MomentConstants.CONTENT_VIDEO){
                params.put("videoUrl",moment.getUrl());
            }
            // The built link overwrites the video address, so a non-video moment's url is the
            // MOMENT_DETAIL link.
            moment.setUrl(LeSchemUrls.lapHelpUrlQueryParameter("MOMENT_DETAIL", params));
        }
        return moment;
    }
}
