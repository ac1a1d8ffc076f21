package com.xw.datadroid.operation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One app or wallpaper of the store as the operations and load-more tasks hand it to the pages,
 * lists and dialogs.
 */
public class AppInfoItem implements Parcelable {
    /** Statistics: resource id */
    public long resId;
    /** Statistics: resource flag */
    public int resFlag;
    /** Statistics: type flag */
    public int typeFlag;
    public String name;
    public String packageName;
    public int versionCode;
    public String versionName;
    public String iconUrl;
    /** Grid and preview image */
    public String imageUrl;
    public String tagImageUrl;
    /** Dynamic preview package */
    public String zipUrl;
    /** Where the app is got: a market link, a web page or the APK */
    public String downloadUrl;
    /** Share page (share prefix + package) a tap opens instead of the preview; the promotion dialog opens it too */
    public String shareUrl;
    /** Has a dynamic preview */
    public boolean isPreview;
    public String description;
    public String details;
    public String recommendation;
    public String updateNote;
    public String updateTime;
    public long downloadCount;
    public long appSize;
    /** Screenshots */
    public List<String> images;
    /** Appended to the download button label */
    public String labelSuffix;
    public int displayType;
    public String extraData;
    public boolean highlighted;
    public boolean downloading;
    public int state;
    public int progress;
    /** Position in the list showing it */
    public int position;

    public AppInfoItem() {
    }

    private AppInfoItem(Parcel in) {
        resId = in.readLong();
        resFlag = in.readInt();
        typeFlag = in.readInt();
        name = in.readString();
        packageName = in.readString();
        versionCode = in.readInt();
        versionName = in.readString();
        iconUrl = in.readString();
        imageUrl = in.readString();
        tagImageUrl = in.readString();
        zipUrl = in.readString();
        downloadUrl = in.readString();
        shareUrl = in.readString();
        isPreview = in.readByte() != 0;
        description = in.readString();
        details = in.readString();
        recommendation = in.readString();
        updateNote = in.readString();
        updateTime = in.readString();
        downloadCount = in.readLong();
        appSize = in.readLong();
        images = in.createStringArrayList();
        labelSuffix = in.readString();
        displayType = in.readInt();
        extraData = in.readString();
        highlighted = in.readByte() != 0;
        downloading = in.readByte() != 0;
        state = in.readInt();
        progress = in.readInt();
        position = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(resId);
        dest.writeInt(resFlag);
        dest.writeInt(typeFlag);
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeString(iconUrl);
        dest.writeString(imageUrl);
        dest.writeString(tagImageUrl);
        dest.writeString(zipUrl);
        dest.writeString(downloadUrl);
        dest.writeString(shareUrl);
        dest.writeByte((byte) (isPreview ? 1 : 0));
        dest.writeString(description);
        dest.writeString(details);
        dest.writeString(recommendation);
        dest.writeString(updateNote);
        dest.writeString(updateTime);
        dest.writeLong(downloadCount);
        dest.writeLong(appSize);
        dest.writeStringList(images);
        dest.writeString(labelSuffix);
        dest.writeInt(displayType);
        dest.writeString(extraData);
        dest.writeByte((byte) (highlighted ? 1 : 0));
        dest.writeByte((byte) (downloading ? 1 : 0));
        dest.writeInt(state);
        dest.writeInt(progress);
        dest.writeInt(position);
    }

    public static final Parcelable.Creator<AppInfoItem> CREATOR = new Parcelable.Creator<AppInfoItem>() {
        @Override
        public AppInfoItem createFromParcel(Parcel in) {
            return new AppInfoItem(in);
        }

        @Override
        public AppInfoItem[] newArray(int size) {
            return new AppInfoItem[size];
        }
    };
}
