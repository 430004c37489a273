package com.yf.module_bean.generaluser.mine;

/**
 * The terminal bound to the merchant, with its figures.
 */
public class MyTerminalBean {
    public String customerNo;
    public String customerName;
    public String terminalNo;
    public String bindSN;
    public String depositAmt;
    public String totalTxnCount;
    public String totalTxnAmt;
    /** Percent, e.g. "0.60". */
    public String rate;
    public String fee;
    public String debitFeeRate;
    public String debitHighestAmount;
}
