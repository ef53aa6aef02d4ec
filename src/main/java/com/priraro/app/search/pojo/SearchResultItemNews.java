/*
 * Extends the Moment model with a description, a user avatar URL and a follow flag for a
 * news-style search hit. The three-argument constructor passes the name, image URL and collect
 * flag on to Moment.
 */
package com.priraro.app.search.pojo;

import com.priraro.app.moments.api.pojo.Moment;

public class SearchResultItemNews extends Moment {

    public boolean isFollowLawyer;

    public String desc;
    public String userAvataUrl;

    public SearchResultItemNews() {
    }

    public SearchResultItemNews(String name, String imageUrl, boolean collectFlag) {
        super(name, imageUrl, collectFlag);
    }

    public String getDesc() {
        return desc;
    }

    public String getUserAvataUrl() {
        return userAvataUrl;
    }

    public boolean isFollowLawyer() {
        return isFollowLawyer;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFollowLawyer(boolean followLawyer) {
        isFollowLawyer = followLawyer;
    }

    public void setUserAvataUrl(String userAvataUrl) {
        this.userAvataUrl = userAvataUrl;
    }
}
