package com.brivomex.imaster.exhibit.message.exhibitors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;

import com.brivomex.imaster.exhibit.message.exhibitors.model.PhotoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * The image viewer starts inside the list it was given, and a thumbnail without known bounds stays
 * without bounds.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoInfoTest {

    @Test
    public void startPositionIsKeptInsideTheImages() {
        // Callers pass the tapped cell's index with a one-image list.
        assertEquals(0, PhotoInfo.create(Collections.singletonList("a"), null, 2).getPosition());
        assertEquals(1, PhotoInfo.create(Arrays.asList("a", "b", "c"), null, 1).getPosition());
    }

    @Test
    public void boundsFollowTheImagesIndex() {
        PhotoInfo info = PhotoInfo.create(Arrays.asList("a", "b"), Arrays.asList(null, new Rect(1, 2, 3, 4)), 0);
        assertNull(info.getBounds(0));
        assertEquals(new Rect(1, 2, 3, 4), info.getBounds(1));
        assertNull(info.getBounds(5));
    }
}
