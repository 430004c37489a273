package com.common.app.util;

import java.util.List;

/**
 * A province with the cities where a bank account can be opened.
 */
public class ProvinceItem {
    public String code;
    public String name;
    public List<CityItem> value;

    public String getName() {
        return name;
    }

    public List<CityItem> getValue() {
        return value;
    }

    @Override
    public String toString() {
        return name;
    }
}
