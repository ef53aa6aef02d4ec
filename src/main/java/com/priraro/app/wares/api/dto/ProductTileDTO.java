/*
 * Holds one product or category entry that Gson parses from the contract list endpoints, and maps
 * it into the ProductTile model that the adapters display. The presenters call transform on each
 * element of a returned list. The icon field accepts either of two JSON keys, through its
 * SerializedName alternate.
 */
package com.priraro.app.wares.api.dto;

import com.google.gson.annotations.SerializedName;
import com.priraro.app.base.api.Mapper;
import com.priraro.app.utils.StringTools;
import com.priraro.app.wares.ProductTile;

import java.io.Serializable;

/**
 * 产品数据传输对象
 */
public class ProductTileDTO implements Serializable,
        Mapper<ProductTile> {
    //一级分类id
    public int productClassId;
    //二级分类id
    public int productClassSubId;
    //产品id
    public int productId;
    //跳转类型
    public int redirectType;
    //是否有详情页
    public int viewDetailFlag;
    //选中状态图标地址
    public String androidCurrentIconUrl;
    //图标地址
    @SerializedName(alternate = "andriodIconUrl", value = "androidIconUrl")
    public String androidIconUrl;
    //分类名称
    public String productClassName;
    //产品名称
    public String productName;

    /**
     * Passed unchanged into the tile by transform.
     */
    public String downloadFileUrl;
    //跳转URL
    public String schemeUrl;

    private int transformId() {
        if (productId != 0) {
            return productId;
        }
        if (productClassSubId != 0) {
            return productClassSubId;
        }
        return productClassId;
    }

    public String getAndroidCurrentIconUrl() {
        return androidCurrentIconUrl;
    }

    public String getAndroidIconUrl() {
        return androidIconUrl;
    }

    public int getProductClassId() {
        return productClassId;
    }

    public String getProductClassName() {
        return productClassName;
    }

    public int getProductClassSubId() {
        return productClassSubId;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setAndroidCurrentIconUrl(String androidCurrentIconUrl) {
        this.androidCurrentIconUrl = androidCurrentIconUrl;
    }

    public void setAndroidIconUrl(String androidIconUrl) {
        this.androidIconUrl = androidIconUrl;
    }

    public void setProductClassId(int productClassId) {
        this.productClassId = productClassId;
    }

    public void setProductClassName(String productClassName) {
        this.productClassName = productClassName;
    }

    public void setProductClassSubId(int productClassSubId) {
        this.productClassSubId = productClassSubId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    @Override
    public String toString() {
        return "ProductTileDTO{" +
                "productClassId=" + productClassId +
                ", productClassSubId=" + productClassSubId +
                ", productId=" + productId +
                ", redirectType=" + redirectType +
                ", androidIconUrl='" + androidIconUrl + '\'' +
                ", androidCurrentIconUrl='" + androidCurrentIconUrl + '\'' +
                ", productName='" + productName + '\'' +
                ", productClassName='" + productClassName + '\'' +
                ", schemeUrl='" + schemeUrl + '\'' +
                '}';
    }

    /**
     * Builds a fresh ProductTile on each call. The tile id is productId alone, so a category entry
     * with productId 0 gets id 0, and TilesDoorAdapter.getProductById can then only find it by 0.
     */
    @Override
    public ProductTile transform() {
        ProductTile tile = new ProductTile();
        tile.setId(productId);
        // Falls back to the category name when the product name is empty: productName "" with
        // productClassName "Leases" shows "Leases".
        tile.setName(StringTools.isEmpty(productName) ? productClassName : productName);
        tile.setImageUrl(androidIconUrl);
        // The selected-state icon is kept apart from the normal icon, so the view can swap between
        // them.
        tile.setImageSelectUrl(androidCurrentIconUrl);

        tile.setProductClassId(productClassId);
        tile.setProductClassSubId(productClassSubId);

        // The detail-page flag is carried over as the tile's product type.
        tile.setProductType(viewDetailFlag);

        // The redirect type is stored as text, so 2 becomes "2".
        tile.setType(String.valueOf(redirectType));
        tile.setDownloadFileUrl(downloadFileUrl);
        return tile;
    }
}
