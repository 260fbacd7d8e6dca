/*
 * Shows the exhibitors of one floor by placing ExhibitorByMapFragment in fl_exhibitor_floor. start
 * carries the floor id in the launching intent under EXHIBITION_FLOOR. Pages may register filter
 * listeners, which are held until the activity is destroyed.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.callback.FilterActionListener;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ExhibitorByMapFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The exhibitors of one hall / floor (home pavilion map): hosts ExhibitorByMapFragment, which
 * reads the floor id from the extra "EXHIBITION_FLOOR".
 */
public class ExhibitorActivity extends EFBaseActivity {

    private static final String EXTRA_FLOOR = "EXHIBITION_FLOOR";

    /** The list pages that take filter results on this screen. */
    private final List<FilterActionListener> actionListeners = new ArrayList<>();

    public static void start(Context context, String floorId) {
        Intent intent = new Intent(context, ExhibitorActivity.class);
        intent.putExtra(EXTRA_FLOOR, floorId);
        context.startActivity(intent);
    }

    public void addActionListener(FilterActionListener listener) {
        // A null listener is ignored, and a page that registers twice is kept once, so the list
        // holds distinct listeners in the order they registered.
        if (listener != null && !actionListeners.contains(listener)) {
            actionListeners.add(listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_floor);
        initToolbar(com.hyphenate.easeui.R.drawable.back, getString(R.string.exhibitor_floor_title), true)
                .setNavigationOnClickListener(v -> finish());
        // Only a fresh create adds the fragment; after recreation the fragment manager has already
        // restored it, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_exhibitor_floor, new ExhibitorByMapFragment())
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the references to the pages before the activity goes away.
        actionListeners.clear();
        super.onDestroy();
    }
}
