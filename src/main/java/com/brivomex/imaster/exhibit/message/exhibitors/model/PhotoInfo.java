package com.brivomex.imaster.exhibit.message.exhibitors.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The images handed to the image viewer: their urls, the on-screen bounds of each thumbnail (an entry
 * may be null, or the whole list absent, when a thumbnail's place is unknown) and the image to start on.
 */
public class PhotoInfo implements Parcelable {

    private final ArrayList<String> urls;
    private final ArrayList<Rect> bounds;
    private final int position;

    private PhotoInfo(ArrayList<String> urls, ArrayList<Rect> bounds, int position) {
        this.urls = urls;
        this.bounds = bounds;
        this.position = position;
    }

    /**
     * position is kept inside the list (a single image always opens at 0), so the viewer never starts
     * past the end.
     */
    public static PhotoInfo create(List<String> urls, List<Rect> bounds, int position) {
        ArrayList<String> urlList = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                if (url != null) {
                    urlList.add(url.trim());
                }
            }
        }
        ArrayList<Rect> boundList = new ArrayList<>();
        if (bounds != null) {
            for (Rect rect : bounds) {
                boundList.add(rect == null ? null : new Rect(rect));
            }
        }
        int start = Math.max(0, Math.min(position, urlList.size() - 1));
        return new PhotoInfo(urlList, boundList, start);
    }

    public List<String> getUrls() {
        return urls;
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return urls.size();
    }

    /** The thumbnail bounds of the image at index, or null when unknown. */
    public Rect getBounds(int index) {
        return index >= 0 && index < bounds.size() ? bounds.get(index) : null;
    }

    protected PhotoInfo(Parcel in) {
        urls = in.createStringArrayList();
        bounds = new ArrayList<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            bounds.add(in.readInt() == 1 ? Rect.CREATOR.createFromParcel(in) : null);
        }
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(urls);
        dest.writeInt(bounds.size());
        for (Rect rect : bounds) {
            if (rect == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                rect.writeToParcel(dest, flags);
            }
        }
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel in) {
            return new PhotoInfo(in);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
