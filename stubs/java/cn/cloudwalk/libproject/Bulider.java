/*
 * Stand-in for the Cloudwalk OCR SDK's settings (a vendor SDK, not to be had here). It holds no
 * licence key.
 */
package cn.cloudwalk.libproject;

public class Bulider {
    public static String licence = "";
}
