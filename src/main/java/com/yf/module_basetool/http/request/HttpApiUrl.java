package com.yf.module_basetool.http.request;

import javax.inject.Inject;

/**
 * Where the server is. The base URL is a setting: the system property "app.base.url", else this
 * machine; setBaseUrl points the app elsewhere before its screens are opened.
 */
public class HttpApiUrl {

    private static String baseUrl = System.getProperty("app.base.url", "http://127.0.0.1:8089/");

    @Inject
    public HttpApiUrl() {
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * The personal-authorization page; filled with the name and the ID number.
     */
    public String getPersonAuthUrl() {
        return baseUrl + "auth/person?name=%s&idCard=%s";
    }

    /**
     * The record of a given authorization; filled with the name, the ID number and its date.
     */
    public String getPersonAuthUrlViewer() {
        return baseUrl + "auth/record?name=%s&idCard=%s&time=%s";
    }
}
