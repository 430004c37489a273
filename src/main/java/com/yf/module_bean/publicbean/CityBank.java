package com.yf.module_bean.publicbean;

/**
 * A bank branch in a city.
 */
public class CityBank {
}
