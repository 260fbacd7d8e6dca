/*
 * Maps bottom-tab tags to their fragments, titles, ids and icon entries for the main screen.
 * Fragments live in a static map that is filled at class load and refilled on demand after
 * onDetach empties it. The title, id and entry maps are filled only by init. Call init before
 * reading tabs: until then getTab returns null, getTabList is empty and getTabTitles returns the
 * home title. Lookups fall back to the home tab for empty or unknown tags, except getTabId, which
 * returns an empty string.
 */
package com.brivomex.imaster.exhibit.main.utils;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.BaseFragment2;
import com.brivomex.imaster.exhibit.config.model.ConfigModel;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.exhibit.view.fragment.ETRFragment;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ContactPersonWebFragment;
import com.brivomex.imaster.exhibit.index.view.IndexFragment;
import com.brivomex.imaster.exhibit.message.view.MainMessageFragment;
import com.brivomex.imaster.exhibit.mine.mine.view.MineFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Mapper {

    /**
     * These five tags are the keys used in every map here, and each is the className of one
     * default tab built by init.
     */
    public static final String TAG_INDEX = "HomePage";

    public static final String TAG_MESSAGE = "Message";

    public static final String TAG_RECOMMEND = "Recommendation";

    public static final String TAG_CONTACT = "Linkman";

    public static final String TAG_MINE = "Mine";

    /**
     * Title and id for each tag; init clears and refills both maps.
     */
    private static Map<String, String> sTitles = new HashMap<>();

    private static Map<String, String> sTabId = new HashMap<>();

    /**
     * LinkedHashMap keeps insertion order, so getTabList yields tabs in the order init adds them:
     * HomePage, Message, Recommendation, Linkman, Mine.
     */
    private static Map<String, TabEntry> sTabbarEntries = new LinkedHashMap<>();

    /**
     * One shared fragment instance per known tag for the whole process, so getFragmentByTag
     * returns the same instance on each call for that tag.
     */
    private static Map<String, Fragment> sFragments = new HashMap<>();

    static {
        sFragments.put(TAG_INDEX, new IndexFragment());
        UserHelper.getInstance().isAudience();
        sFragments.put(TAG_MESSAGE, new MainMessageFragment());
        sFragments.put(TAG_RECOMMEND, new ETRFragment());
        sFragments.put(TAG_CONTACT, new ContactPersonWebFragment());
        sFragments.put(TAG_MINE, new MineFragment());
    }

    /**
     * Recreates the five fragments only when the map is empty, as it is after onDetach. A partly
     * filled map is left as it is.
     */
    private static void ensureFragments() {
        if (sFragments == null) {
            sFragments = new HashMap<>();
        }

        if (sFragments.size() == 0) {
            sFragments.put(TAG_INDEX, new IndexFragment());
            sFragments.put(TAG_MESSAGE, new MainMessageFragment());
            sFragments.put(TAG_RECOMMEND, new ETRFragment());
            sFragments.put(TAG_CONTACT, new ContactPersonWebFragment());
            sFragments.put(TAG_MINE, new MineFragment());
        }
    }

    /**
     * Does not call ensureFragments, so after onDetach this returns null until getFragmentByTag
     * refills the map.
     */
    public static Fragment getFirstTabFragment() {
        if (sFragments == null || sFragments.isEmpty()) {
            return null;
        }
        return sFragments.get(TAG_INDEX);
    }

    public static boolean isIncludeExhibitor() {
        return true;
    }

    public static boolean isIncludeExhibit() {
        return true;
    }

    /**
     * An empty or unknown tag gets a fresh IndexFragment carrying that tag, which is never stored
     * in the map. For example, calling getFragmentByTag("Foo") twice gives two different
     * instances, each tagged "Foo".
     */
    public static Fragment getFragmentByTag(String tag) {
        ensureFragments();
        if (TextUtils.isEmpty(tag) || !sFragments.containsKey(tag)) {
            BaseFragment2 fragment = new IndexFragment();
            fragment.setTabTag(tag);
            return fragment;
        }
        return sFragments.get(tag);
    }

    /**
     * Falls back to the HomePage entry. Before init the map is empty, so both branches return
     * null.
     */
    public static TabEntry getTab(String tag) {
        if (TextUtils.isEmpty(tag) || !sTabbarEntries.containsKey(tag)) {
            return sTabbarEntries.get(TAG_INDEX);
        }
        return sTabbarEntries.get(tag);
    }

    /**
     * Returns the id stored by init, or an empty string for an empty or unknown tag.
     */
    public static String getTabId(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        if (!sTabId.containsKey(tag)) {
            return "";
        }
        return sTabId.get(tag);
    }

    /**
     * A read-only view over the live map: callers cannot change it, and a later init shows through
     * it.
     */
    public static Map<String, TabEntry> getTabList() {
        return Collections.unmodifiableMap(sTabbarEntries);
    }

    /**
     * The fallback uses main_bottom_tab_home, the resource init picks for Chinese locales. In
     * other locales init stores main_bottom_tab_homes for the home tab, so the fallback title can
     * differ from that stored title.
     */
    public static String getTabTitles(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return App.getInstance().getString(R.string.main_bottom_tab_home);
        }
        if (!sTitles.containsKey(tag)) {
            return App.getInstance().getString(R.string.main_bottom_tab_home);
        }
        return sTitles.get(tag);
    }

    /**
     * Clears all three maps first so repeated calls do not pile up entries. It then builds the
     * five default tab configs and indexes each one by its className.
     */
    public static void init(ConfigModel configModel) {
        sTitles.clear();
        sTabId.clear();
        sTabbarEntries.clear();
        List<ConfigModel.TabCof> iTabCofList = null;
        if (CollectionUtils.isEmpty(iTabCofList)) {
            iTabCofList = new ArrayList<>();
            ConfigModel.TabCof tabCofIndex = new ConfigModel.TabCof();
            tabCofIndex.className = TAG_INDEX;
            // The home, message and mine titles depend on the default locale's language: "zh"
            // picks one string resource and any other language picks the alternate one. The
            // recommend and contact tabs use a single resource in every locale.
            if (TextUtils.equals("zh", Locale.getDefault().getLanguage())) {
                tabCofIndex.tabBarName = App.getInstance().getString(R.string.main_bottom_tab_home);
            } else {
                tabCofIndex.tabBarName = App.getInstance().getString(R.string.main_bottom_tab_homes);
            }
            iTabCofList.add(tabCofIndex);

            ConfigModel.TabCof tabCofMsg = new ConfigModel.TabCof();
            tabCofMsg.className = TAG_MESSAGE;
            if (TextUtils.equals("zh", Locale.getDefault().getLanguage())) {
                tabCofMsg.tabBarName = App.getInstance().getString(R.string.main_bottom_tab_message);
            } else {
                tabCofMsg.tabBarName = App.getInstance().getString(R.string.main_bottom_tab_messages);
            }
            iTabCofList.add(tabCofMsg);

            ConfigModel.TabCof tabCofEtr = new ConfigModel.TabCof();
            tabCofEtr.className = TAG_RECOMMEND;
            tabCofEtr.tabBarName = App.getInstance().getString(R.string.main_bottom_tab_recommend);
            iTabCofList.add(tabCofEtr);

            ConfigModel.TabCof tapCofConcat = new ConfigModel.TabCof();
            tapCofConcat.className = TAG_CONTACT;
            tapCofConcat.tabBarName = App.getInstance().getString(R.string.tab_concat);
            iTabCofList.add(tapCofConcat);

            ConfigModel.TabCof cofMy = new ConfigModel.TabCof();
            cofMy.className = TAG_MINE;
            if (TextUtils.equals("zh", Locale.getDefault().getLanguage())) {
                cofMy.tabBarName = App.getInstance().getString(R.string.main_bottom_tab_me);
            } else {
                cofMy.tabBarName = App.getInstance().getString(R.string.main_bottom_tab_mes);
            }
            iTabCofList.add(cofMy);
        }

        // A repeated className would overwrite the earlier entry in all three maps; the five
        // default names are distinct.
        for (ConfigModel.TabCof c : iTabCofList) {
            sTitles.put(c.className, c.tabBarName);
            sTabId.put(c.className, c.id);
            LogUtils.debug("ConfigModel.TabCof c: " + c.toString());
            // The pressed image becomes the selected icon and the plain image the unselected one,
            // following the TabEntry constructor's argument order.
            sTabbarEntries.put(c.className, new TabEntry(c.tabBarName, c.tabImagePressName, c.tabImageName));
        }
    }

    /**
     * After this, the next getFragmentByTag builds new instances through ensureFragments.
     */
    public static void onDetach() {
        if (sFragments != null) {
            sFragments.clear();
        }
    }

    /**
     * Title and selected and unselected icon paths for one bottom tab, as built by init.
     */
    public static class TabEntry {

        public String title;
        public String tabSelectIconPath;
        public String tabUnSelectIconPath;

        public TabEntry() {
        }

        @Override
        public String toString() {
            return "TabEntry{" +
                    "title='" + title + '\'' +
                    ", tabSelectIconPath='" + tabSelectIconPath + '\'' +
                    ", tabUnSelectIconPath='" + tabUnSelectIconPath + '\'' +
                    '}';
        }

        public TabEntry(String title, String tabSelectIconPath, String tabUnSelectIconPath) {
            this.title = title;
            this.tabSelectIconPath = tabSelectIconPath;
            this.tabUnSelectIconPath = tabUnSelectIconPath;
        }
    }
}
