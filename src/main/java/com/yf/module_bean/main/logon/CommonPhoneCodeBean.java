package com.yf.module_bean.main.logon;

/**
 * The answer to a request for an SMS code.
 */
public class CommonPhoneCodeBean {
}
