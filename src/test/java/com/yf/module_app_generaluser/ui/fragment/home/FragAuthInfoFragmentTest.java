/*
 * Exercises the identity-details step, page 1 of the merchant certification form, for a customer
 * who is not yet certified. The first valid submit opens a web page with the name and ID in its
 * URL. When that page loads the agree link, it finishes with result 222. Forwarding that result
 * stores an authorization flag, today's date and the name in shared preferences, under keys that
 * carry the customer id, and the pager moves to the bank step. The second test checks the order of
 * the field checks and the date rules.
 */
package com.yf.module_app_generaluser.ui.fragment.home;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_basetool.event.RxBus2;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.TimeUtil;
import com.yf.module_basetool.x5webview.PublicX5WebViewActivity;
import com.yf.module_bean.publicbean.CardInfoBean;
import com.yf.test.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FragAuthInfoFragmentTest extends AppTestSupport {
    /**
     * An 18-digit ID whose check digit is valid. The same number ending in 0 fails the format
     * check.
     */
    private static final String ID = "440305198501011231";
    private ActUserMerchantCertification form;
    private FragAuthInfoFragment step;

    @Before
    public void openForm() {
        loggedIn(1001, "", "", 0);
        form = openCertification();
        // The form holds its steps by index. Index 1 is this step, and the pager is moved there so
        // the step's view is shown.
        step = (FragAuthInfoFragment) form.steps.get(1);
        form.getViewPager().setCurrentItem(1);
    }

    /**
     * Fills all five fields, taps next and returns the latest toast.
     */
    private String submit(String name, String idCard, String start, String end, String address) {
        step.nameEdit.setText(name);
        step.idNoEdit.setText(idCard);
        step.startEdit.setText(start);
        step.endEdit.setText(end);
        step.addressEdit.setText(address);
        step.getView().findViewById(R.id.btn_common_auth_next).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void firstSubmitIsAuthorizedOnThePageThenMovesToTheBankStep() {
        // Posting card data on the event bus fills the step's fields before next is tapped.
        RxBus2.getDefault().post(new CardInfoBean("张三", ID, "深圳市南山区", "20200101", "长期", "idImg/f", "idImg/b", "idImg/h"));
        assertEquals("张三", step.nameEdit.getText().toString());
        step.getView().findViewById(R.id.btn_common_auth_next).performClick();

        Intent started = nextStarted(PublicX5WebViewActivity.class);
        assertEquals(4, started.getIntExtra("type", 0));
        String page = "http://127.0.0.1:" + server.port() + "/auth/person?name=张三&idCard=" + ID;
        assertEquals(page, started.getStringExtra("url"));
        PublicX5WebViewActivity web = Robolectric.buildActivity(PublicX5WebViewActivity.class, started).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // Simulates the web page navigating to the agree URL. The page intercepts it, sets the
        // result and finishes.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://127.0.0.1/auth/agree?idCard=" + ID);
        assertTrue(web.isFinishing());
        assertEquals(222, shadowOf(web).getResultCode());

        // The result carries no intent, only the code 222.
        shadowOf(form).receiveResult(started, 222, null);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(SPTool.getBoolean(app, "personal_author_1001"));
        assertEquals(TimeUtil.date2String(new Date(), "yyyyMMdd"), SPTool.getString(app, "personal_author_time_1001"));
        assertEquals("张三", SPTool.getString(app, "SP_USERNAME"));
        await(() -> form.getViewPager().getCurrentItem() == 2);

        form.getViewPager().setCurrentItem(1);
        step.getView().findViewById(R.id.btn_common_auth_next).performClick();
        // With the flag stored, a second submit starts no activity and still moves to the bank
        // step.
        assertNull(shadowOf(app).getNextStartedActivity());
        await(() -> form.getViewPager().getCurrentItem() == 2);
    }

    @Test
    public void checksRunInOrder() {
        // Name is checked first, even before the ID "x". Address comes next, then ID format, then
        // the start date, then the end date.
        assertEquals("姓名不能为空！", submit("", "x", "", "", "a"));
        assertEquals("地址不能为空！", submit("张三", "x", "", "", ""));
        assertEquals("身份证号码格式错误！", submit("张三", "440305198501011230", "", "", "a"));
        assertEquals("请输入身份证号码始！", submit("张三", ID, "", "", "a"));
        assertEquals("请输入身份证号码末！", submit("张三", ID, "20200101", "", "a"));
        String invalid = form.getString(R.string.common_auth_invalid_tip);
        // A seven-digit start date and a month of 13 both give the invalid tip. So do a start date
        // of tomorrow and an end date before the start.
        assertEquals(invalid, submit("张三", ID, "2020011", "长期", "a"));
        assertEquals(invalid, submit("张三", ID, "20201301", "长期", "a"));
        String tomorrow = TimeUtil.date2String(new Date(System.currentTimeMillis() + 86_400_000L), "yyyyMMdd");
        assertEquals(invalid, submit("张三", ID, tomorrow, "长期", "a"));
        assertEquals(invalid, submit("张三", ID, "20200101", "20190101", "a"));
        // Dates that are well formed and in order, but whose range ends in the past, give the
        // retry tip instead.
        assertEquals(form.getString(R.string.common_auth_retry_tip), submit("张三", ID, "20100101", "20200101", "a"));
        // None of these failures opens the authorization page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
