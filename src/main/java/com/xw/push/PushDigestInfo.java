/*
 * Carries one entry of the push digest list as a Parcelable so it can travel in Bundles and
 * Intents. The entry is its id, type and title. The private Parcel constructor reads a long, an
 * int and a string in the order writeToParcel writes them, and changing one side alone misaligns
 * every later field.
 */
package com.xw.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One push message as the digest list names it; its detail is asked for by id.
 */
public class PushDigestInfo implements Parcelable {
    public long id;
    public int type;
    public String title;

    public PushDigestInfo() {
    }

    private PushDigestInfo(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<PushDigestInfo> CREATOR = new Parcelable.Creator<PushDigestInfo>() {
        @Override
        public PushDigestInfo createFromParcel(Parcel in) {
            return new PushDigestInfo(in);
        }

        @Override
        public PushDigestInfo[] newArray(int size) {
            return new PushDigestInfo[size];
        }
    };
}
