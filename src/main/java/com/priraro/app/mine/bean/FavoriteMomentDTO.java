/*
 * Holds one favorited content entry with public fields plus bean getters and setters, and maps it
 * to a Moment for code that works with Moment. transform builds a fresh Moment on each call from
 * the content, counts, author and flags, and neither changes this object nor keeps the result.
 * FavoritesDTO calls it once for each entry of its page.
 */
package com.priraro.app.mine.bean;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.moments.api.pojo.Moment;

import java.io.Serializable;

public class FavoriteMomentDTO implements Mapper<Moment>, Serializable {

    /**
     *  主键id
     */
    public int pkId;

    /**
     *内容id
     */
    public int contentId;

    /**
     * 内容类型
     */
    public int collectionType;

    /**
     * 收藏用户id
     */
    public int collectUserId;

    /**
     * 点赞数量
     */
    public int greatCount;

    /**
     * 评论数量
     */
    public int commentCount;

    /**
     * 收藏数量
     */
    public int collectionCount;

    /**
     * 作者ID
     */
    public int authorId;

    /**
     * 作者名字
     */
    public String authorName;

    /**
     * 评论选中标识
     */
    public boolean commentFlag;

    /**
     * 选中标识
     */
    public boolean hitFlag;

    /**
     * 收藏日期
     */
    public String createdTime;

    /**
     * 內容简介或者标题
     */
    public String contentIntrudution;

    /**
     * 内容标题
     */
    public String contentTitle;

    /**
     * 封面地址
     */
    public String contentCoverImgUrl;

    /**
     * 视频地址
     */
    public String contentVideoUrl;

    /**
     * Getters and setters read and write the public fields with no checks. transform reads the
     * fields directly, except for contentId, which it reads through its getter.
     */
    public int getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public int getCollectUserId() {
        return collectUserId;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public int getCollectionType() {
        return collectionType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContentCoverImgUrl() {
        return contentCoverImgUrl;
    }

    public int getContentId() {
        return contentId;
    }

    public String getContentIntrudution() {
        return contentIntrudution;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentVideoUrl() {
        return contentVideoUrl;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getGreatCount() {
        return greatCount;
    }

    public int getPkId() {
        return pkId;
    }

    public boolean isCommentFlag() {
        return commentFlag;
    }

    public boolean isHitFlag() {
        return hitFlag;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCollectUserId(int collectUserId) {
        this.collectUserId = collectUserId;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setCollectionType(int collectionType) {
        this.collectionType = collectionType;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentFlag(boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    public void setContentCoverImgUrl(String contentCoverImgUrl) {
        this.contentCoverImgUrl = contentCoverImgUrl;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setContentIntrudution(String contentIntrudution) {
        this.contentIntrudution = contentIntrudution;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentVideoUrl(String contentVideoUrl) {
        this.contentVideoUrl = contentVideoUrl;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setGreatCount(int greatCount) {
        this.greatCount = greatCount;
    }

    public void setHitFlag(boolean hitFlag) {
        this.hitFlag = hitFlag;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    /**
     * Maps fields to a Moment under new names: contentTitle becomes name, contentCoverImgUrl
     * becomes imageUrl, contentVideoUrl becomes url, and contentIntrudution becomes headingTxt.
     */
    @Override
    public Moment transform() {
        Moment moment = new Moment();
        moment.setId(getContentId());
        moment.setName(contentTitle);
        moment.setImageUrl(contentCoverImgUrl);
        // The counts are renamed: commentCount goes to replyCount, collectionCount to followCount
        // and greatCount to starCount. For example, counts of 3, 5 and 7 give replyCount 3,
        // followCount 5 and starCount 7.
        moment.setReplyCount(commentCount);
        moment.setFollowCount(collectionCount);
        moment.setStarCount(greatCount);
        moment.setUrl(contentVideoUrl);
        // The collection type number is passed through unchanged as the Moment's content type; no
        // mapping of its values happens here.
        moment.setContentType(collectionType);
        moment.setHeadingTxt(contentIntrudution);
        // hitFlag feeds both the attention flag and the hit flag. commentFlag, pkId, collectUserId
        // and createdTime are not carried over.
        moment.setAttentionFlag(hitFlag);

        // Set to true unconditionally, whatever this object's fields hold.
        moment.setCollectFlag(true);
        moment.setLawyerName(authorName);
        // The lawyer id and name both come from the author.
        moment.setLawyerId(authorId);
        moment.setHitFlag(hitFlag);
        return moment;
    }
}
