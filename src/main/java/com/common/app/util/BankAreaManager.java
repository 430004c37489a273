/*
 * Holds one shared, lazily filled list of provinces with their cities, parsed by Gson from the
 * bank_area.json asset. Callers run loadData first and can check isDataReady. The name lookups
 * then walk the list by code and answer an empty string when nothing matches or nothing is loaded.
 */
package com.common.app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yf.module_basetool.utils.AppUtil;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The regions where bank accounts are opened, read once from the asset bank_area.json.
 */
public class BankAreaManager {
    private static final BankAreaManager INSTANCE = new BankAreaManager();
    private ArrayList<ProvinceItem> provinces;

    public static BankAreaManager getInstance() {
        return INSTANCE;
    }

    public synchronized void loadData() {
        // Once a parse has succeeded, repeat calls return at once; after a failure the next call
        // tries again.
        if (provinces != null) {
            return;
        }
        try (Reader reader = new InputStreamReader(AppUtil.getContext().getAssets().open("bank_area.json"), StandardCharsets.UTF_8)) {
            provinces = new Gson().fromJson(reader, new TypeToken<ArrayList<ProvinceItem>>() {
            }.getType());
        } catch (Exception e) {
            // Any read or parse error leaves the list null, so isDataReady stays false.
            provinces = null;
        }
    }

    public boolean isDataReady() {
        return provinces != null;
    }

    public ArrayList<ProvinceItem> getProvinceList() {
        return provinces;
    }

    /**
     * Entry i holds the cities of province i, in the asset's order.
     */
    public ArrayList<List<CityItem>> getCityList() {
        ArrayList<List<CityItem>> cities = new ArrayList<>();
        // Unlike the name lookups, this loop throws NullPointerException if loadData has not yet
        // succeeded.
        for (ProvinceItem province : provinces) {
            cities.add(province.getValue());
        }
        return cities;
    }

    public String getProvinceName(String code) {
        ProvinceItem province = province(code);
        return province == null ? "" : province.getName();
    }

    public String getCityName(String provinceCode, String cityCode) {
        ProvinceItem province = province(provinceCode);
        if (province != null) {
            for (CityItem city : province.getValue()) {
                // The city is looked for only inside the given province, so a right city code
                // under the wrong province answers "".
                if (city.getCode().equals(cityCode)) {
                    return city.getName();
                }
            }
        }
        return "";
    }

    private ProvinceItem province(String code) {
        if (provinces != null) {
            for (ProvinceItem province : provinces) {
                // The first province with an equal code wins; later duplicates are never reached.
                if (province.code.equals(code)) {
                    return province;
                }
            }
        }
        return null;
    }
}
