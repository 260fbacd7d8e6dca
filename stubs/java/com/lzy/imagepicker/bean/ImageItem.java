/* Stand-in for the app's fork of lzy ImagePicker (com.lzy.widget:imagepicker, not served by any registry): only the
 * members this app calls. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** A picked image: its file path, size in bytes and pixel size. Two items are equal when their paths are. */
public class ImageItem implements Serializable {

    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    public long addTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        String other = ((ImageItem) o).path;
        return path != null ? path.equalsIgnoreCase(other) : other == null;
    }

    @Override
    public int hashCode() {
        return path != null ? path.toLowerCase(java.util.Locale.ROOT).hashCode() : 0;
    }
}
