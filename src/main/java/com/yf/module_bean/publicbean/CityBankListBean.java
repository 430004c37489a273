package com.yf.module_bean.publicbean;

import java.util.List;

/**
 * The branches of a bank in a city.
 */
public class CityBankListBean {
    public List<CityBank> subBranchList;

    public List<CityBank> getSubBranchList() {
        return subBranchList;
    }
}
