/*
 * Stand-in for the Cloudwalk bank-card OCR camera (a device SDK, not to be had here): the person
 * types the card number the camera would have read; OK answers result code 888 with "cardNum".
 */
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CloudwalkBankCardOCRActivity extends Activity {
    public static final int RESULT_CARD = 888;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        EditText number = new EditText(this);
        number.setHint("银行卡号");
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            setResult(RESULT_CARD, new Intent().putExtra("cardNum", number.getText().toString().trim()));
            finish();
        });
        column.addView(number);
        column.addView(done);
        setContentView(column);
    }
}
