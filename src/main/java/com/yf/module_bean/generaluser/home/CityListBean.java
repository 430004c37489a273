/*
 * Middle level of a province, city and area tree: a city's name and id with its AreaListBean
 * entries, and toString giving only the name for display.
 */
package com.yf.module_bean.generaluser.home;

import java.util.List;

/**
 * A city and its areas.
 */
public class CityListBean {
    public String name;
    public String cityId;
    public List<AreaListBean> areaList;

    public String getName() {
        return name;
    }

    public String getCityId() {
        return cityId;
    }

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    @Override
    public String toString() {
        return name;
    }
}
