/*
 * Checks a two-button dialog fragment. show places it in a plain FragmentActivity with a listener
 * that records each callback as "no" or "ok" in clicks, and the tests then read the dialog's
 * views. They cover which titles, buttons and divider are hidden when their texts are empty or the
 * "cancle" type is set. They also check whether the cancelable flag given to newInstance is kept,
 * and which callback each button and the close icon fire.
 */
package com.yf.module_basetool.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.yf.module_basetool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonSystemDialogTwoFragmentTest {

    /**
     * JUnit builds a new instance per test, so the list starts empty in each test and collects the
     * clicks of every dialog shown within it.
     */
    private final List<String> clicks = new ArrayList<>();

    /**
     * The listener is set before show so it is in place when the view is built; idling the main
     * looper runs the fragment transaction, without which getView would still be null.
     */
    private View show(CommonSystemDialogTwoFragment dialog) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        dialog.setOnCancelClick(new CommonSystemDialogTwoFragment.OnCancelClick() {
            @Override
            public void cancelNo() {
                clicks.add("no");
            }

            @Override
            public void cancelOk() {
                clicks.add("ok");
            }
        });
        dialog.show(activity.getSupportFragmentManager().beginTransaction(), "cancle");
        ShadowLooper.idleMainLooper();
        return dialog.getView();
    }

    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    @Test
    public void showsBothTitlesAndReportsEachButton() {
        // The five-argument form takes no cancelable flag, and the test expects the dialog to be
        // cancelable then.
        CommonSystemDialogTwoFragment dialog = CommonSystemDialogTwoFragment.newInstance("标题", "内容", "取消", "确定", 0);
        View root = show(dialog);

        assertEquals("标题", text(root, R.id.tv_dialog_sing_out_first_title).getText().toString());
        assertEquals("内容", text(root, R.id.tv_dialog_sing_out_second_title).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.dia_sign_out_divider).getVisibility());
        assertTrue(dialog.isCancelable());

        root.findViewById(R.id.dia_sign_out_no).performClick();
        root.findViewById(R.id.dia_sign_out_ok).performClick();
        // The close icon reports through cancelNo, so the three taps give "no", "ok", "no" in that
        // order.
        root.findViewById(R.id.ivCancle).performClick();
        assertEquals("[no, ok, no]", clicks.toString());
    }

    @Test
    public void emptyTextsAreHiddenAndTheFlagIsKept() {
        // An empty title and an empty left text hide the first title, the left button and the
        // divider, while the right button stays; the false flag comes back from isCancelable.
        CommonSystemDialogTwoFragment dialog = CommonSystemDialogTwoFragment.newInstance("", "内容", "", "确定", false, 0);
        View root = show(dialog);

        assertEquals(View.GONE, root.findViewById(R.id.tv_dialog_sing_out_first_title).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.dia_sign_out_no).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.dia_sign_out_divider).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.dia_sign_out_ok).getVisibility());
        assertFalse(dialog.isCancelable());

        // In the mirror case, an empty second title and an empty right text hide that title, the
        // right button and the divider, and true is kept.
        dialog = CommonSystemDialogTwoFragment.newInstance("标题", "", "取消", "", true, 0);
        root = show(dialog);
        assertEquals(View.GONE, root.findViewById(R.id.tv_dialog_sing_out_second_title).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.dia_sign_out_ok).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.dia_sign_out_divider).getVisibility());
        assertTrue(dialog.isCancelable());
    }

    @Test
    public void cancelTypeKeepsOnlyTheRightButtonAndTheCloseIcon() {
        CommonSystemDialogTwoFragment dialog = CommonSystemDialogTwoFragment.newInstance("标题", "内容", "取消", "确定", false, 0);
        // Set before show; the test expects the left button and the divider hidden even though
        // both button texts are given.
        dialog.setDialogType("cancle");
        View root = show(dialog);
        assertEquals(View.GONE, root.findViewById(R.id.dia_sign_out_no).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.dia_sign_out_divider).getVisibility());

        // A tap on the dialog's content does not dismiss it, and the dialog is still added
        // afterwards.
        root.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isAdded());
        root.findViewById(R.id.ivCancle).performClick();
        // Only the close icon's callback is recorded, since the tap on the root fires none.
        assertEquals("[no]", clicks.toString());
    }
}
