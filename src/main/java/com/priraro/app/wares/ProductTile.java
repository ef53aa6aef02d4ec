/*
 * Holds product tile data, adding class and subclass ids, a thumbnail URL, a download file URL and
 * a product type to the TileItem fields. The constructors pass id, title, image URL and URL
 * straight to TileItem.
 */
package com.priraro.app.wares;

import com.priraro.app.base.tile.TileItem;

public class ProductTile extends TileItem {

    /**
     * Values for productType.
     */
    public static final int PRODUCT_TYPE_DRAFT = 1;//草稿
    public static final int PRODUCT_TYPE_TEMPLATE = 2;//模板

    /**
     * Values for a kind of detail view; no field of this class stores them.
     */
    public static final int PRODUCT_DETAIL_TYPE_MORE_INFO = 1; //查看详情
    public static final int PRODUCT_DETAIL_TYPE_PRICE = 2; //查看价格

    public int productClassId;

    public int productClassSubId;

    /**
     * 缩略图
     */
    public String imageSelectUrl;

    public String downloadFileUrl;

    /**
     * 1.草稿 2.模板
     */
    public int productType;

    public ProductTile() {
    }

    public ProductTile(int id, String title) {
        super(id, title);
    }

    public ProductTile(int id, String title, String imageUrl) {
        super(id, title, imageUrl);
    }

    public ProductTile(int id, String title, String imageUrl, String url) {
        super(id, title, imageUrl, url);
    }


    public int getProductClassId() {
        return productClassId;
    }

    public void setProductClassId(int productClassId) {
        this.productClassId = productClassId;
    }

    public int getProductClassSubId() {
        return productClassSubId;
    }

    public void setProductClassSubId(int productClassSubId) {
        this.productClassSubId = productClassSubId;
    }

    public String getImageSelectUrl() {
        return imageSelectUrl;
    }

    public void setImageSelectUrl(String imageSelectUrl) {
        this.imageSelectUrl = imageSelectUrl;
    }

    public String getDownloadFileUrl() {
        return downloadFileUrl;
    }

    public void setDownloadFileUrl(String downloadFileUrl) {
        this.downloadFileUrl = downloadFileUrl;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * Lists only the class ids and thumbnail URL; downloadFileUrl, productType and the TileItem
     * fields are left out.
     */
    @Override
    public String toString() {
        return "ProductTile{" +
                "productClassId=" + productClassId +
                ", productClassSubId=" + productClassSubId +
                ", imageSelectUrl='" + imageSelectUrl + '\'' +
                '}';
    }
}
