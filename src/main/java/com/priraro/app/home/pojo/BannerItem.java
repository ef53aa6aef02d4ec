/*
 * Banner tile whose extra fields decide whether tapping it navigates anywhere. mapper rewrites the
 * inherited url from those fields, so click handlers such as HeroTilesShelves can treat an empty
 * url as not clickable.
 */
package com.priraro.app.home.pojo;

import com.priraro.app.base.tile.LeSchemUrls;
import com.priraro.app.base.tile.TileItem;

import java.util.HashMap;
import java.util.Map;

public class BannerItem extends TileItem {
    public int viewType;
    /**
     * Read only when mapper builds a moment detail link.
     */
    public int interactionContentId;
    public int viewInteractionType;
    public int locationType;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

  

    public int getInteractionContentId() {
        return interactionContentId;
    }

    public void setInteractionContentId(int interactionContentId) {
        this.interactionContentId = interactionContentId;
    }

    public int getViewInteractionType() {
        return viewInteractionType;
    }

    public void setViewInteractionType(int viewInteractionType) {
        this.viewInteractionType = viewInteractionType;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public int getViewType() {
        return viewType;
    }

   
    /**
     *
     * viewType	Integer	界面交互类型:1:仅展示，不可进行任何交互。2:可以交互
     */
    public void mapper() {
        // Only viewType 1 and 2 are handled; any other value, such as 0, leaves the url exactly as
        // it was received.
        if (viewType == 1) {
            setUrl(null);
        } else if (viewType == 2) {
            // viewInteractionType	Integer	互动类型(当view_type为2时，view_interaction_type有效)
            // 0为不发送：仅仅是展示不会有任何其他效果
            // 3为跳转时发送：保留原有 url
            // 其余类型跳转到动态详情
            if (viewInteractionType == 0) {
                setUrl(null);
            } else if (viewInteractionType == 3) {
                // url 保持不变
            } else {
                // Example: interactionContentId 42 with viewInteractionType 1 gives a
                // MOMENT_DETAIL link whose contentId parameter is the string "42". This replaces
                // any url the item already had.
                Map<String, String> params = new HashMap<>();
                params.put("contentId", interactionContentId + "");
                setUrl(LeSchemUrls.lapHelpUrlQueryParameter("MOMENT_DETAIL", params));
            }
        }
    }

}
