/*
 * Entry screen that hands routing to its RouteNavigator presenter and offers three outcomes: the
 * user main screen, the common logon screen, or a three-page image guide shown first. initData
 * calls action.navigate. startGuide sets up the guide pager and a bottom radio group and keeps the
 * two in step. The start button on the last page calls navigate again. Separately, each resume
 * checks storage permission and asks for it at most once per screen instance.
 */
package com.yf.module_app_generaluser.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import app.merchant.contract.UserSplashView;

import core.generaluser.mvp.presenter.RouteNavigator;

import com.alibaba.android.arouter.launcher.ARouter;

import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.adapter.MyViewPagerAdapter;
import com.yf.module_basetool.base.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class UserSplashActivity extends AbstractActivity<RouteNavigator> implements UserSplashView, ViewPager.OnPageChangeListener {

    /**
     * One guide page per drawable, in order; onPageSelected and the radio listener assume exactly
     * three pages, indexes 0 to 2.
     */
    public static final int[] guideImageIds = new int[]{
            R.drawable.user_guide1,
            R.drawable.user_guide2,
            R.drawable.user_guide3
    };

    public ViewPager viewPager;
    public Button startButton;
    public RadioGroup bottomRadioGroup;
    public boolean storagePermissionRequested;

    @Override
    public void initData() {
        // Routing is left to the presenter; this screen implements startMainPage, startLoginPage
        // and startGuide from UserSplashView for it to call.
        action.navigate();
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_splash;
    }


    @Override
    public void startMainPage() {
        // Both routes pass LOGON_TYPE 1 and finish the splash, so Back does not return to it.
        ARouter.getInstance().build("/user/ActUserMain")
                .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                .withInt("LOGON_TYPE", 1).navigation();
        finish();
    }

    @Override
    public void startLoginPage() {
        ARouter.getInstance().build("/common/ActCommonLogon")
                .withTransition(R.anim.slide_form_right, R.anim.slide_to_left)
                .withInt("LOGON_TYPE", 1).navigation();
        finish();
    }

    /**
     * Builds a full-screen, center-cropped ImageView for each guide drawable; all of them share a
     * single LayoutParams object.
     */
    public final List<ImageView> createGuideViews() {
        List<ImageView> list = new ArrayList<>();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (int id : guideImageIds) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(params);
            imageView.setImageDrawable(ContextCompat.getDrawable(this, id));
            list.add(imageView);
        }
        return list;
    }

    /**
     * Must run after startGuide has looked up bottomRadioGroup and startButton, since the listener
     * set here uses both.
     */
    public final void setupPager() {
        viewPager = findViewById(R.id.vpg_main_guide);
        List<ImageView> ivList = createGuideViews();
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(ivList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        bottomRadioGroup
                .setOnCheckedChangeListener((group, checkedId) -> {
                    // Tapping a radio button moves the pager to the matching page, and the third
                    // page hides the radio group and shows the start button. setCurrentItem feeds
                    // onPageSelected, which checks the same id again. RadioGroup raises no event
                    // for an id that is already checked, so the two listeners stop after one
                    // round.
                    if (checkedId == R.id.rbt_main_bottom1) {
                        bottomRadioGroup.check(R.id.rbt_main_bottom1);
                        bottomRadioGroup.setVisibility(View.VISIBLE);
                        startButton.setVisibility(View.GONE);
                        viewPager.setCurrentItem(0);

                    } else if (checkedId == R.id.rbt_main_bottom2) {
                        bottomRadioGroup.setVisibility(View.VISIBLE);
                        startButton.setVisibility(View.GONE);
                        viewPager.setCurrentItem(1);
                        bottomRadioGroup.check(R.id.rbt_main_bottom2);

                    } else if (checkedId == R.id.rbt_main_bottom3) {
                        bottomRadioGroup.setVisibility(View.GONE);
                        bottomRadioGroup.check(R.id.rbt_main_bottom3);
                        viewPager.setCurrentItem(2);
                        startButton.setVisibility(View.VISIBLE);

                    }

                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors the radio listener for swipes. For example, swiping to position 2 checks the
        // third radio button, hides the group and shows the start button. Swiping back to 1 shows
        // the group again and hides the button.
        switch (position) {
            case 0:
                bottomRadioGroup.check(R.id.rbt_main_bottom1);
                bottomRadioGroup.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
                break;
            case 1:
                bottomRadioGroup.setVisibility(View.VISIBLE);
                bottomRadioGroup.check(R.id.rbt_main_bottom2);
                startButton.setVisibility(View.GONE);
                break;
            case 2:
                bottomRadioGroup.setVisibility(View.GONE);
                bottomRadioGroup.check(R.id.rbt_main_bottom3);
                startButton.setVisibility(View.VISIBLE);
                break;

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void startGuide() {

        bottomRadioGroup = findViewById(R.id.rdg_user_home_bottom);
        startButton = findViewById(R.id.btn_main_guide_start);
        // The start button calls navigate again, the same routing that initData started.
        startButton.setOnClickListener(view -> action.navigate());

        bottomRadioGroup.setVisibility(View.VISIBLE);
        setupPager();
    }


    /**
     * @return true 有存储权限
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context context = getApplicationContext();
            // Read and write must both be granted; if either is missing, the request asks for
            // both.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("juno", "Permission is granted");
                return true;
            } else {
                Log.v("juno", "Permission is revoked");
                // Request code 1, asked once while this screen lives: closing the prompt resumes the
                // screen. The result is only logged, and this call returns false without waiting for
                // the user's answer.
                if (!storagePermissionRequested) {
                    storagePermissionRequested = true;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("juno", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request delivers empty arrays
        if (permissions.length < 2 || grantResults.length < 2) {
            return;
        }
        // Logs the request code and the first two results; each result is PERMISSION_GRANTED (0)
        // or PERMISSION_DENIED (-1).
        Log.v("juno", "onRequestPermissionsResult requestCode ： " + requestCode + " Permission: " + permissions[0] + " was " + grantResults[0] + " Permission: " + permissions[1] + " was " + grantResults[1]);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; the request itself is made only once (see isStoragePermissionGranted).
        isStoragePermissionGranted();
    }
}
