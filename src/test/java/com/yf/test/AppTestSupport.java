package com.yf.test;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yf.module_app_generaluser.ui.activity.home.ActUserMerchantCertification;
import com.yf.module_app_generaluser.ui.fragment.home.FragCardInfoUploadFragment;
import com.yf.module_basetool.base.ListPageActivity;
import com.yf.module_basetool.http.request.HttpApiUrl;
import com.yf.module_basetool.utils.SPTool;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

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

    /**
     * The media store of a device that still lets an app name the file of a new picture (this app
     * targets SDK 28); Robolectric's own refuses it.
     */
    public static class LegacyMediaStore extends ContentProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A device with storage and camera, whose permissions are granted. */
    public static void cameraReady() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildContentProvider(LegacyMediaStore.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps submit on the picker shown last. */
    public static void submitPicker() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The certification form, once its saved data has reached the steps. */
    public static ActUserMerchantCertification openCertification() {
        ActUserMerchantCertification form = Robolectric.setupActivity(ActUserMerchantCertification.class);
        await(() -> ((FragCardInfoUploadFragment) form.steps.get(0)).realName != null);
        return form;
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

    /** The system's permission prompt, answered the same for every permission asked. */
    public static void answer(Activity screen, int result) {
        Intent prompt = shadowOf(screen).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, prompt.getAction());
        String[] asked = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        shadowOf(screen).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra(
                "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** Opens a list page a screen started and taps an item of it. */
    public static <T extends Activity> T pick(Class<T> page, Intent started, int item) {
        T list = Robolectric.buildActivity(page, started).setup().get();
        ListView listView = ((ListPageActivity<?>) list).listView;
        await(() -> listView.getAdapter() != null);
        listView.performItemClick(null, item, item);
        return list;
    }
}
