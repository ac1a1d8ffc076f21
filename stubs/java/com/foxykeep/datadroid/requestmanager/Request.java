package com.foxykeep.datadroid.requestmanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for DataDroid's Request (the library is not served): a request type and its
 * parameters.
 */
public final class Request implements Parcelable {
    private final int type;
    private final Bundle params;

    public Request(int type) {
        this(type, new Bundle());
    }

    private Request(int type, Bundle params) {
        this.type = type;
        this.params = params;
    }

    /** The request type, which picks the operation that runs it. */
    public int getRequestType() {
        return type;
    }

    public Request put(String key, int value) {
        params.putInt(key, value);
        return this;
    }

    public Request put(String key, long value) {
        params.putLong(key, value);
        return this;
    }

    /** The int parameter under key, 0 when absent. */
    public int getInt(String key) {
        Object value = params.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** The long parameter under key, 0 when absent. */
    public long getLong(String key) {
        Object value = params.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeBundle(params);
    }

    public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel source) {
            return new Request(source.readInt(), source.readBundle(Request.class.getClassLoader()));
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
}
