/*
 * Holds the five strings of one visitor and carries them between screens through Android's Parcel.
 * writeToParcel writes id, company name, visitor name, IM account and portrait in that order. The
 * Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.brivomex.imaster.exhibit.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Visitor to invite, passed between screens as a Parcelable.
 */
public class InviteBean implements Parcelable {

    private String id;
    /** Company name. */
    private String visitorEnName;
    private String visitorName;
    private String easemobAccount;
    private String headPortrait;

    public InviteBean(String id, String visitorEnName, String visitorName, String easemobAccount, String headPortrait) {
        this.id = id;
        this.visitorEnName = visitorEnName;
        this.visitorName = visitorName;
        this.easemobAccount = easemobAccount;
        this.headPortrait = headPortrait;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, dropping or reordering a field in
     * one method but not the other shifts every later string into the wrong field.
     */
    protected InviteBean(Parcel in) {
        id = in.readString();
        visitorEnName = in.readString();
        visitorName = in.readString();
        easemobAccount = in.readString();
        headPortrait = in.readString();
    }

    /**
     * Required by the Parcelable contract: the framework calls it to rebuild single instances and
     * arrays when the bean is read back from an Intent or Bundle.
     */
    public static final Creator<InviteBean> CREATOR = new Creator<InviteBean>() {
        @Override
        public InviteBean createFromParcel(Parcel in) {
            return new InviteBean(in);
        }

        @Override
        public InviteBean[] newArray(int size) {
            return new InviteBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getVisitorEnName() {
        return visitorEnName;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    @Override
    public int describeContents() {
        // Only plain strings are written, with no file descriptors, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(visitorEnName);
        dest.writeString(visitorName);
        dest.writeString(easemobAccount);
        dest.writeString(headPortrait);
    }
}
