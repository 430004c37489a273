package com.yf.module_bean.publicbean;

/**
 * The answer to submitted personal details.
 */
public class ShouQuanBean {
}
