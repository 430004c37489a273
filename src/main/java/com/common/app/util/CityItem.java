package com.common.app.util;

/**
 * A city where a bank account can be opened.
 */
public class CityItem {
    public String code;
    public String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
