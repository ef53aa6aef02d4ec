/*
 * Holds one comment as plain serializable data: its text and time, the author's id, nickname and
 * avatar image, the id of the content it belongs to, and a reply count. The fields are public and
 * can also be reached through matching getters and setters, each of which only reads or writes its
 * field.
 */
package com.priraro.app.moments.pojo;

import java.io.Serializable;

public class CommentItem implements Serializable {

    public String commentContent;
    public int commentId;
    /**
     * Kept as a string exactly as set; nothing here parses or formats it.
     */
    public String commentTime;
    /**
     * CommentItemShelve passes this value to the image loader as the avatar source.
     */
    public String commentUserHeadImg;
    public int commentUserId;
    public String commentUserNick;
    public int contentId;
    /**
     * CommentItemShelve shows this count as text in its tvStarCount view.
     */
    public int replyTotalCount;

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCommentUserHeadImg() {
        return commentUserHeadImg;
    }

    public int getCommentUserId() {
        return commentUserId;
    }

    public String getCommentUserNick() {
        return commentUserNick;
    }

    public int getContentId() {
        return contentId;
    }

    public int getReplyTotalCount() {
        return replyTotalCount;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCommentUserHeadImg(String commentUserHeadImg) {
        this.commentUserHeadImg = commentUserHeadImg;
    }

    public void setCommentUserId(int commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setCommentUserNick(String commentUserNick) {
        this.commentUserNick = commentUserNick;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setReplyTotalCount(int replyTotalCount) {
        this.replyTotalCount = replyTotalCount;
    }
}
