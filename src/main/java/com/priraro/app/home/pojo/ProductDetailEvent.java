/*
 * Serializable wrapper that carries one product tile as an event. HomeTileShelves posts it when a
 * tapped tile has no url, leaving subscribers to handle the product.
 */
package com.priraro.app.home.pojo;

import com.priraro.app.wares.ProductTile;

import java.io.Serializable;

public class ProductDetailEvent implements Serializable {
    public ProductTile productTile;

    public ProductDetailEvent() {
    }

    public ProductTile getProductTile() {
        return productTile;
    }

    public void setProductTile(ProductTile productTile) {
        this.productTile = productTile;
    }

    public ProductDetailEvent(ProductTile productTile) {
        this.productTile = productTile;
    }
}
