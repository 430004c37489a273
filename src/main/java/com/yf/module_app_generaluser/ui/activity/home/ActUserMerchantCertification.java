/*
 * Owns one AuthUploadPresenter for the whole form and passes each answer to every step fragment
 * whose view exists; each step picks the answers it wants by type. The four steps sit in a
 * FragmentPagerAdapter with every page kept alive. On a restore the pager reuses the fragments
 * that the manager restored instead of the new instances in the list. The saved data is requested
 * only on a first start.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.app.contract.auth.AuthUploadPresenter;
import com.common.app.contract.auth.AuthUploadView;
import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.MerchantCertificationStateActivity;
import com.yf.module_app_generaluser.ui.fragment.home.FragAuthInfoFragment;
import com.yf.module_app_generaluser.ui.fragment.home.FragCardInfoUploadFragment;
import com.yf.module_app_generaluser.ui.fragment.home.FragMerchantCABasicFragment;
import com.yf.module_app_generaluser.ui.fragment.home.FragMerchantCAAccountFragment;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The merchant certification form: ID photos, personal details, bank account and shop details, one
 * step a page. It hands the saved data to the steps, and the results of what a step started
 * through this screen to the step shown.
 */
@Route(path = "/user/ActUserMerchantCertification")
public class ActUserMerchantCertification extends BaseActivity implements AuthUploadView {

    @Inject
    public AuthUploadPresenter presenter;
    public ViewPager viewPager;
    /**
     * Arrays.asList gives a fixed-size list whose set works, which is all initView needs. Each
     * step must implement AuthUploadView for the cast in setRequestReturn.
     */
    public final List<Fragment> steps = Arrays.asList(new FragCardInfoUploadFragment(), new FragAuthInfoFragment(),
            new FragMerchantCAAccountFragment(), new FragMerchantCABasicFragment());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_merchant_certification);
        // The view is attached before initData can post the first request.
        presenter.takeView(this);
        initBar();
        initView();
        // On a restore the steps keep their own state, so the saved data is not fetched again.
        if (savedInstanceState == null) {
            initData();
        }
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.act_merchant_certification_title)).setBack(true).build();
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_merchant_certification);
        // A limit of size minus one, here 3, keeps all four steps created, so each step's view is
        // there for setRequestReturn.
        viewPager.setOffscreenPageLimit(steps.size() - 1);
        // A restored screen shows the steps the fragment manager brought back, with their own state.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            for (int i = 0; i < steps.size(); i++) {
                // Matched by exact class, so each restored step replaces the new instance of its
                // own type; other fragments in the manager are ignored.
                if (steps.get(i).getClass() == restored.getClass()) {
                    steps.set(i, restored);
                }
            }
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment is already tagged for a
                // position, so after a restore it reuses the manager's fragments, and the swap
                // above keeps steps pointing at those same objects.
                return steps.get(position);
            }

            @Override
            public int getCount() {
                return steps.size();
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Loads the certification data saved so far for the steps, once the pager has made their views. */
    public void initData() {
        viewPager.post(presenter::requestCertificationData);
    }

    public void toStatePage() {
        startActivity(new Intent(this, MerchantCertificationStateActivity.class));
    }

    @Override
    public void setRequestReturn(Object requestReturn) {
        for (Fragment step : steps) {
            // A step whose view is not yet made is skipped and misses this answer.
            if (step.getView() != null) {
                ((AuthUploadView) step).setRequestReturn(requestReturn);
            }
        }
    }

    @Override
    public void requestFailBack(String message) {
        ToastTool.showToast(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for a request that a fragment started carries the fragment's index in the upper
        // 16 bits and is already routed by super. Only results whose upper bits are zero go to the
        // step on screen: code 5 gives 5 >> 16 = 0 and is forwarded, while 65537 gives 1 and is
        // not.
        if ((requestCode >> 16) == 0) {
            steps.get(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches this screen from the presenter before the activity is torn down.
        presenter.dropView();
        super.onDestroy();
    }

    /**
     * SMS-code answers stop here; they are not passed on to the steps.
     */
    @Override
    public void setCodeReturn(CommonPhoneCodeBean bean) {
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public BaseLazyLoadFragment getFragment() {
        // No fragment stands behind this view, so it answers null.
        return null;
    }

    @Override
    public FragmentActivity getContext() {
        return this;
    }
}
