/*
 * Holds three page switches, all on by default, and moves them between processes as a Parcelable.
 */
package com.prisanex.setting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which pages the main screen shows, as the store server's UI config sets them.
 */
public class UISettings implements Parcelable {
    public boolean showDrawerPage = true;
    public boolean showRecommendPage = true;
    public boolean showLatestPage = true;

    public UISettings() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; any nonzero int reads as true.
     */
    UISettings(Parcel in) {
        showDrawerPage = in.readInt() != 0;
        showRecommendPage = in.readInt() != 0;
        showLatestPage = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each switch goes out as 1 or 0; changing this order or adding a field needs the same
        // change in the Parcel constructor.
        dest.writeInt(showDrawerPage ? 1 : 0);
        dest.writeInt(showRecommendPage ? 1 : 0);
        dest.writeInt(showLatestPage ? 1 : 0);
    }

    public static final Creator<UISettings> CREATOR = new Creator<UISettings>() {
        @Override
        public UISettings createFromParcel(Parcel in) {
            return new UISettings(in);
        }

        @Override
        public UISettings[] newArray(int size) {
            return new UISettings[size];
        }
    };
}
