package com.yf.module_basetool.utils.imgutil;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers.
 */
public class ImageTool {

    /**
     * Writes the bitmap as JPEG to path, lowering the quality until it fits maxBytes. Null when
     * there is no bitmap or the file cannot be written.
     */
    public static File compressByQuality(Bitmap bitmap, long maxBytes, String path, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (recycle) {
            bitmap.recycle();
        }
        File file = new File(path);
        try (FileOutputStream fileOut = new FileOutputStream(file)) {
            out.writeTo(fileOut);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
