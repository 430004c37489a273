/*
 * Binds two contracts to their presenters and declares one injector per activity or fragment, so
 * that DaggerApplication can fill each screen's @Inject fields. A screen whose fields need Dagger
 * must be listed here.
 */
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
import com.yf.module_app_generaluser.ui.activity.home.ActUserBindingDevice;
import com.yf.module_app_generaluser.ui.activity.home.ActUserCreditCardValidate;
import com.yf.module_app_generaluser.ui.activity.home.MerchantAccountActivity;
import com.yf.module_app_generaluser.ui.activity.mine.ActMine;
import com.yf.module_app_generaluser.ui.activity.mine.ActUserMineDevice;
import com.yf.module_app_generaluser.ui.fragment.mine.FragUserMainMine;
import com.yf.user_app_common.logon.ActCommonLogon;
import com.yf.user_app_common.mine.ActCommonNews;
import com.yf.user_app_common.mine.ActCommonSetting;

import app.core.mvp.contract.device.MineDeviceAction;
import app.core.mvp.presenter.device.DevicePresenter;
import common.mvp.user.main.presenter.MainPresenter;
import common.mvp.user.mine.contract.MinePresenter;
import dagger.Binds;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Every screen Dagger fills, and the presenters behind the contracts they ask for.
 */
@Module
public abstract class ScreenModule {

    /**
     * Any request for MinePresenter receives a MainPresenter, which Dagger must itself be able to
     * build.
     */
    @Binds
    abstract MinePresenter minePresenter(MainPresenter presenter);

    @Binds
    abstract MineDeviceAction mineDeviceAction(DevicePresenter presenter);

    @ContributesAndroidInjector
    abstract UserSplashActivity userSplashActivity();

    @ContributesAndroidInjector
    abstract ActUserMainHome actUserMainHome();

    @ContributesAndroidInjector
    abstract ActCommonLogon actCommonLogon();

    @ContributesAndroidInjector
    abstract MerchantCertificationStateActivity merchantCertificationStateActivity();

    /**
     * Fills the AuthUploadPresenter field that this certification screen uses for every step.
     */
    @ContributesAndroidInjector
    abstract ActUserMerchantCertification actUserMerchantCertification();

    /**
     * The category picker is listed here like the other screens.
     */
    @ContributesAndroidInjector
    abstract MCCActivigy mccActivigy();

    /**
     * Needed because the signature screen injects its own AuthUploadPresenter.
     */
    @ContributesAndroidInjector
    abstract MerchantSignatureActivity merchantSignatureActivity();

    @ContributesAndroidInjector
    abstract ActCommonBankCardSource actCommonBankCardSource();

    @ContributesAndroidInjector
    abstract SelectBranchBankActivity selectBranchBankActivity();

    /**
     * Fragments get injectors too; this one and the next three are the certification steps paged
     * by ActUserMerchantCertification.
     */
    @ContributesAndroidInjector
    abstract FragCardInfoUploadFragment fragCardInfoUploadFragment();

    @ContributesAndroidInjector
    abstract FragAuthInfoFragment fragAuthInfoFragment();

    @ContributesAndroidInjector
    abstract FragMerchantCAAccountFragment fragMerchantCAAccountFragment();

    @ContributesAndroidInjector
    abstract FragMerchantCABasicFragment fragMerchantCABasicFragment();

    @ContributesAndroidInjector
    abstract ActMine actMine();

    @ContributesAndroidInjector
    abstract ActUserMineDevice actUserMineDevice();

    @ContributesAndroidInjector
    abstract ActUserBindingDevice actUserBindingDevice();

    @ContributesAndroidInjector
    abstract ActUserCreditCardValidate actUserCreditCardValidate();

    /**
     * Fills the CreditCardPresenter field of the account screen.
     */
    @ContributesAndroidInjector
    abstract MerchantAccountActivity merchantAccountActivity();

    @ContributesAndroidInjector
    abstract ActCommonSetting actCommonSetting();

    @ContributesAndroidInjector
    abstract ActCommonNews actCommonNews();

    /**
     * The mine fragment that ActUserMainHome places in its container.
     */
    @ContributesAndroidInjector
    abstract FragUserMainMine fragUserMainMine();
}
