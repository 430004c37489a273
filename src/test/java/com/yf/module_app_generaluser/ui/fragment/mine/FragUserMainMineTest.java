/*
 * Checks the mine fragment of the main home screen against the local backend. Each test stores a
 * session through loggedIn, starts ActUserMainHome, takes the fragment from R.id.container and
 * waits until its user bean has arrived. It then reads the shown name, amounts, phone, merchant
 * name and certification icon from the fragment's views, and taps rows to see which screen each
 * starts. A tap only peeks at the started intent, and nextStarted then takes it off the queue and
 * checks its class, so a later nextStarted does not meet an earlier intent first.
 */
package com.yf.module_app_generaluser.ui.fragment.mine;

import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.MerchantCertificationStateActivity;
import com.yf.module_app_generaluser.ui.activity.home.ActUserBindingDevice;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainHome;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_app_generaluser.ui.activity.mine.ActUserMineDevice;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;
import com.yf.module_bean.generaluser.mine.FragUserMineBean;
import com.yf.test.AppTestSupport;
import com.yf.user_app_common.mine.ActCommonNews;
import com.yf.user_app_common.mine.ActCommonSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragUserMainMineTest extends AppTestSupport {
    /**
     * Customer id for which open does not wait for the user bean; the last test uses it to tap the
     * online-service row without the merchant's answer and expects no url.
     */
    private static final int UNKNOWN = 1099;
    private FragUserMainMine mine;

    /**
     * Stores the session with an empty id card and examine state 0, then runs the home activity
     * through create, start and resume. A second call in one test starts a new activity and
     * replaces mine, as the second test does.
     */
    private void open(int customerId, String name) {
        loggedIn(customerId, name, "", 0);
        ActUserMainHome main = Robolectric.setupActivity(ActUserMainHome.class);
        mine = (FragUserMainMine) main.getSupportFragmentManager().findFragmentById(R.id.container);
        if (customerId != UNKNOWN) {
            // The request answers on another thread, so await idles the main looper until the bean
            // is set and fails after 10 seconds.
            await(() -> mine.getUserBean() != null);
        }
    }

    /**
     * Assumes the view with this id is a TextView; any other view type throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the click started nothing, which the second test uses for a refused row;
     * peeking leaves the intent queued for nextStarted.
     */
    private Intent tap(int id) {
        mine.getView().findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void showsTheMerchantAndOpensEachRow() {
        open(1002, "李四");
        assertEquals("李四", text(R.id.tv_user_home_main_mine_name));
        // The pending income is expected with a thousands separator and two decimals.
        assertEquals("1,234.50", text(R.id.tv_user_mian_mine_daishouying_money));
        assertEquals("13800000002", text(R.id.tv_user_home_main_mine_phone));
        assertEquals("李四便利店", text(R.id.tvMerchantId));
        // The certified icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.icon_comom_status_authed,
                shadowOf(mine.getStatusImage().getDrawable()).getCreatedFromResId());

        tap(R.id.rl_user_mine_setting);
        // Between screens the system carries the intent as a parcel.
        Parcel parcel = Parcel.obtain();
        // nextStarted takes the intent and checks that it targets the settings screen, and reading
        // it back from position 0 checks that its extras survive the round trip.
        nextStarted(ActCommonSetting.class).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // Without this loader the bundle cannot find FragUserMineBean when unmarshalling the info
        // extra.
        delivered.setExtrasClassLoader(FragUserMineBean.class.getClassLoader());
        FragUserMineBean info = delivered.getParcelableExtra("info");
        assertEquals("李四", info.getRealName());
        assertEquals("李四便利店", info.getMercFullName());
        // The service address carries the port this test's server got, so it is built from
        // server.port() rather than fixed.
        assertEquals("http://127.0.0.1:" + server.port() + "/service", info.getCustomerOnlineService());
        tap(R.id.rl_user_mine_call_phone);
        assertEquals("http://127.0.0.1:" + server.port() + "/service",
                nextStarted(PublicX5WebViewActivity.class).getStringExtra("url"));
        tap(R.id.rl_user_mine_my_device);
        nextStarted(ActUserMineDevice.class);
        tap(R.id.rl_user_mine_attest);
        nextStarted(MerchantCertificationStateActivity.class);
        tap(R.id.rl_user_mine_news);
        nextStarted(ActCommonNews.class);
    }

    @Test
    public void rowsFollowTheExamineAndBindStates() {
        // For this customer the device row is expected to open the binding screen rather than the
        // device list.
        open(1004, "赵六");
        tap(R.id.rl_user_mine_my_device);
        nextStarted(ActUserBindingDevice.class);

        // With an empty stored name, the page is expected to show a fixed label in the name field
        // and the not-certified icon.
        open(1001, "");
        assertEquals("未实名", text(R.id.tv_user_home_main_mine_name));
        assertEquals(R.drawable.icon_comom_status_not_authed,
                shadowOf(mine.getStatusImage().getDrawable()).getCreatedFromResId());
        // Before certification the device row starts no screen and only shows a toast asking the
        // user to finish merchant certification first.
        assertNull(tap(R.id.rl_user_mine_my_device));
        assertEquals("请先完成商户认证", ShadowToast.getTextOfLatestToast());
        tap(R.id.rl_user_mine_attest);
        nextStarted(ActUserMerchantCertification.class);
    }

    @Test
    public void onlineServiceOpensWithoutTheMerchantsAnswer() {
        open(UNKNOWN, "");
        tap(R.id.rl_user_mine_call_phone);
        assertNull(nextStarted(PublicX5WebViewActivity.class).getStringExtra("url"));
    }
}
