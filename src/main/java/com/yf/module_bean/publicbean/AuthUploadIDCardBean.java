/*
 * Wraps the one image path the server returns for an upload, and is Parcelable so it can be passed
 * between screens in an intent or bundle.
 */
package com.yf.module_bean.publicbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The server's record of an uploaded image.
 */
public class AuthUploadIDCardBean implements Parcelable {
    public String imgPath;

    public String getImgPath() {
        return imgPath;
    }

    /**
     * Must read fields in the same order writeToParcel writes them; with only imgPath that is one
     * string, but any added field needs the same place in both methods.
     */
    protected AuthUploadIDCardBean(Parcel in) {
        imgPath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR field to rebuild the bean from a parcel.
     */
    public static final Creator<AuthUploadIDCardBean> CREATOR = new Creator<AuthUploadIDCardBean>() {
        @Override
        public AuthUploadIDCardBean createFromParcel(Parcel in) {
            return new AuthUploadIDCardBean(in);
        }

        @Override
        public AuthUploadIDCardBean[] newArray(int size) {
            return new AuthUploadIDCardBean[size];
        }
    };
}
