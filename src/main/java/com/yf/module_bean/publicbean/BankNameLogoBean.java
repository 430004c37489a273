/*
 * The outer class only groups the nested Bank type. Bank holds a bank name, returns it from
 * toString for list display, and is Parcelable so a chosen bank can be returned in an intent
 * extra.
 */
package com.yf.module_bean.publicbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The banks a card can belong to.
 */
public class BankNameLogoBean {

    public static class Bank implements Parcelable {
        public String bankName;

        public String getBankName() {
            return bankName;
        }

        @Override
        public String toString() {
            return bankName;
        }

        /**
         * Reads bankName back exactly as writeToParcel wrote it; new fields need matching order in
         * both methods.
         */
        protected Bank(Parcel in) {
            bankName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(bankName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Bank> CREATOR = new Creator<Bank>() {
            @Override
            public Bank createFromParcel(Parcel in) {
                return new Bank(in);
            }

            @Override
            public Bank[] newArray(int size) {
                return new Bank[size];
            }
        };
    }
}
