package com.brivomex.imaster.exhibit.staff.visitor.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.staff.visitor.view.fragment.VistorFragment;

/**
 * Visitors matching a keyword ("filterCode", from SearchActivity): the visitor list in staff mode,
 * which searches by keyword, without its own filter bar; the number found is shown above it.
 */
public class FilterVisitorActivity extends EFBaseActivity {

    private static final String TAG_LIST = "VisitorSearch";

    private TextView countView;
    private VistorFragment fragment;
    private boolean filterRootHidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_visitor);
        String keyword = getIntent().getStringExtra("filterCode");
        if (keyword == null) {
            keyword = "";
        }
        initToolbar(R.drawable.back, TextUtils.isEmpty(keyword) ? getString(R.string.search_type_visitors) : keyword, true)
                .setNavigationOnClickListener(v -> finish());
        countView = findViewById(R.id.tv_filter_visitor_count);

        fragment = (VistorFragment) getSupportFragmentManager().findFragmentByTag(TAG_LIST);
        if (fragment == null) {
            fragment = new VistorFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_filter_visitor_content, fragment, TAG_LIST)
                    .commitNow();
        }
        // Both are read when the list loads, so they are set before the fragment's view exists.
        fragment.setStaffMode(true);
        fragment.setFilterKeyword(keyword);
        fragment.setUserVisibleHint(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The filter bar is a view of the fragment, created by now.
        if (!filterRootHidden && fragment != null && fragment.getView() != null) {
            fragment.hideFilterRoot();
            filterRootHidden = true;
        }
    }

    /**
     * Called by the visitor list with the number of visitors found.
     */
    public void setTotalCount(int total) {
        if (countView != null) {
            countView.setText(getString(R.string.search_visitor_count, total));
        }
    }
}
