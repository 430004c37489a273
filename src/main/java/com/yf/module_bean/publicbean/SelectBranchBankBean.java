package com.yf.module_bean.publicbean;

/**
 * A bank branch as the branch page offers it.
 */
public class SelectBranchBankBean {
    public String instName;
    public String paybankNo;

    public String getInstName() {
        return instName;
    }

    public String getPaybankNo() {
        return paybankNo;
    }

    @Override
    public String toString() {
        return instName;
    }
}
