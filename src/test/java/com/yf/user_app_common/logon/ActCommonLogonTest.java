/*
 * Checks the log-in page against the local backend. logon types a mobile number and password and
 * presses the button. The tests then wait for the page to finish or for a toast, and read the
 * session that the page stored through SPTool.
 */
package com.yf.user_app_common.logon;

import android.app.Application;
import android.widget.EditText;

import com.yf.module_app_generaluser.R;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMainHome;
import com.yf.module_basetool.utils.SPTool;
import com.yf.test.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActCommonLogonTest extends AppTestSupport {

    /**
     * Returns without waiting, because the server answers on another thread; callers await what
     * they expect to happen.
     */
    private ActCommonLogon logon(String mobile, String password) {
        ActCommonLogon page = Robolectric.setupActivity(ActCommonLogon.class);
        ((EditText) page.findViewById(R.id.et_logon_mobile)).setText(mobile);
        ((EditText) page.findViewById(R.id.et_logon_password)).setText(password);
        page.findViewById(R.id.btn_logon).performClick();
        return page;
    }

    @Test
    public void knownUserStoresTheSessionAndOpensTheMainPage() {
        ActCommonLogon page = logon("13800000002", "654321");
        // The page finishing marks that the answer was handled and the main page was started.
        await(page::isFinishing);
        nextStarted(ActUserMainHome.class);

        Application app = RuntimeEnvironment.getApplication();
        // The stored session is expected to hold the server's customer id, name, id card and
        // examine state, plus log-on type 1.
        assertEquals(1002, SPTool.getInt(app, "SP_CustomerId"));
        assertEquals("李四", SPTool.getString(app, "SP_USERNAME"));
        assertEquals("110101199003078515", SPTool.getString(app, "SP_USER_IdCard"));
        assertEquals(1, SPTool.getInt(app, "SP_EXAMINE_STATE"));
        assertEquals(1, SPTool.getInt(app, "LOGON_TYPE"));
    }

    @Test
    public void refusedOrEmptyLogonStays() {
        ActCommonLogon page = logon("13800000002", "wrong");
        // The refusal arrives as a toast only after the server answers, hence the await.
        await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());

        // An empty password is expected to be refused at once with a toast, without waiting. This
        // opens a second page, and the first one is then checked to be still open.
        logon("13800000002", "");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        // Neither attempt is expected to store a customer id.
        assertEquals(0, SPTool.getInt(RuntimeEnvironment.getApplication(), "SP_CustomerId"));
        assertTrue(!page.isFinishing());
    }
}
