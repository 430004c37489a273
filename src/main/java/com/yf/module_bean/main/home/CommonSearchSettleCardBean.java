package com.yf.module_bean.main.home;

import java.util.List;

/**
 * The person's bank cards: the settle card first, then the credit cards added.
 */
public class CommonSearchSettleCardBean {
    public List<Card> bankList;

    public List<Card> getBankList() {
        return bankList;
    }

    public static class Card {
        public String bankName;
        public String cardNo;

        @Override
        public String toString() {
            return bankName + "  " + cardNo;
        }
    }
}
