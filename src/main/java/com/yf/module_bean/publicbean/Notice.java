package com.yf.module_bean.publicbean;

/**
 * A notice or pop-up of the home screen.
 */
public class Notice {
}
