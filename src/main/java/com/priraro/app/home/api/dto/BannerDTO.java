/*
 * Plain Serializable banner record with public fields and setters, whose transform() copies the
 * values into a BannerItem for display. HomeIndexDTO.parseItem maps each wheelList entry this way,
 * in list order, into the hero banner shelf.
 */
package com.priraro.app.home.api.dto;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.home.pojo.BannerItem;

import java.io.Serializable;

public class BannerDTO implements Serializable, Mapper<BannerItem> {

    public String advertisementName;
    public String coverImgPath;

    public String externalLinkAddress;
    /**
     * Unset int fields stay 0, and transform() passes that 0 on unchanged.
     */
    public int pkId;
    public int viewType;

    public int viewInteractionType;
    public int interactionContentId;
    public int locationType;

    public String getAdvertisementName() {
        return advertisementName;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }


    public String getExternalLinkAddress() {
        return externalLinkAddress;
    }

    public int getInteractionContentId() {
        return interactionContentId;
    }

    public int getLocationType() {
        return locationType;
    }

    public int getPkId() {
        return pkId;
    }

    public int getViewInteractionType() {
        return viewInteractionType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAdvertisementName(String advertisementName) {
        this.advertisementName = advertisementName;
    }

    public void setCoverImgPath(String coverImgPath) {
        this.coverImgPath = coverImgPath;
    }


    public void setExternalLinkAddress(String externalLinkAddress) {
        this.externalLinkAddress = externalLinkAddress;
    }

    public void setInteractionContentId(int interactionContentId) {
        this.interactionContentId = interactionContentId;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public void setViewInteractionType(int viewInteractionType) {
        this.viewInteractionType = viewInteractionType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    /**
     * Field names differ from BannerItem's: pkId goes to id, coverImgPath to imageUrl,
     * advertisementName to name, and externalLinkAddress to url. The four remaining int fields are
     * copied under the same names. A fresh BannerItem is built on every call, so repeated calls
     * return separate objects.
     */
    @Override
    public BannerItem transform() {
        BannerItem item = new BannerItem();
        item.setId(pkId);
        item.setImageUrl(coverImgPath);
        item.setName(advertisementName);
        item.setUrl(externalLinkAddress);
        item.setViewType(viewType);
        item.setViewInteractionType(viewInteractionType);
        item.setInteractionContentId(interactionContentId);
        item.setLocationType(locationType);
        // mapper() runs only after every setter above, so anything it derives sees the complete
        // set of copied values.
        item.mapper();

        return item;
    }
}
