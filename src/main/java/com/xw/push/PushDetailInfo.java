/*
 * Carries one push message as a Parcelable so it can travel in Bundles and Intents: its display
 * text, icon, alert settings and tap extras. writeToParcel writes the ten fields in a fixed order.
 * The private Parcel constructor reads them back in that same order, and CREATOR rebuilds
 * instances and arrays for Android.
 */
package com.xw.push;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * One push message: what the notification shows, when and how it alerts, and in extras what a tap
 * does ("action" startActivity/startService/download/browse with "activity", "service" or "url").
 */
public class PushDetailInfo implements Parcelable {
    public long id;
    public String title;
    public String content;
    public String icon;
    /** An AlertType value. */
    public int alertMode;
    /** Times of day, "HH", "HH:mm" or "HH:mm:ss". */
    public List<String> alertTimes;
    public String valid;
    public Map<String, String> extras;
    public String updateTag;
    public int alertRound;

    public PushDetailInfo() {
    }

    /**
     * readHashMap returns a raw Map, hence the unchecked assignment; the String class loader is
     * enough while the map holds only strings.
     */
    @SuppressWarnings("unchecked")
    private PushDetailInfo(Parcel in) {
        id = in.readLong();
        title = in.readString();
        content = in.readString();
        icon = in.readString();
        alertMode = in.readInt();
        // createStringArrayList pairs with writeStringList, and a null list written there comes
        // back as null.
        alertTimes = in.createStringArrayList();
        valid = in.readString();
        // writeMap also encodes a null map, which readHashMap restores as null rather than as an
        // empty map.
        extras = in.readHashMap(String.class.getClassLoader());
        updateTag = in.readString();
        alertRound = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(icon);
        dest.writeInt(alertMode);
        dest.writeStringList(alertTimes);
        dest.writeString(valid);
        dest.writeMap(extras);
        dest.writeString(updateTag);
        dest.writeInt(alertRound);
    }

    public static final Parcelable.Creator<PushDetailInfo> CREATOR = new Parcelable.Creator<PushDetailInfo>() {
        @Override
        public PushDetailInfo createFromParcel(Parcel in) {
            return new PushDetailInfo(in);
        }

        @Override
        public PushDetailInfo[] newArray(int size) {
            return new PushDetailInfo[size];
        }
    };
}
