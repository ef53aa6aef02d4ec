/*
 * Holds the detail of one product as returned by the detail endpoint, which the detail view reads
 * through getters. Prices are kept as the strings the server sends, and are formatted for display
 * through getPriceWithSymble.
 */
package com.priraro.app.wares.api.dto;

import java.io.Serializable;

public class ProductTileDetail implements Serializable {
    public int productId;
    //会员价格
    public String vipUserPrice;
    //普通价格
    public String commonUserPrice;
    //产品介绍
    public String productIntroduce;
    //产品详情
    public String productDetail;
    //服务名称
    public String productServiceName;

    public String imageUrl;

    public String getCommonUserPrice() {
        return commonUserPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Reads neither price field, so the caller chooses which price to pass. "99" gives "￥ 99",
     * with a space after the sign, and null gives "￥ null" because Java string concatenation
     * writes null as "null".
     */
    public String getPriceWithSymble(String price) {
        return "￥ " + price;
    }

    public String getProductDetail() {
        return productDetail;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductIntroduce() {
        return productIntroduce;
    }

    public String getProductServiceName() {
        return productServiceName;
    }

    public String getVipUserPrice() {
        return vipUserPrice;
    }

    public void setCommonUserPrice(String commonUserPrice) {
        this.commonUserPrice = commonUserPrice;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductDetail(String productDetail) {
        this.productDetail = productDetail;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductIntroduce(String productIntroduce) {
        this.productIntroduce = productIntroduce;
    }

    public void setProductServiceName(String productServiceName) {
        this.productServiceName = productServiceName;
    }

    public void setVipUserPrice(String vipUserPrice) {
        this.vipUserPrice = vipUserPrice;
    }
}
