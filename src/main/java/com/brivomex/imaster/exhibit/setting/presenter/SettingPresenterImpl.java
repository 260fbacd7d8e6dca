/*
 * Runs three independent server requests for the splash and settings screens and hands each answer
 * to the view. Each request goes through BaseNewRequest.post with an EFDataCallback, and the
 * returned Call is kept in its own field so detachView can cancel it. detachView then sets the
 * view to null, which is why every callback checks the view before using it. isNewer compares
 * version strings by splitting them on dots and comparing the parts as numbers. firstIcon and
 * linkOf reduce the list of launch pictures to one ad url and its link.
 */
package com.brivomex.imaster.exhibit.setting.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AppLaunchPictureRequest;
import com.brivomex.imaster.exhibit.model.request.AppVersionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ThemeRequest;
import com.brivomex.imaster.exhibit.model.response.AppLaunchPictureListResponse;
import com.brivomex.imaster.exhibit.model.response.AppVersionData;
import com.brivomex.imaster.exhibit.model.response.ThemeConfigData;
import com.brivomex.imaster.exhibit.setting.SettingPresenter;
import com.brivomex.imaster.exhibit.setting.SettingView;

import java.util.List;

import retrofit2.Call;

/**
 * checkVersion: the server's androidVersion is compared number by number with the installed
 * version name; a newer one the server wants prompted (promptUpgrade) goes to showUpdateDialog,
 * anything else to onNoVersion.
 * loadConfig: the theme colours are stored (as SingleService does) and handed to applyTheme.
 * loadSplashData: the first launch picture becomes the splash ad (its link opens on a tap);
 * success or failure, the view is then told to go on (showAgreementOrNext), so the splash never
 * stays put.
 */
public class SettingPresenterImpl implements SettingPresenter {

    /**
     * Set to null by detachView. Every callback and loadSplashData check it first, so an answer
     * that arrives after detach never reaches a detached screen.
     */
    private SettingView view;
    /**
     * Each field holds the Call of the latest request of its kind; that is the call detachView
     * cancels.
     */
    private Call versionCall;
    private Call themeCall;
    private Call splashCall;

    public SettingPresenterImpl(SettingView view) {
        this.view = view;
    }

    @Override
    public void checkVersion() {
        versionCall = new BaseNewRequest<>(new AppVersionRequest()).post(new EFDataCallback<AppVersionData>(AppVersionData.class, false) {
            @Override
            public void onDataSuccess(AppVersionData data) {
                if (view == null) {
                    return;
                }
                // The server's androidVersion is compared with the installed version name. The
                // dialog appears only when the server asks for a prompt and its version is
                // strictly newer, so equal versions go to onNoVersion.
                String installed = ClickUtils.getVersionName(BaseApp.getApp());
                if (data != null && data.isPromptUpgrade() && isNewer(data.getAndroidVersion(), installed)) {
                    view.showUpdateDialog(data.getAndroidVersion(),
                            BaseApp.getApp().getString(R.string.update_version_message, data.getAndroidVersion()), data.getAndroidUrl());
                } else {
                    view.onNoVersion();
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // The base handling runs first, and then the message goes to onFailed, so failures
                // reported through onDevFailed reach the view the same way as any other failure.
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.showError(msg);
                }
            }
        });
    }

    @Override
    public void loadConfig() {
        themeCall = new BaseNewRequest<>(new ThemeRequest()).post(new EFDataCallback<ThemeConfigData>(ThemeConfigData.class) {
            @Override
            public void onDataSuccess(ThemeConfigData data) {
                if (data != null) {
                    // The theme is saved as JSON only when it is present, even if the view is
                    // already detached. applyTheme is still called with a null theme, so the view
                    // must accept null.
                    SharePreferHelper.putThemeConfigData(JsonUtils.toJson(data));
                }
                if (view != null) {
                    view.applyTheme(data);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.showError(msg);
                }
            }
        });
    }

    @Override
    public void loadSplashData() {
        if (view != null) {
            // The loading state turned on here is turned off on both the success path and the
            // failure path before the view is told to go on.
            view.setLoading(true);
        }
        splashCall = new BaseNewRequest<>(new AppLaunchPictureRequest()).post(
                new EFDataCallback<List<AppLaunchPictureListResponse>>(AppLaunchPictureListResponse.class, true) {
                    @Override
                    public void onDataSuccess(List<AppLaunchPictureListResponse> data) {
                        if (view == null) {
                            return;
                        }
                        view.setLoading(false);
                        // Example: the pictures [{icon null}, {icon "a.png", url "b"}] give the ad
                        // url "a.png" and, matched by that icon, the link "b". An empty or null
                        // list gives "" for both.
                        view.setAdUrl(firstIcon(data));
                        view.setAdLink(linkOf(data, firstIcon(data)));
                        view.showAgreementOrNext();
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        super.onDevFailed(msg);
                        onFailed(msg);
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (view == null) {
                            return;
                        }
                        view.setLoading(false);
                        // A failure still ends in showAgreementOrNext after the error is shown, so
                        // the splash continues without an ad. setAdUrl and setAdLink are not
                        // called on this path.
                        view.showLoadError(msg);
                        view.showAgreementOrNext();
                    }
                });
    }

    /** The first non-empty picture url, or "". */
    static String firstIcon(List<AppLaunchPictureListResponse> pictures) {
        if (pictures != null) {
            for (AppLaunchPictureListResponse picture : pictures) {
                if (picture != null && !TextUtils.isEmpty(picture.getIcon())) {
                    return picture.getIcon();
                }
            }
        }
        return "";
    }

    /** The link of the picture shown as the ad, or "". */
    static String linkOf(List<AppLaunchPictureListResponse> pictures, String icon) {
        if (pictures != null) {
            for (AppLaunchPictureListResponse picture : pictures) {
                // The match is by icon rather than by position, so when two pictures share an
                // icon, the link of the earlier one wins. A null url becomes "".
                if (picture != null && TextUtils.equals(icon, picture.getIcon())) {
                    return picture.getUrl() == null ? "" : picture.getUrl();
                }
            }
        }
        return "";
    }

    /**
     * True when remote is a higher dotted version than local ("1.10.0" is newer than "1.9.2").
     * Non-numeric characters are ignored; an empty remote is never newer, an empty local always
     * older.
     */
    public static boolean isNewer(String remote, String local) {
        if (TextUtils.isEmpty(remote)) {
            return false;
        }
        if (TextUtils.isEmpty(local)) {
            return true;
        }
        // Parts are compared left to right, and a missing part counts as 0. So "2.0" against
        // "2.0.0" is equal and not newer, and in "1.2.3-beta" the last part reads as 3.
        String[] r = remote.trim().split("\\.");
        String[] l = local.trim().split("\\.");
        int n = Math.max(r.length, l.length);
        for (int i = 0; i < n; i++) {
            long rv = i < r.length ? number(r[i]) : 0;
            long lv = i < l.length ? number(l[i]) : 0;
            if (rv != lv) {
                return rv > lv;
            }
        }
        return false;
    }

    private static long number(String part) {
        // Only the digits are kept, and they are joined together: "2rc1" reads as 21, and "beta"
        // reads as 0.
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            // A run of digits too long for a long throws NumberFormatException and counts as 0.
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void detachView() {
        // Cancelling stops the pending requests. Setting the view to null afterwards makes any
        // callback that still runs skip the view.
        if (versionCall != null) versionCall.cancel();
        if (themeCall != null) themeCall.cancel();
        if (splashCall != null) splashCall.cancel();
        view = null;
    }
}
