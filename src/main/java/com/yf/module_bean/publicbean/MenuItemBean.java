package com.yf.module_bean.publicbean;

/**
 * A third-party menu entry of the home screen.
 */
public class MenuItemBean {
}
