/*
 * Serializable holder for two lists, customServiceList of CustomServiceVersion entries and
 * serviceList of CustomServiceTile entries, read and written through plain getters and setters.
 */
package com.priraro.app.wares.api.pojo;

import java.io.Serializable;
import java.util.List;

public class CustomService implements Serializable {

    /**
     * Both lists stay null until a setter runs, and neither getter replaces null with an empty
     * list.
     */
    public List<CustomServiceVersion> customServiceList;

    public List<CustomServiceTile> serviceList;

    public List<CustomServiceVersion> getCustomServiceList() {
        return customServiceList;
    }

    public List<CustomServiceTile> getServiceList() {
        return serviceList;
    }

    public void setCustomServiceList(List<CustomServiceVersion> customServiceList) {
        this.customServiceList = customServiceList;
    }

    public void setServiceList(List<CustomServiceTile> serviceList) {
        this.serviceList = serviceList;
    }
}
