/*
 * Holds one merchant's certification record as plain mutable data: bank account details, the
 * holder's identity data and validity dates, a category code and name, and paths to uploaded
 * document images. Every field is public, and each getter or setter only reads or assigns its one
 * field, so direct field access and the accessors have the same effect. Nothing is validated,
 * trimmed or derived. Int fields start at 0 and object fields at null until something assigns
 * them.
 */
package com.yf.module_bean.agent.home;

public class MerchantCertificationDataBean {

    /**
     * Nested record that stays null unless assigned; getAuthInfo returns it as is, so callers must
     * handle null.
     */
    public MerchantCertificationInfo authInfo;
    public String     account        	;//    string	银行账号
	public	String     bankMobile     	;//    string	银行预留手机号
	public	String	   bankName       	;//    string	开户行
	public	String	   paybankNo      	;//    string	支付行号
	public	String     bankbranchName 	;//    string	开户行分支行名称
	public	String	   bankOpenProv   	;//    string	开户行所在省份
	public	String	   bankOpenCity   	;//    string 开户行所在城市
	/**
	 * Review state kept as a raw int with no constants or range check here, so an unset value and
	 * a stored 0 look the same to callers.
	 */
	public int examineState;
	public String realName;//姓名
	public String idCard;//身份证号
	/**
	 * Stored as an int, not a boolean, so values other than 0 and 1 pass through unchanged; an
	 * unset field reads as 0.
	 */
	public int    isPublicAcc;//账户类型
	public String mobile;//联系方式
	public	String	   holdPath;//手持证件路径
	public	String     frontPath;//身份证正面路径
	public	String	   backPath;//身份证反面路径
	/**
	 * Both validity dates are free-form strings: no format is enforced, and nothing checks that
	 * the end date follows the begin date.
	 */
	public String expiryDateBegin;//证件签发日期
	public String expiryDateEnd;   // 证件过期日期
	public String address;//持证人住所(营业执照地址)
	public String mccName; //MCC中文英文标识名

	public String kposBankOpenPermitPath;//开户许可证路径
	public String kposBankFrontPath;     //IC 卡照片地址


	public String mccCode;  // mcc 码
	/**
	 * These three paths are separate from holdPath, frontPath and backPath above; setting one
	 * group never updates the other, so code that needs both must assign both.
	 */
	public String pospHoldPath;//手持证件路径
	public String pospFrontPath;//身份证正面路径
	public String pospBackPath;//身份证反面路径


	/**
	 * Each getter returns the stored reference itself with no null or empty check, so an unset
	 * String field comes back as null.
	 */
	public String getAccount() {
		return account;
	}

	public String getAddress() {
		return address;
	}

	public MerchantCertificationInfo getAuthInfo() {
		return authInfo;
	}

	public String getBackPath() {
		return backPath;
	}

	public String getBankMobile() {
		return bankMobile;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankOpenCity() {
		return bankOpenCity;
	}

	public String getBankOpenProv() {
		return bankOpenProv;
	}

	public String getBankbranchName() {
		return bankbranchName;
	}

	public int getExamineState() {
		return examineState;
	}

	public String getExpiryDateBegin() {
		return expiryDateBegin;
	}

	public String getExpiryDateEnd() {
		return expiryDateEnd;
	}

	public String getFrontPath() {
		return frontPath;
	}

	public String getHoldPath() {
		return holdPath;
	}

	public String getIdCard() {
		return idCard;
	}

	public int getIsPublicAcc() {
		return isPublicAcc;
	}

	public String getKposBankFrontPath() {
		return kposBankFrontPath;
	}

	public String getKposBankOpenPermitPath() {
		return kposBankOpenPermitPath;
	}

	public String getMccCode() {
		return mccCode;
	}

	public String getMccName() {
		return mccName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPaybankNo() {
		return paybankNo;
	}

	public String getPospBackPath() {
		return pospBackPath;
	}

	public String getPospFrontPath() {
		return pospFrontPath;
	}

	public String getPospHoldPath() {
		return pospHoldPath;
	}

	public String getRealName() {
		return realName;
	}

	/**
	 * Each setter assigns its argument as given, including null or an empty string, and replaces
	 * any earlier value.
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAuthInfo(MerchantCertificationInfo authInfo) {
		this.authInfo = authInfo;
	}

	public void setBackPath(String backPath) {
		this.backPath = backPath;
	}

	public void setBankMobile(String bankMobile) {
		this.bankMobile = bankMobile;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankOpenCity(String bankOpenCity) {
		this.bankOpenCity = bankOpenCity;
	}

	public void setBankOpenProv(String bankOpenProv) {
		this.bankOpenProv = bankOpenProv;
	}

	public void setBankbranchName(String bankbranchName) {
		this.bankbranchName = bankbranchName;
	}

	public void setExamineState(int examineState) {
		this.examineState = examineState;
	}

	public void setExpiryDateBegin(String expiryDateBegin) {
		this.expiryDateBegin = expiryDateBegin;
	}

	public void setExpiryDateEnd(String expiryDateEnd) {
		this.expiryDateEnd = expiryDateEnd;
	}

	public void setFrontPath(String frontPath) {
		this.frontPath = frontPath;
	}

	public void setHoldPath(String holdPath) {
		this.holdPath = holdPath;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setIsPublicAcc(int isPublicAcc) {
		this.isPublicAcc = isPublicAcc;
	}

	public void setKposBankFrontPath(String kposBankFrontPath) {
		this.kposBankFrontPath = kposBankFrontPath;
	}

	public void setKposBankOpenPermitPath(String kposBankOpenPermitPath) {
		this.kposBankOpenPermitPath = kposBankOpenPermitPath;
	}

	public void setMccCode(String mccCode) {
		this.mccCode = mccCode;
	}

	public void setMccName(String mccName) {
		this.mccName = mccName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPaybankNo(String paybankNo) {
		this.paybankNo = paybankNo;
	}

	public void setPospBackPath(String pospBackPath) {
		this.pospBackPath = pospBackPath;
	}

	public void setPospFrontPath(String pospFrontPath) {
		this.pospFrontPath = pospFrontPath;
	}

	public void setPospHoldPath(String pospHoldPath) {
		this.pospHoldPath = pospHoldPath;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
