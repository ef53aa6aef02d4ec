/*
 * Holds one notice entry, which combines a notice title and body with the content it refers to.
 * transform builds a fresh MessageItem on each call from these fields, and NoticesDTO calls it
 * once for each entry of its page.
 */
package com.priraro.app.mine.bean;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.mine.pojo.MessageItem;

import java.io.Serializable;

public class NoticeMomentDTO implements Mapper<MessageItem>, Serializable {

    public String contentCoverImgUrl;
    public int contentId;
    public String contentIntrudution;
    public String contentTitle;
    public String contentVideoUrl;
    public String noticeContent;
    public String noticeTitle;
    /**
     * Not read by transform, so it does not appear in the MessageItem.
     */
    public int pkId;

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

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public int getPkId() {
        return pkId;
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

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    /**
     * The content fields are mapped the same way as in the other entry beans: contentId becomes
     * id, contentTitle becomes name, the cover URL becomes imageUrl, the video URL becomes url,
     * and the introduction becomes headingTxt.
     */
    @Override
    public MessageItem transform() {
        MessageItem item = new MessageItem();
        item.setId(getContentId());
        item.setName(contentTitle);
        item.setImageUrl(contentCoverImgUrl);
        item.setUrl(contentVideoUrl);

        item.setHeadingTxt(contentIntrudution);
        // The notice title goes to title and the notice body to msg, so a MessageItem carries both
        // a content name and a separate notice title.
        item.setTitle(noticeTitle);
        item.setMsg(noticeContent);

        return item;
    }
}
