package com.yf.test;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.utils.SPTool;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * Runs the app as it is joined, against the backend stand-in on this machine.
 */
public abstract class AppTestSupport {
    protected BackendServer server;

    @Before
    public void pointAtServer() throws IOException {
        server = new BackendServer(0);
        HttpApiUrl.setBaseUrl("http://127.0.0.1:" + server.port() + "/");
    }

    /** The session the log-in page would have stored. */
    public static void loggedIn(int customerId, String name, String idCard, int examineState) {
        Application app = RuntimeEnvironment.getApplication();
        SPTool.put(app, "SP_CustomerId", customerId);
        SPTool.put(app, "SP_USERNAME", name);
        SPTool.put(app, "SP_USER_IdCard", idCard);
        SPTool.put(app, "SP_EXAMINE_STATE", examineState);
        SPTool.put(app, "LOGON_TYPE", 1);
    }

    @After
    public void resetRouter() {
        server.stop();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Lets the main thread run until the condition holds (the requests answer on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen the app opened (past the system's permission requests), checked to be of the given class. */
    public static Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent;
        do {
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no screen opened", intent);
        } while (intent.getComponent() == null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
