/*
 * Shows a dialog with two titles and two buttons, whose texts, background and cancelable flag
 * travel in the fragment arguments. A newInstance factory packs the values into a Bundle, onCreate
 * copies them into instance fields, and onCreateView builds the layout from those fields, hiding
 * any title or button whose text is empty. The dialog type and the click callback are plain
 * fields, so setDialogType must run before the view is created for the type to matter. Button and
 * close-icon taps are only forwarded to OnCancelClick and do not dismiss the dialog themselves.
 */
package com.yf.module_basetool.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yf.module_basetool.R;
import com.yf.module_basetool.utils.DataTool;

public class CommonSystemDialogTwoFragment extends DialogFragment {

    /**
     * The keys are static; each instance reads its own arguments into the values in onCreate.
     */
    public static String mFirstTitle = "firstTitle";
    public String mFirstTitleStr;
    public static String mSecondTitle = "secondTitle";
    public String mSecondTitleStr;
    public static String mBtnLeft = "mBtnLeftStr";
    public String mBtnLeftStr;
    public static String mBtnRight = "mBtnRightStr";
    public String mBtnRightStr;
    public static String mIsCancel = "mIsCancelableStr";
    public boolean mIsCancelable = true;
    public static String mContentBg = "contentBg";
    public int mContentBgRes;

    /**
     * Leaves the cancelable flag out of the Bundle, so onCreate falls back to its default of true.
     * contentBg is a resource id applied to the content layout's background.
     */
    public static CommonSystemDialogTwoFragment newInstance(String firstTitle, String secondTitle, String btnLeft, String btnRight, int contentBg) {
        CommonSystemDialogTwoFragment commonSystemDialogTwoFragment = new CommonSystemDialogTwoFragment();
        Bundle args = new Bundle();
        args.putString(mFirstTitle, firstTitle);
        args.putString(mSecondTitle, secondTitle);
        args.putString(mBtnLeft, btnLeft);
        args.putString(mBtnRight, btnRight);
        args.putInt(mContentBg, contentBg);
        commonSystemDialogTwoFragment.setArguments(args);
        // onCreate calls setCancelable again from the arguments, which resolves to the same true
        // value here.
        commonSystemDialogTwoFragment.setCancelable(true);
        return commonSystemDialogTwoFragment;
    }

    /**
     * Stores isCancelable in the arguments, so onCreate reapplies it each time it runs, including
     * after the fragment is recreated.
     */
    public static CommonSystemDialogTwoFragment newInstance(String firstTitle, String secondTitle, String btnLeft, String btnRight, boolean isCancelable, int contentBg) {
        CommonSystemDialogTwoFragment commonSystemDialogTwoFragment = new CommonSystemDialogTwoFragment();
        Bundle args = new Bundle();
        args.putString(mFirstTitle, firstTitle);
        args.putString(mSecondTitle, secondTitle);
        args.putString(mBtnLeft, btnLeft);
        args.putString(mBtnRight, btnRight);
        args.putBoolean(mIsCancel, isCancelable);
        args.putInt(mContentBg, contentBg);
        commonSystemDialogTwoFragment.setArguments(args);

        return commonSystemDialogTwoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置对话框样式为自定义样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.myFragmentDialogStyle);
        // getArguments() is used without a null check, so the fragment has to be built through one
        // of the newInstance factories. Missing keys give null strings and a background id of 0.
        mIsCancelable = getArguments().getBoolean(mIsCancel, true);
        setCancelable(mIsCancelable);
        mFirstTitleStr = getArguments().getString(mFirstTitle);
        mSecondTitleStr = getArguments().getString(mSecondTitle);
        mBtnLeftStr = getArguments().getString(mBtnLeft);
        mBtnRightStr = getArguments().getString(mBtnRight);
        mContentBgRes = getArguments().getInt(mContentBg);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_system_two, container, false);
        // Tapping the root view dismisses a cancelable dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelable()) {
                    dismiss();
                }
            }
        });
        RelativeLayout contentLayout = view.findViewById(R.id.Rl_Content);
        TextView firstTitle = view.findViewById(R.id.tv_dialog_sing_out_first_title);
        TextView secondTitle = view.findViewById(R.id.tv_dialog_sing_out_second_title);
        // Long secondary text scrolls inside its TextView instead of making the dialog taller.
        secondTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        TextView signOutNo = view.findViewById(R.id.dia_sign_out_no);
        ImageView closeIcon = view.findViewById(R.id.ivCancle);
        TextView signOutOk = view.findViewById(R.id.dia_sign_out_ok);
        View divider = view.findViewById(R.id.dia_sign_out_divider);
        // With a background id of 0, setBackgroundResource removes the background instead of
        // setting one.
        contentLayout.setBackgroundResource(mContentBgRes);
        // Example: newInstance("Sign out?", "", "No", "Yes", bg) shows only the first title, plus
        // both buttons separated by the divider.
        if (DataTool.isEmpty(mFirstTitleStr)) {
            firstTitle.setVisibility(View.GONE);
        } else {
            firstTitle.setVisibility(View.VISIBLE);
            firstTitle.setText(mFirstTitleStr);
        }
        if (DataTool.isEmpty(mSecondTitleStr)) {
            secondTitle.setVisibility(View.GONE);
        } else {
            secondTitle.setVisibility(View.VISIBLE);
            secondTitle.setText(mSecondTitleStr);
        }
        if ("cancle".equals(type)) {
            signOutNo.setVisibility(View.GONE);
        } else {
            signOutNo.setVisibility(View.VISIBLE);
        }
        // An empty label, or the left one of a "cancle" dialog, hides its button and the divider.
        // The divider keeps its layout visibility only when both buttons are shown.
        if (DataTool.isEmpty(mBtnLeftStr) || "cancle".equals(type)) {
            signOutNo.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            signOutNo.setVisibility(View.VISIBLE);
            signOutNo.setText(mBtnLeftStr);
        }
        if (DataTool.isEmpty(mBtnRightStr)) {
            signOutOk.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            signOutOk.setVisibility(View.VISIBLE);
            signOutOk.setText(mBtnRightStr);
        }

        signOutNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered callback this button does nothing, and the dialog stays
                // open because this branch never calls dismiss.
                if (onCancelClick != null) {
                    onCancelClick.cancelNo();
                }
            }
        });
        signOutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClick != null) {
                    onCancelClick.cancelOk();
                }
            }
        });
        // The close icon reports the same cancelNo event as the left button, so a listener cannot
        // tell the two apart.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClick != null) {
                    onCancelClick.cancelNo();
                }
            }
        });
        return view;
    }

    public OnCancelClick onCancelClick;
    /**
     * Only the literal "cancle" changes the layout. Any other value, including null, lets the left
     * button's visibility depend on its label alone.
     */
    public String type;

    /**
     * The type is read only in onCreateView, so a change made after the view exists has no effect
     * until the view is rebuilt.
     */
    public void setDialogType(String type) {
        this.type = type;
    }

    public void setOnCancelClick(OnCancelClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    /**
     * cancelNo is fired by both the left button and the close icon, and cancelOk by the right
     * button.
     */
    public interface OnCancelClick {
        void cancelNo();

        void cancelOk();
    }
}
