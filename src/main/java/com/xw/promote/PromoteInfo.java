/*
 * Carries one banner promotion as a Parcelable so it can travel in Bundles and Intents.
 * writeToParcel writes the id and then five strings. The private Parcel constructor reads them
 * back in exactly that order, and CREATOR is what Android calls to rebuild instances and arrays.
 */
package com.xw.promote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One promotion of the recommend page's banner: its image, and what a tap does (type "browse"
 * opens url).
 */
public class PromoteInfo implements Parcelable {
    public long id;
    public String title;
    public String imageUrl;
    public String description;
    public String url;
    public String type;

    public PromoteInfo() {
    }

    /**
     * Reads must mirror writeToParcel in order and type; adding a field on only one side shifts
     * every later value, e.g. url would land in description.
     */
    private PromoteInfo(Parcel in) {
        id = in.readLong();
        title = in.readString();
        imageUrl = in.readString();
        description = in.readString();
        url = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(description);
        dest.writeString(url);
        dest.writeString(type);
    }

    public static final Parcelable.Creator<PromoteInfo> CREATOR = new Parcelable.Creator<PromoteInfo>() {
        @Override
        public PromoteInfo createFromParcel(Parcel in) {
            return new PromoteInfo(in);
        }

        @Override
        public PromoteInfo[] newArray(int size) {
            return new PromoteInfo[size];
        }
    };
}
