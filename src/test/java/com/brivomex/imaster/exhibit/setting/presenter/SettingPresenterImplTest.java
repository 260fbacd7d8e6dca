/*
 * Calls two static helpers of SettingPresenterImpl directly: isNewer, the version comparison, and
 * firstIcon, the choice of launch-picture address.
 */
package com.brivomex.imaster.exhibit.setting.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivomex.imaster.exhibit.model.response.AppLaunchPictureListResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules the splash start rests on: when an update is offered, which picture becomes the ad. */
@RunWith(RobolectricTestRunner.class)
public class SettingPresenterImplTest {

    @Test
    public void versionsCompareNumberByNumber() {
        // Parts compare as numbers, so 10 beats 9 although "1.10" sorts before "1.9" as text.
        // Since 1.2.1 beats 1.2 but 1.2.0 does not, a missing part acts as 0.
        assertTrue(SettingPresenterImpl.isNewer("1.10.0", "1.9.2"));
        assertTrue(SettingPresenterImpl.isNewer("2.0", "1.9.9"));
        assertTrue(SettingPresenterImpl.isNewer("1.2.1", "1.2"));
        assertFalse(SettingPresenterImpl.isNewer("1.2.0", "1.2"));
        assertFalse(SettingPresenterImpl.isNewer("1.9.2", "1.10.0"));
        // An empty candidate is not newer than 1.0, while 1.0 counts as newer than a null current
        // version.
        assertFalse(SettingPresenterImpl.isNewer("", "1.0"));
        assertTrue(SettingPresenterImpl.isNewer("1.0", null));
    }

    @Test
    public void theFirstPictureWithAnAddressIsTheAd() {
        List<AppLaunchPictureListResponse> pictures = new ArrayList<>();
        // null and an empty list both give the empty string, not null.
        assertEquals("", SettingPresenterImpl.firstIcon(null));
        assertEquals("", SettingPresenterImpl.firstIcon(pictures));
        pictures.add(new AppLaunchPictureListResponse());
        pictures.add(new Gson().fromJson("{\"icon\":\"http://h.example/ad.png\"}",
                AppLaunchPictureListResponse.class));
        // The first picture, built with no icon, is passed over in favour of the second.
        assertEquals("http://h.example/ad.png", SettingPresenterImpl.firstIcon(pictures));
    }
}
