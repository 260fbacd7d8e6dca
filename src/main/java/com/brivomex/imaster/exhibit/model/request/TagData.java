/*
 * Moves a label's id and name between screens through an Android Parcel. create builds one
 * directly. The Parcel constructor and CREATOR rebuild it on the receiving side from what
 * writeToParcel wrote.
 */
package com.brivomex.imaster.exhibit.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chosen label (id and name), handed between the filter and demand-publish screens.
 */
public class TagData implements Parcelable {

    private String tagId;
    private String tagName;

    public static TagData create(String tagId, String tagName) {
        TagData data = new TagData();
        data.tagId = tagId;
        data.tagName = tagName;
        return data;
    }

    public TagData() {
    }

    /**
     * Reads tagId and then tagName, the same order writeToParcel writes them. Changing the order
     * on one side only would swap the two values.
     */
    protected TagData(Parcel in) {
        tagId = in.readString();
        tagName = in.readString();
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor above. Null strings are written and read
        // back as null.
        dest.writeString(tagId);
        dest.writeString(tagName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this field. The framework calls it to rebuild single instances and
     * arrays from a Parcel.
     */
    public static final Creator<TagData> CREATOR = new Creator<TagData>() {
        @Override
        public TagData createFromParcel(Parcel in) {
            return new TagData(in);
        }

        @Override
        public TagData[] newArray(int size) {
            return new TagData[size];
        }
    };
}
