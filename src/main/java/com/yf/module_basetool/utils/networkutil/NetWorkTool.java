package com.yf.module_basetool.utils.networkutil;

/**
 * Network helpers.
 */
public class NetWorkTool {

    /**
     * The kind of connection a screen is told about.
     */
    public enum NetworkType {
        NETWORK_WIFI, NETWORK_MOBILE, NETWORK_NO
    }
}
