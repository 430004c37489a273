/*
 * Carries the shop fields of a certification record as public strings with matching getters;
 * nothing here checks or fills them.
 */
package com.yf.module_bean.agent.home;

/**
 * The shop part of the saved certification data.
 */
public class MerchantCertificationInfo {
    public String businessNo;//营业执照号
    public String mercAddress;//经营地址
    public String mercFullName;//商户名称
    public String merShortName;//商户简称
    public String businessElcContractPath;//签名
    /**
     * The area id and area name are separate fields and nothing here keeps them in step, so
     * whoever sets one must set the other to match.
     */
    public String mercAreaId;
    public String mercAreaName;
    public String kposBusinessImgPath;//营业执照照片

    public String getBusinessNo() {
        return businessNo;
    }

    public String getMercAddress() {
        return mercAddress;
    }

    public String getMercFullName() {
        return mercFullName;
    }

    public String getMerShortName() {
        return merShortName;
    }

    public String getBusinessElcContractPath() {
        return businessElcContractPath;
    }

    public String getMercAreaId() {
        return mercAreaId;
    }

    public String getMercAreaName() {
        return mercAreaName;
    }

    public String getKposBusinessImgPath() {
        return kposBusinessImgPath;
    }
}
