package com.yf.module_basetool.utils;

import android.content.Context;

/**
 * Whether the stored session lets the person use the merchant functions.
 */
public class CheckUserState {
    private final Context context;

    private CheckUserState(Context context) {
        this.context = context;
    }

    public static CheckUserState getInstance(Context context) {
        return new CheckUserState(context);
    }

    /**
     * True once the certification is approved (examine state 1); else false, and type 0 tells the
     * person why.
     */
    public boolean checkUserExamineState(int type) {
        int state = SPTool.getInt(context, "SP_EXAMINE_STATE");
        if (state == 1) {
            return true;
        }
        if (type == 0) {
            ToastTool.showToastShort(state == 2 ? "商户认证审核中，请耐心等待" : state == 10 ? "商户认证未通过，请重新认证" : "请先完成商户认证");
        }
        return false;
    }

    /**
     * Whether a terminal is bound, as the last mine-page data said; the given fallback when nothing
     * is stored.
     */
    public boolean IsBindDevice(Object unused, boolean fallback) {
        return SPTool.getInt(context, "SP_BIND_STATE", fallback ? 1 : 0) == 1;
    }
}
