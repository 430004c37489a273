/*
 * Holds one area's name and id; toString returns only the name, so lists or pickers built from
 * these objects display names.
 */
package com.yf.module_bean.generaluser.home;

/**
 * An area of a city.
 */
public class AreaListBean {
    public String name;
    public String areaId;

    public String getName() {
        return name;
    }

    public String getAreaId() {
        return areaId;
    }

    @Override
    public String toString() {
        return name;
    }
}
