/*
 * Serializable model of one service version: an id, a name, a price kept as a String and a list of
 * ServiceItem entries, with getSubItems giving a preview of at most four items.
 */
package com.priraro.app.wares.api.pojo;

import com.priraro.app.moments.api.pojo.ServiceItem;

import java.io.Serializable;
import java.util.List;

public class CustomServiceVersion implements Serializable {

    public int id;

    public List<ServiceItem> itemList;

    public String serviceName;

    public String servicePrice;

    public int getId() {
        return id;
    }

    public List<ServiceItem> getItemList() {
        return itemList;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    // At most the first four items
    public List<ServiceItem> getSubItems() {
        // With 6 items this returns indices 0 to 3; with 3 items or a null list it returns
        // itemList itself. subList is a view backed by itemList, so a change to either shows in
        // the other.
        if (itemList != null && itemList.size() >= 4) {
            return itemList.subList(0, 4);
        }
        return itemList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemList(List<ServiceItem> itemList) {
        this.itemList = itemList;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

}
