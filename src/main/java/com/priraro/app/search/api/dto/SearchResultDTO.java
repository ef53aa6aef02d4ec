/*
 * Holds the four result lists of one full-text search (product tiles, documents, cases, and
 * articles with videos) and converts their DTO items into model objects. isEmpty lets a caller
 * tell a search without hits from one with hits. The two mapper methods each convert one list by
 * calling transform on every item.
 */
package com.priraro.app.search.api.dto;

import com.priraro.app.moments.api.dto.MomentItemDTO;
import com.priraro.app.moments.api.pojo.Moment;
import com.priraro.app.wares.ProductTile;
import com.priraro.app.wares.api.dto.ProductTileDTO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchResultDTO implements Serializable {

    public List<ProductTileDTO> productList;
    public List<ProductTileDTO> documentList;
    public List<MomentItemDTO> caseList;
    public List<MomentItemDTO> articleAndVideoList;

    public List<MomentItemDTO> getArticleAndVideoList() {
        return articleAndVideoList;
    }

    public List<MomentItemDTO> getCaseList() {
        return caseList;
    }

    public List<ProductTileDTO> getDocumentList() {
        return documentList;
    }

    public List<ProductTileDTO> getProductList() {
        return productList;
    }

    /**
     * Returns false as soon as any of the four lists holds an item. A null list counts as empty,
     * so a result whose lists are all null or empty gives true.
     */
    public boolean isEmpty() {
        if (productList != null && !productList.isEmpty()) {
            return false;
        }
        if (documentList != null && !documentList.isEmpty()) {
            return false;
        }

        if (caseList != null && !caseList.isEmpty()) {
            return false;
        }

        if (articleAndVideoList != null && !articleAndVideoList.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * Returns null, not an empty list, for a null or empty input, so callers must check for null.
     * Otherwise the output keeps the input order, with one Moment per item.
     */
    public List<Moment> mapperMoment(List<MomentItemDTO> sList) {
        if (sList == null ||
                sList.isEmpty()) {
            return null;
        }
        List<Moment> results = new ArrayList<>();
        for (MomentItemDTO tileItem : sList) {
            results.add(tileItem.transform());
        }
        return results;
    }
    /**
     * Follows the same rule as mapperMoment, for product tiles: it returns null on null or empty
     * input, and otherwise one ProductTile per DTO in input order.
     */
    public List<ProductTile> mapperProductTile(List<ProductTileDTO> sList) {
        if (sList == null ||
                sList.isEmpty()) {
            return null;
        }
        List<ProductTile> results = new ArrayList<>();
        for (ProductTileDTO tileItem : sList) {
            results.add(tileItem.transform());
        }
        return results;
    }

    public void setArticleAndVideoList(List<MomentItemDTO> articleAndVideoList) {
        this.articleAndVideoList = articleAndVideoList;
    }

    public void setCaseList(List<MomentItemDTO> caseList) {
        this.caseList = caseList;
    }

    public void setDocumentList(List<ProductTileDTO> documentList) {
        this.documentList = documentList;
    }

    public void setProductList(List<ProductTileDTO> productList) {
        this.productList = productList;
    }
}
