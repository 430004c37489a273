/*
 * Holds one merchant category as a name and code pair; toString shows both, e.g. name "Retail"
 * with code "5311" prints "Retail(5311)", and Serializable lets it travel in an intent.
 */
package com.yf.module_bean.agent.home;

import java.io.Serializable;

/**
 * A merchant category code.
 */
public class MCCCodeBean implements Serializable {
    public String mccName;
    public String mccCode;

    public String getMccName() {
        return mccName;
    }

    public String getMccCode() {
        return mccCode;
    }

    @Override
    public String toString() {
        return mccName + "(" + mccCode + ")";
    }
}
