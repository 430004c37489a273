/*
 * Stand-in for the Cloudwalk ID-card OCR camera (a device SDK, not to be had here): the person
 * types what the camera would have read. It answers RESULT_OK with the card picture it writes
 * under FILEPATH_KEY and, for the front (ocr_flag 1), "id", "name", "address"; for the back
 * (ocr_flag 0), "validdate1" and "validdate2".
 */
package cn.cloudwalk.libproject;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class OcrCameraActivity extends Activity {
    public static final String FILEPATH_KEY = "filepath";

    private String[] keys;
    private EditText[] fields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean front = getIntent().getIntExtra("ocr_flag", 1) == 1;
        keys = front ? new String[]{"name", "id", "address"} : new String[]{"validdate1", "validdate2"};
        String[] hints = front ? new String[]{"姓名", "身份证号", "住址"} : new String[]{"有效期始 yyyyMMdd", "有效期止 yyyyMMdd"};
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        fields = new EditText[keys.length];
        for (int i = 0; i < keys.length; i++) {
            fields[i] = new EditText(this);
            fields[i].setHint(hints[i]);
            fields[i].setTag(keys[i]);
            column.addView(fields[i]);
        }
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> finishWithCard(front));
        column.addView(done);
        setContentView(column);
    }

    private void finishWithCard(boolean front) {
        File picture = new File(getCacheDir(), "ocr_" + System.currentTimeMillis() + ".jpg");
        Bitmap card = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        card.eraseColor(front ? Color.rgb(66, 133, 244) : Color.rgb(52, 168, 83));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent().putExtra(FILEPATH_KEY, picture.getAbsolutePath());
        for (int i = 0; i < keys.length; i++) {
            result.putExtra(keys[i], fields[i].getText().toString().trim());
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
