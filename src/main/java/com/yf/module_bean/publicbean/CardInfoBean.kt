/*
 * Mutable holder for card identity fields, validity dates and three image paths.
 */
package com.yf.module_bean.publicbean

class CardInfoBean(var name: String?, var idCard: String?, var mAddress: String?,var expiryDateBegin: String?,var expiryDateEnd: String?,var frontPath : String?, var backPath : String?,var holdPath : String?)
