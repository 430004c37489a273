/*
 * Stand-in for the camera code-scanner module (a device module, not to be had here): what a scan
 * tells its caller.
 */
package com.my.camera.scancamera.interfaces;

import com.google.zxing.Result;

public interface OnRxScanerListener {
    void onSuccess(String type, Result result);

    void onFail(String type, String message);
}
