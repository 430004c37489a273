/*
 * Tests of the splash screen. On first launch it shows a three-page guide whose radio indicator
 * follows the pager, with the start button only on the last page; later launches go to log-in
 * without a stored customer id and to the main page with one. Further tests check that a refused
 * storage permission starts nothing on resume, and that checking an indicator button turns the
 * pager.
 */
package com.yf.module_app_generaluser.ui.activity;

import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainHome;
import com.yf.module_basetool.utils.SPTool;
import com.yf.test.AppTestSupport;
import com.yf.user_app_common.logon.ActCommonLogon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserSplashActivityTest extends AppTestSupport {

    @Test
    public void guideOnFirstLaunchThenRoutesBySession() {
        UserSplashActivity splash = Robolectric.setupActivity(UserSplashActivity.class);
        ViewPager pager = splash.findViewById(R.id.vpg_main_guide);
        RadioGroup indicator = splash.findViewById(R.id.rdg_user_home_bottom);
        View start = splash.findViewById(R.id.btn_main_guide_start);
        // Three guide pages; the indicator shows and the start button stays hidden until the last
        // page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(View.GONE, start.getVisibility());

        pager.setCurrentItem(1);
        assertEquals(R.id.rbt_main_bottom2, indicator.getCheckedRadioButtonId());
        pager.setCurrentItem(2);
        // On page index 2, the last, the indicator hides and the start button appears.
        assertEquals(View.GONE, indicator.getVisibility());
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        nextStarted(ActCommonLogon.class);
        assertTrue(splash.isFinishing());

        // Second launch: the guide has been shown already and there is no customer id, so the
        // splash goes straight to log-in.
        Robolectric.setupActivity(UserSplashActivity.class);
        nextStarted(ActCommonLogon.class);

        // Any stored id above 0 counts as a session, so 1002 routes to the main page.
        SPTool.put(RuntimeEnvironment.getApplication(), "SP_CustomerId", 1002);
        Robolectric.setupActivity(UserSplashActivity.class);
        nextStarted(ActUserMainHome.class);
    }

    @Test
    public void storageIsAskedOnceThoughRefused() {
        ActivityController<UserSplashActivity> splash = Robolectric.buildActivity(UserSplashActivity.class).setup();
        // After the permission is denied, a pause and resume must leave no started activity
        // queued.
        answer(splash.get(), PackageManager.PERMISSION_DENIED);
        splash.pause().resume();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void tappingTheIndicatorTurnsThePages() {
        UserSplashActivity splash = Robolectric.setupActivity(UserSplashActivity.class);
        ViewPager pager = splash.findViewById(R.id.vpg_main_guide);
        RadioGroup indicator = splash.findViewById(R.id.rdg_user_home_bottom);

        // Checking the third button moves the pager to index 2, which also shows the start button.
        indicator.check(R.id.rbt_main_bottom3);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_main_guide_start).getVisibility());
    }
}
