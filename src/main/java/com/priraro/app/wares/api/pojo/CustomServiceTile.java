/*
 * Carries one service's id, cover image, icon URL, introduction and name, and transform() turns
 * them into a ProductTileDetail so that the purchase dialogs can work with a single product type.
 */
package com.priraro.app.wares.api.pojo;

import com.priraro.app.base.api.Mapper;
import com.priraro.app.wares.api.dto.ProductTileDetail;

public class CustomServiceTile implements Mapper<ProductTileDetail> {

    public int pkId;

    public String serviceCoverImg;

    /**
     * transform() does not copy this field, so the icon URL does not reach the ProductTileDetail.
     */
    public String serviceIconUrl;

    public String serviceIntroduce;

    public String serviceName;

    public int getPkId() {
        return pkId;
    }

    public String getServiceCoverImg() {
        return serviceCoverImg;
    }

    public String getServiceIconUrl() {
        return serviceIconUrl;
    }

    public String getServiceIntroduce() {
        return serviceIntroduce;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
    }

    public void setServiceCoverImg(String serviceCoverImg) {
        this.serviceCoverImg = serviceCoverImg;
    }

    public void setServiceIconUrl(String serviceIconUrl) {
        this.serviceIconUrl = serviceIconUrl;
    }

    public void setServiceIntroduce(String serviceIntroduce) {
        this.serviceIntroduce = serviceIntroduce;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Each call builds a new detail: name goes to product service name, cover image to image URL,
     * introduction to product introduce, and pkId to product id; this tile is not changed.
     */
    @Override
    public ProductTileDetail transform() {
        ProductTileDetail detail = new ProductTileDetail();
        detail.setProductServiceName(serviceName);
        detail.setImageUrl(serviceCoverImg);
        detail.setProductIntroduce(serviceIntroduce);
        detail.setProductId(pkId);
        return detail;
    }
}
