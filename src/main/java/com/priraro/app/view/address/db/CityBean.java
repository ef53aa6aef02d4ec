package com.priraro.app.view.address.db;

/**
 * A row of the city table: _id, province_id (the province's _id), city_id, city_name, city_code.
 * Areas refer to it by _id.
 */
public class CityBean {
    public int _id;
    public int province_id;
    public String city_id;
    public String name;
    public String city_code;

    public CityBean(int _id, int province_id, String city_id, String name, String city_code) {
        this._id = _id;
        this.province_id = province_id;
        this.city_id = city_id;
        this.name = name;
        this.city_code = city_code;
    }

    public String getName() {
        return name;
    }

    /**
     * The address picker shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
