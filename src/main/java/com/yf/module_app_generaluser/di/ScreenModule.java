package com.yf.module_app_generaluser.di;

import com.yf.module_app_generaluser.ui.activity.MerchantCertificationStateActivity;
import com.yf.module_app_generaluser.ui.activity.UserSplashActivity;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainHome;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_app_generaluser.ui.activity.home.MCCActivigy;
import com.yf.module_app_generaluser.ui.activity.home.MerchantSignatureActivity;
import com.yf.module_app_generaluser.ui.fragment.home.FragAuthInfoFragment;
import com.yf.module_app_generaluser.ui.fragment.home.FragCardInfoUploadFragment;
import com.yf.module_app_generaluser.ui.fragment.home.FragMerchantCABasicFragment;
import com.yf.module_app_generaluser.ui.fragment.home.FragMerchantCAAccountFragment;
import com.yf.user_app_common.bank.ActCommonBankCardSource;
import com.yf.user_app_common.bank.SelectBranchBankActivity;
import com.yf.user_app_common.logon.ActCommonLogon;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Every screen Dagger fills.
 */
@Module
public abstract class ScreenModule {

    @ContributesAndroidInjector
    abstract UserSplashActivity userSplashActivity();

    @ContributesAndroidInjector
    abstract ActUserMainHome actUserMainHome();

    @ContributesAndroidInjector
    abstract ActCommonLogon actCommonLogon();

    @ContributesAndroidInjector
    abstract MerchantCertificationStateActivity merchantCertificationStateActivity();

    @ContributesAndroidInjector
    abstract ActUserMerchantCertification actUserMerchantCertification();

    @ContributesAndroidInjector
    abstract MCCActivigy mccActivigy();

    @ContributesAndroidInjector
    abstract MerchantSignatureActivity merchantSignatureActivity();

    @ContributesAndroidInjector
    abstract ActCommonBankCardSource actCommonBankCardSource();

    @ContributesAndroidInjector
    abstract SelectBranchBankActivity selectBranchBankActivity();

    @ContributesAndroidInjector
    abstract FragCardInfoUploadFragment fragCardInfoUploadFragment();

    @ContributesAndroidInjector
    abstract FragAuthInfoFragment fragAuthInfoFragment();

    @ContributesAndroidInjector
    abstract FragMerchantCAAccountFragment fragMerchantCAAccountFragment();

    @ContributesAndroidInjector
    abstract FragMerchantCABasicFragment fragMerchantCABasicFragment();
}
