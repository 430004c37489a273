/*
 * Stand-in for the camera code-scanner module (a device module, not to be had here): the person
 * types the code the camera would have read; OK hands it to the listener set beforehand, as a
 * zxing Result, or reports a failure when nothing was typed.
 */
package com.my.camera.scancamera.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.my.camera.scancamera.interfaces.OnRxScanerListener;

public class ActivityScanerCode extends Activity {
    private static OnRxScanerListener listener;

    public static void setScanerListener(OnRxScanerListener scanerListener) {
        listener = scanerListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        EditText code = new EditText(this);
        code.setHint("扫描到的条码");
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            if (text.isEmpty()) {
                listener.onFail("CODE_128", "no code");
            } else {
                listener.onSuccess("CODE_128", new Result(text, null, null, BarcodeFormat.CODE_128));
            }
            finish();
        });
        column.addView(code);
        column.addView(done);
        setContentView(column);
    }
}
