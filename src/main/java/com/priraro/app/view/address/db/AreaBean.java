package com.priraro.app.view.address.db;

/**
 * A row of the area table: _id, city_id (the city's _id), then area_name and area_code (columns 3
 * and 4).
 */
public class AreaBean {
    public int _id;
    public int city_id;
    public String name;
    public String area_code;

    public AreaBean(int _id, int city_id, String name, String area_code) {
        this._id = _id;
        this.city_id = city_id;
        this.name = name;
        this.area_code = area_code;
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
