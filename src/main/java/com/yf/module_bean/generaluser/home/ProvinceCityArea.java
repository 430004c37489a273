/*
 * Top level of the province, city and area tree: a province's name and id with its CityListBean
 * entries, and toString giving only the name so pickers list provinces by name.
 */
package com.yf.module_bean.generaluser.home;

import java.util.List;

/**
 * A province and its cities.
 */
public class ProvinceCityArea {
    public String name;
    public String provinceId;
    public List<CityListBean> cityList;

    public String getName() {
        return name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
