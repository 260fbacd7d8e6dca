/*
 * Keyword search screen that takes its search type from the intent and the user's role. onCreate
 * wires back, submit, clear history and the keyboard's search action, and adds the type popup only
 * when the type is not visitors. search trims the keyword, stores it in the history and starts the
 * result screen with the keyword as "filterCode". History is saved in shared preferences as one
 * newline-joined string under "keywords" plus the current type, so each type keeps its own list.
 * Every change rewrites the stored string and rebuilds the history rows.
 */
package com.brivomex.imaster.exhibit.search.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.kotlin.widget.popup.ChoosePopupWindow;
import com.brivomex.imaster.exhibit.staff.visitor.view.activity.FilterVisitorActivity;
import com.brivomex.imaster.exhibit.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search. "pageId" picks what is searched: 11 exhibitors, 12 exhibits (both shown by
 * SearchresultsActivity), 13 visitors (FilterVisitorActivity); PAGE_HOME (the home tab) searches
 * exhibitors for visitors and visitors for exhibitors. Visitors may switch between exhibitors and
 * exhibits. Recent keywords are kept and offered again.
 */
public class SearchActivity extends EFBaseActivity {

    /**
     * These values double as the "pageId" the screen receives, the "dataType" it sends on, and the
     * suffix of the history key.
     */
    public static final int PAGE_HOME = 10;
    public static final int PAGE_EXHIBITOR = 11;
    public static final int PAGE_EXHIBIT = 12;
    public static final int PAGE_VISITOR = 13;

    private static final String PREFS = "search_history";
    private static final String KEY_HISTORY = "keywords";
    /**
     * Upper limit on stored keywords per search type; older ones are dropped from the end.
     */
    private static final int MAX_HISTORY = 10;

    private EditText keywordView;
    private TextView typeView;
    private LinearLayout historyList;
    private View historyRoot;
    private int searchType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        hiddenToolBar();

        // A missing "pageId" means PAGE_HOME; any value other than 11, 12 or 13 falls back to the
        // role-based choice below.
        int pageId = getIntent().getIntExtra("pageId", PAGE_HOME);
        boolean audience = UserHelper.getInstance().isAudience();
        if (pageId == PAGE_EXHIBITOR || pageId == PAGE_EXHIBIT || pageId == PAGE_VISITOR) {
            searchType = pageId;
        } else {
            // For example, an audience user opening the home search gets 11 (exhibitors), and any
            // other user gets 13 (visitors).
            searchType = audience ? PAGE_EXHIBITOR : PAGE_VISITOR;
        }

        View bar = findViewById(R.id.ll_search_bar);
        bar.setBackground(ThemeUtils.getThemeBackground());
        StatusBarUtils.fitTitleBar(this, bar);
        keywordView = findViewById(R.id.et_search_keyword);
        typeView = findViewById(R.id.tv_search_type);
        historyList = findViewById(R.id.ll_search_history);
        historyRoot = findViewById(R.id.ll_search_history_root);

        findViewById(R.id.iv_search_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search_submit).setOnClickListener(v -> search(keywordView.getText().toString()));
        // Clearing writes an empty list only under the current type's key; other types keep their
        // history.
        findViewById(R.id.tv_search_history_clear).setOnClickListener(v -> {
            saveHistory(new ArrayList<>());
            showHistory();
        });
        // Either the keyboard's search action or an Enter key event submits, and returning true
        // consumes it; other actions are left to the system.
        keywordView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(keywordView.getText().toString());
                return true;
            }
            return false;
        });

        // The label is set from the starting type before the type popup can change it.
        updateTypeLabel();
        // Only visitors search both exhibitors and exhibits; exhibitors search visitors.
        if (searchType != PAGE_VISITOR) {
            typeView.setOnClickListener(v -> chooseType());
        }
        showHistory();
    }

    private void chooseType() {
        final String exhibitors = getString(R.string.search_type_exhibitors);
        final String exhibits = getString(R.string.search_type_exhibits);
        ChoosePopupWindow popup = new ChoosePopupWindow(this, typeView, 0, exhibitors, exhibits);
        popup.setChooseListener(content -> {
            // Any choice other than the exhibits text selects exhibitors, and the history is
            // reloaded because it is stored per type.
            searchType = TextUtils.equals(content, exhibits) ? PAGE_EXHIBIT : PAGE_EXHIBITOR;
            updateTypeLabel();
            showHistory();
        });
        popup.show();
    }

    private void updateTypeLabel() {
        if (searchType == PAGE_VISITOR) {
            typeView.setText(R.string.search_type_visitors);
        } else if (searchType == PAGE_EXHIBIT) {
            typeView.setText(R.string.search_type_exhibits);
        } else {
            typeView.setText(R.string.search_type_exhibitors);
        }
    }

    private void search(String input) {
        // A keyword that is empty after trimming only shows a toast; nothing is stored or opened.
        String keyword = input == null ? "" : input.trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast(getString(R.string.search_keyword_empty));
            return;
        }
        addHistory(keyword);
        Intent intent;
        if (searchType == PAGE_VISITOR) {
            intent = new Intent(this, FilterVisitorActivity.class);
        } else {
            // "dataType" carries 11 or 12 here, because the visitor case has already gone to
            // FilterVisitorActivity.
            intent = new Intent(this, SearchresultsActivity.class);
            intent.putExtra("dataType", searchType);
        }
        intent.putExtra("filterCode", keyword);
        startActivity(intent);
    }

    // ------------------------------------------------------------------ history

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Splits on newlines and drops empty pieces, for example "a\n\nb" gives [a, b], and an empty
     * or null string gives an empty list.
     */
    static List<String> parseHistory(String stored) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(stored)) {
            return list;
        }
        for (String item : stored.split("\n")) {
            if (!TextUtils.isEmpty(item)) {
                list.add(item);
            }
        }
        return list;
    }

    private List<String> loadHistory() {
        // The key includes the type, for example "keywords11" for exhibitor searches.
        return parseHistory(prefs().getString(KEY_HISTORY + searchType, ""));
    }

    private void saveHistory(List<String> history) {
        // An empty list is stored as an empty string, which parseHistory reads back as an empty
        // list.
        prefs().edit().putString(KEY_HISTORY + searchType, TextUtils.join("\n", history)).apply();
    }

    /**
     * The newest keyword goes first; a repeated one moves to the front; at most MAX_HISTORY stay.
     */
    private void addHistory(String keyword) {
        List<String> history = loadHistory();
        // Removing the keyword before inserting it moves a repeated keyword to the front instead
        // of storing it twice; newlines become spaces so that one keyword cannot split into two
        // entries.
        history.remove(keyword);
        history.add(0, keyword.replace('\n', ' '));
        // For example, a full list of 10 plus a new keyword has 11 entries, and the oldest, last
        // one is removed.
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        saveHistory(history);
        showHistory();
    }

    private void showHistory() {
        List<String> history = loadHistory();
        // Old rows are removed before the rebuild so that they are not shown twice, and the whole
        // section is hidden when the list is empty.
        historyList.removeAllViews();
        historyRoot.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final String keyword : history) {
            TextView item = (TextView) inflater.inflate(R.layout.item_search_history, historyList, false);
            item.setText(keyword);
            // Tapping a row fills the box, puts the cursor at its end and searches again, which
            // also moves that keyword to the front.
            item.setOnClickListener(v -> {
                keywordView.setText(keyword);
                keywordView.setSelection(keyword.length());
                search(keyword);
            });
            historyList.addView(item);
        }
    }
}
