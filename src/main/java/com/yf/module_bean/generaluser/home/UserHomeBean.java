/*
 * Carries the data for a user's home screen: a reject message, banner entries, two notice lists, a
 * list of menu items and a nested flag object. Each field is public with a getter and setter that
 * add no logic, so lists are stored and handed out by reference, and any of them may be null.
 */
package com.yf.module_bean.generaluser.home;

import com.yf.module_bean.publicbean.MenuItemBean;
import com.yf.module_bean.publicbean.Notice;

import java.util.List;

public class UserHomeBean {
    public String                  rejectMessage;
    public List<String>            bannerList;
    public List<Notice>           noticeList;
    public List<Notice>           popupList;
    public List<MenuItemBean> thirdPartyList;
    public PayTypeFlag payTypeFlag;

    public List<String> getBannerList() {
        return bannerList;
    }

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public PayTypeFlag getPayTypeFlag() {
        return payTypeFlag;
    }

    public List<Notice> getPopupList() {
        return popupList;
    }

    public String getRejectMessage() {
        return rejectMessage;
    }

    public List<MenuItemBean> getThirdPartyList() {
        return thirdPartyList;
    }

    public void setBannerList(List<String> bannerList) {
        this.bannerList = bannerList;
    }

    public void setNoticeList(List<Notice> noticeList) {
        this.noticeList = noticeList;
    }

    public void setPayTypeFlag(PayTypeFlag payTypeFlag) {
        this.payTypeFlag = payTypeFlag;
    }

    public void setPopupList(List<Notice> popupList) {
        this.popupList = popupList;
    }

    public void setRejectMessage(String rejectMessage) {
        this.rejectMessage = rejectMessage;
    }

    public void setThirdPartyList(List<MenuItemBean> thirdPartyList) {
        this.thirdPartyList = thirdPartyList;
    }

    /**
     * Nested holder for one boolean. qrCode is false until set, and payTypeFlag itself stays null
     * unless assigned.
     */
    public static class PayTypeFlag {
        public boolean qrCode;

    }
}
