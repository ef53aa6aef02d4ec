package com.priraro.app.view.address.db;

/**
 * A row of the province table: _id, pro_id, pro_code, pro_name. Cities refer to it by _id.
 */
public class ProvinceBean {
    public int _id;
    public String pro_id;
    public String pro_code;
    public String pro_name;

    public ProvinceBean(int _id, String pro_id, String pro_code, String pro_name) {
        this._id = _id;
        this.pro_id = pro_id;
        this.pro_code = pro_code;
        this.pro_name = pro_name;
    }

    public String getPro_name() {
        return pro_name;
    }

    /**
     * The address picker shows this text.
     */
    @Override
    public String toString() {
        return pro_name;
    }
}
