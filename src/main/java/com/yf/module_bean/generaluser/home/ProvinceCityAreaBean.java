package com.yf.module_bean.generaluser.home;

import java.util.ArrayList;

/**
 * Provinces with their cities and areas.
 */
public class ProvinceCityAreaBean {
    public ArrayList<ProvinceCityArea> result;

    public ArrayList<ProvinceCityArea> getResult() {
        return result;
    }
}
