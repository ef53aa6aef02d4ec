package com.priraro.app.identify.bean;

/**
 * One company-size choice of the enterprise verification picker, such as "1-20".
 */
public class CompanySizeBean {
    public String name;

    public CompanySizeBean(String name) {
        this.name = name;
    }

    /**
     * The text the picker shows for this choice, also what is sent as companySize.
     */
    public String getPickerViewText() {
        return name;
    }
}
