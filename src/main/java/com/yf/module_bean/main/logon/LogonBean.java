package com.yf.module_bean.main.logon;

/**
 * The session the server opens at log-in.
 */
public class LogonBean {
    public int customerId;
    public String userName;
    public String idCard;
    public int examineState;
}
