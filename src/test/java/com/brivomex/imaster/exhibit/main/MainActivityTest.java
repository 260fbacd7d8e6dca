/*
 * Starts the real MainActivity under Robolectric and checks its tab bar, the tagName extra and the
 * filter round trip from the recommendation page. Tab switches leave fragment work on the main
 * looper, so the tests idle it before reading fragments. The filter test chains openFilter, the
 * started-for-result FilterV2Activity intent and a faked result, then inspects what a registered
 * FilterActionListener received.
 */
package com.brivomex.imaster.exhibit.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.callback.FilterActionListener;
import com.brivomex.imaster.exhibit.exhibit.view.fragment.ETRFragment;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.main.utils.Mapper;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.mine.mine.view.MineFragment;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen hosts the five Mapper tabs, switches by tag, and hands a filter result to the
 * registered list listeners with the tag of the recommendation page that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start, postCreate, resume and visible, so the returned activity already
     * has its tab bar and first fragment.
     */
    private MainActivity start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        return controller.setup().get();
    }

    @Test
    public void showsTheFiveMapperTabsAndSwitchesByTag() {
        MainActivity activity = start(new Intent());
        RecyclerView bar = activity.findViewById(R.id.rv_main_tab_bar);
        // The bar must hold exactly five items, and the index tab is the one selected when the
        // intent names none.
        assertEquals(5, bar.getAdapter().getItemCount());
        assertEquals(Mapper.TAG_INDEX, activity.getCurrentTabTag());

        activity.selectTabByTag(Mapper.TAG_MINE);
        // Without this idle the switch's fragment transaction has not run, so the MineFragment
        // would not yet be found or visible.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Mapper.TAG_MINE, activity.getCurrentTabTag());
        Fragment mine = activity.getSupportFragmentManager().findFragmentByTag(Mapper.TAG_MINE);
        assertTrue(mine instanceof MineFragment);
        assertTrue(mine.isVisible());

        // Not a tab: ignored.
        activity.selectTabByTag("NoSuchTab");
        // The unknown tag must leave the previously chosen tab in place rather than fall back to
        // the index tab.
        assertEquals(Mapper.TAG_MINE, activity.getCurrentTabTag());
    }

    @Test
    public void tagNameExtraOpensThatTab() {
        // The tag from the extra replaces the default index tab at start-up.
        MainActivity activity = start(new Intent().putExtra("tagName", Mapper.TAG_MESSAGE));
        assertEquals(Mapper.TAG_MESSAGE, activity.getCurrentTabTag());
    }

    @Test
    public void filterResultReachesListenersWithThePageTag() {
        MainActivity activity = start(new Intent());
        activity.selectTabByTag(Mapper.TAG_RECOMMEND);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ETRFragment etr = (ETRFragment) activity.getSupportFragmentManager().findFragmentByTag(Mapper.TAG_RECOMMEND);
        // The expected pageId 11 and tag TAG_INDEX_PRODUCT below are tied to this value of 1.
        etr.selectedTab = 1;

        final List<String> calls = new ArrayList<>();
        // Both overloads are recorded, as tag:text and tag:count, so one result is expected to
        // fire both: the text form with the data extra and the list form with dataFilter.
        activity.addActionListener(new FilterActionListener() {
            @Override
            public void onAction(String tag, int viewId, String text) {
                calls.add(tag + ":" + text);
            }

            @Override
            public void onAction(String tag, int viewId, List<FilterExhibitorData> filters) {
                calls.add(tag + ":" + filters.size());
            }
        });

        activity.openFilter();
        ShadowActivity shadow = shadowOf(activity);
        // Takes the recorded request off the shadow, and its intent is reused below so
        // receiveResult can find the matching request code.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(FilterV2Activity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(11, request.intent.getIntExtra("pageId", -1));

        ArrayList<FilterExhibitorData> filters = new ArrayList<>();
        filters.add(new FilterExhibitorData());
        Intent data = new Intent().putExtra("data", "t1,t2").putParcelableArrayListExtra("dataFilter", filters);
        // Robolectric hands the result straight to the activity's onActivityResult. The text
        // "t1,t2" and the single filter give the expected "t1,t2" and count 1.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data);

        // Uses contains, not equality, so extra calls are tolerated. The recorded list is the
        // failure message.
        assertTrue(calls.toString(), calls.contains("TAG_INDEX_PRODUCT:t1,t2"));
        assertTrue(calls.toString(), calls.contains("TAG_INDEX_PRODUCT:1"));
    }
}
