package com.yf.module_basetool.base;

/**
 * What every presenter is to the screens that hold it.
 */
public interface IPresenter {
}
