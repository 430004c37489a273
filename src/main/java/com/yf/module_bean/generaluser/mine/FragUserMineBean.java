/*
 * Holds the user's profile and status values and lets them travel through Android Parcels.
 * writeToParcel emits the fourteen fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that order, so a round trip restores every field. A Gson
 * annotation lets either of two JSON key names fill telePhone400. The accessors add no logic.
 * Unset ints and the double read 0, the boolean reads false, and strings read null.
 */
package com.yf.module_bean.generaluser.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FragUserMineBean implements Parcelable {
    public String realName;
    public String mobile;
    public int    authState;
    public double pendIncome;
    /**
     * Gson writes this field under the key telePhone400 and, when reading, also accepts
     * terPhone400 as its key.
     */
    @SerializedName(value = "telePhone400",alternate = "terPhone400")
    public String telePhone400;
    public boolean isVip;
    public int     bindState;
    public int     bankState;
    public int     examineState;
    public int     agreementState;

    public String signTime;
    public String customerNo;
    public String customerOnlineService;
    public String mercFullName;

    /**
     * Leaves every field at its default so it can be filled afterwards through setters or direct
     * assignment.
     */
    public FragUserMineBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other shifts every later read.
     */
    public FragUserMineBean(Parcel in) {
        realName = in.readString();
        mobile = in.readString();
        authState = in.readInt();
        pendIncome = in.readDouble();
        telePhone400 = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 or 0 that writeToParcel writes.
        isVip = in.readByte() != 0;
        bindState = in.readInt();
        bankState = in.readInt();
        examineState = in.readInt();
        agreementState = in.readInt();
        signTime = in.readString();
        customerNo = in.readString();
        customerOnlineService = in.readString();
        mercFullName = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance from a Parcel. newArray only allocates
     * a typed array of nulls of the requested size.
     */
    public static final Creator<FragUserMineBean> CREATOR = new Creator<FragUserMineBean>() {
        @Override
        public FragUserMineBean createFromParcel(Parcel in) {
            return new FragUserMineBean(in);
        }

        @Override
        public FragUserMineBean[] newArray(int size) {
            return new FragUserMineBean[size];
        }
    };

    /**
     * Returns the same CREATOR instance and adds nothing to parceling.
     */
    public static Creator<FragUserMineBean> getCREATOR() {
        return CREATOR;
    }

    public int getAgreementState() {
        return agreementState;
    }

    public int getAuthState() {
        return authState;
    }

    public int getBankState() {
        return bankState;
    }

    public int getBindState() {
        return bindState;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getCustomerOnlineService() {
        return customerOnlineService;
    }

    public int getExamineState() {
        return examineState;
    }

    public String getMercFullName() {
        return mercFullName;
    }

    public String getMobile() {
        return mobile;
    }

    public double getPendIncome() {
        return pendIncome;
    }

    public String getRealName() {
        return realName;
    }

    public String getSignTime() {
        return signTime;
    }

    public String getTelePhone400() {
        return telePhone400;
    }

    /**
     * Boolean accessor named isVip, paired with setVip, rather than following the get prefix used
     * by the other getters.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setAgreementState(int agreementState) {
        this.agreementState = agreementState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public void setBankState(int bankState) {
        this.bankState = bankState;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setCustomerOnlineService(String customerOnlineService) {
        this.customerOnlineService = customerOnlineService;
    }

    public void setExamineState(int examineState) {
        this.examineState = examineState;
    }

    public void setMercFullName(String mercFullName) {
        this.mercFullName = mercFullName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPendIncome(double pendIncome) {
        this.pendIncome = pendIncome;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public void setTelePhone400(String telePhone400) {
        this.telePhone400 = telePhone400;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is recorded as null by writeString and returned as null by readString, so
        // unset strings survive the round trip.
        dest.writeString(realName);
        dest.writeString(mobile);
        dest.writeInt(authState);
        dest.writeDouble(pendIncome);
        dest.writeString(telePhone400);
        // The boolean has no direct write here, so it travels as one byte: 1 for true, 0 for
        // false.
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeInt(bindState);
        dest.writeInt(bankState);
        dest.writeInt(examineState);
        dest.writeInt(agreementState);
        dest.writeString(signTime);
        dest.writeString(customerNo);
        dest.writeString(customerOnlineService);
        dest.writeString(mercFullName);
    }

    /**
     * Returns 0 because none of the written values is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
