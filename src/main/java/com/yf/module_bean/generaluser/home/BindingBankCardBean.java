package com.yf.module_bean.generaluser.home;

/**
 * The answer to a bound bank card.
 */
public class BindingBankCardBean {
}
