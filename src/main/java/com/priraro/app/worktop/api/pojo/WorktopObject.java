/*
 * Holds the worktop screen's server response: member profile fields, document and model counts,
 * the VIP service list and a page of consults. mapperConsults and mapperVipService turn those
 * lists into TreeItem rows by calling transform on each item, in list order. The two methods
 * differ on missing data: consults give an empty list, while VIP services give null, so only the
 * second result needs a null check.
 */
package com.priraro.app.worktop.api.pojo;

import com.priraro.app.base.tree.TreeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 定义服务端接口返回的对象。
 */
public class WorktopObject implements Serializable {

    public String userNick;
    public int memberType;
    public String headPicUrl;
    public boolean expireFlag;
    public List<VipServiceItem> vipConfigList;
    public Consults consultPage;
    public int documentCount;
    public int modelCount;

    public Consults getConsultPage() {
        return consultPage;
    }

    public int getDocumentCount() {
        return documentCount;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getModelCount() {
        return modelCount;
    }

    public String getUserNick() {
        return userNick;
    }

    public List<VipServiceItem> getVipConfigList() {
        return vipConfigList;
    }

    public boolean isExpireFlag() {
        return expireFlag;
    }

    /**
     * Returns an empty list, never null, when consultPage or its pageData is null or empty. For
     * example, a page holding three consults yields three ConsultItemShelves rows in the same
     * order.
     */
    public List<TreeItem> mapperConsults() {
        List<TreeItem> treeItems = new ArrayList<>();
        if (consultPage != null && consultPage.getPageData() != null && !consultPage.getPageData().isEmpty()) {
            for (ConsultItem consultItem :
                    consultPage.getPageData()) {
                treeItems.add(consultItem.transform());
            }
        }
        return treeItems;
    }

    /**
     * Returns null, not an empty list, when vipConfigList is null or empty. Otherwise it returns
     * one VipServiceItemShelves per item, in order.
     */
    public List<TreeItem> mapperVipService() {
        if (vipConfigList != null && !vipConfigList.isEmpty()) {
            List<TreeItem> tiles = new ArrayList<>();
            for (VipServiceItem vipServiceItem :
                    vipConfigList) {
                tiles.add(vipServiceItem.transform());
            }
            return tiles;
        }
        return null;
    }

    public void setConsultPage(Consults consultPage) {
        this.consultPage = consultPage;
    }

    public void setDocumentCount(int documentCount) {
        this.documentCount = documentCount;
    }

    public void setExpireFlag(boolean expireFlag) {
        this.expireFlag = expireFlag;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setModelCount(int modelCount) {
        this.modelCount = modelCount;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public void setVipConfigList(List<VipServiceItem> vipConfigList) {
        this.vipConfigList = vipConfigList;
    }
}
