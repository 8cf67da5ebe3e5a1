/*
 * Stand-in for Album's screen style. The stand-in screens take the app's theme, so it holds
 * nothing.
 */
package com.yanzhenjie.album.api.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class Widget implements Parcelable {
    public static Widget getDefaultWidget(Context context) {
        return new Widget();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Widget> CREATOR = new Creator<Widget>() {
        @Override
        public Widget createFromParcel(Parcel in) {
            return new Widget();
        }

        @Override
        public Widget[] newArray(int size) {
            return new Widget[size];
        }
    };
}
