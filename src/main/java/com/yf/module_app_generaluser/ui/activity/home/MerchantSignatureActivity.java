/*
 * Collects a handwritten signature on a SignaturePad, writes it as a PNG in the cache directory
 * and uploads it through uploadPhoto under the sub-path signature with type 7. When the answer
 * comes back as an AuthUploadIDCardBean, its image path returns to the caller with RESULT_OK and
 * the screen closes. A failure shows a toast and leaves the screen open for another try. The name
 * and address arrive as intent extras and are only displayed.
 */
package com.yf.module_app_generaluser.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.app.contract.auth.AuthUploadPresenter;
import com.common.app.contract.auth.AuthUploadView;
import com.yf.module_app_generaluser.R;
import com.yf.module_basetool.base.BaseActivity;
import com.yf.module_basetool.base.BaseLazyLoadFragment;
import com.yf.module_basetool.utils.SPTool;
import com.yf.module_basetool.utils.ToastTool;
import com.yf.module_bean.main.logon.CommonPhoneCodeBean;
import com.yf.module_bean.publicbean.AuthUploadIDCardBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

/**
 * The merchant signs for its name and address; the signed image is uploaded and its server path
 * answered as "mercSignature".
 */
public class MerchantSignatureActivity extends BaseActivity implements AuthUploadView {

    @Inject
    public AuthUploadPresenter presenter;
    public SignaturePad pad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_merchant_signature);
        presenter.takeView(this);
        initBar();
        initView();
    }

    @Override
    public void initBar() {
        mBarBuilder.setTitle(getString(R.string.act_merchant_signature_title)).setBack(true).build();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_signature_name)).setText(getIntent().getStringExtra("mercFullName"));
        ((TextView) findViewById(R.id.tv_signature_address)).setText(getIntent().getStringExtra("mercAddress"));
        // The pad is made in code and added to fill the frame from the layout.
        pad = new SignaturePad(this);
        ((FrameLayout) findViewById(R.id.fl_signature_pad)).addView(pad, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        findViewById(R.id.btn_signature_clear).setOnClickListener(v -> pad.clear());
        findViewById(R.id.btn_signature_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // A path with nothing drawn since the last clear means there is nothing to write or
        // upload.
        if (pad.isEmpty()) {
            ToastTool.showToastShort(getString(R.string.act_merchant_signature_empty));
            return;
        }
        // The time in the name gives each attempt its own file in the cache directory.
        File file = new File(getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            pad.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A write failure shows the message and stops before any upload.
            ToastTool.showToast(e.getMessage());
            return;
        }
        presenter.uploadPhoto(file, SPTool.getInt(this, "LOGON_TYPE") + "", "signature", "7");
    }

    @Override
    public void setRequestReturn(Object requestReturn) {
        // Only an upload answer closes the screen; other answer types are ignored.
        if (requestReturn instanceof AuthUploadIDCardBean) {
            setResult(RESULT_OK, new Intent().putExtra("mercSignature", ((AuthUploadIDCardBean) requestReturn).getImgPath()));
            finish();
        }
    }

    @Override
    public void requestFailBack(String message) {
        ToastTool.showToast(message);
    }

    @Override
    protected void onDestroy() {
        presenter.dropView();
        super.onDestroy();
    }

    /** Draws the strokes of a finger. */
    public static class SignaturePad extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public SignaturePad(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            // The width is in pixels, so the stroke looks thinner on denser screens.
            paint.setStrokeWidth(6);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A down event starts a new stroke. Every other action, including move, up and cancel,
            // adds a line to the touch point, so lifting the finger and touching again does not
            // join two strokes.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true keeps the rest of the gesture's events coming to this view.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        boolean isEmpty() {
            return path.isEmpty();
        }

        void clear() {
            // Resetting the path makes isEmpty true again, so submit refuses until something new
            // is drawn.
            path.reset();
            invalidate();
        }

        Bitmap toBitmap() {
            // Math.max keeps the bitmap at least 1 by 1, because createBitmap throws on a zero
            // size when the view has not been laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            // draw paints the white background and then the path from onDraw, so the saved image
            // has no transparent areas.
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }

    /**
     * This screen never asks for an SMS code, so the callback has nothing to do.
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
