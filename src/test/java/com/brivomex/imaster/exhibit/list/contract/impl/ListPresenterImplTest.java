/*
 * Drives ListPresenterImpl through its page callbacks, onVisitorPage and onVisitorPageFailed, with
 * hand-built responses, and never touches the network. Each test builds the presenter on a fresh
 * Recorder, feeds pages in sequence and compares the whole recorded list, so both the calls and
 * their order are checked. The last test requires detach to cut off every later callback, whether
 * success or failure.
 */
package com.brivomex.imaster.exhibit.list.contract.impl;

import static org.junit.Assert.assertEquals;

import com.brivomex.imaster.exhibit.list.contract.VisitorListCallback;
import com.brivomex.imaster.exhibit.model.response.VisitorListData;
import com.brivomex.imaster.exhibit.model.response.VisitorListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The visitor list's paging: a page of the server becomes first page / more pages / empty /
 * failure for the list screen, with "more" while pageNum * 20 is below the total.
 */
@RunWith(RobolectricTestRunner.class)
public class ListPresenterImplTest {

    /** Records the list callbacks as text. */
    private static class Recorder implements VisitorListCallback {
        /**
         * Holds one entry per recorded callback, in call order. Only the total, first-page,
         * more-page, empty and failure callbacks write here.
         */
        final List<String> calls = new ArrayList<>();

        @Override public void onTotalCount(int total) { calls.add("total " + total); }
        /**
         * These callbacks record nothing, so the presenter may call them or not without affecting
         * any assertion.
         */
        @Override public void onResult(boolean showGuide) { }
        @Override public void onCallbackAddCollection(boolean success, String id, String msg) { }
        @Override public void onCallbackCancleCollection(boolean success, String id, String msg) { }
        @Override public void onLoadFirstDataSuccess(boolean isCache, boolean hasMore, Collection data) {
            calls.add("first more=" + hasMore + " n=" + data.size());
        }
        @Override public void onLoadMoreDataSuccess(int page, boolean hasMore, Collection data) {
            calls.add("page " + page + " more=" + hasMore + " n=" + data.size());
        }
        @Override public void onLoadFirstDataEmpty(boolean isCache) { calls.add("empty"); }
        @Override public void onLoadDataFailed(boolean isCache, int page, boolean isFirst, String msg) {
            calls.add("failed page " + page + " first=" + isFirst + " " + msg);
        }
    }

    /**
     * Sets the total and the list size separately, so a test can claim a total larger than the
     * page it returns. The entries are empty VisitorListData objects because only their count is
     * checked.
     */
    private static VisitorListResponse page(int total, int size) {
        VisitorListResponse response = new VisitorListResponse();
        response.setTotal(total);
        List<VisitorListData> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(new VisitorListData());
        }
        response.setList(list);
        return response;
    }

    @Test
    public void pagesOfTwentyUntilTheTotalIsReached() {
        Recorder view = new Recorder();
        ListPresenterImpl presenter = new ListPresenterImpl(view);

        // With a total of 45, page 1 gives 1 * 20 = 20 < 45 and page 2 gives 40 < 45, so both
        // report more. Page 3 gives 60, which is not below 45, so its 5 items report no more. Page
        // 1 goes to the first-page callback, later pages go to the more-data callback with their
        // number, and onTotalCount comes before each.
        presenter.onVisitorPage(1, page(45, 20));
        presenter.onVisitorPage(2, page(45, 20));
        presenter.onVisitorPage(3, page(45, 5));

        assertEquals(List.of("total 45", "first more=true n=20",
                "total 45", "page 2 more=true n=20",
                "total 45", "page 3 more=false n=5"), view.calls);
    }

    @Test
    public void emptyFirstPageAndFailures() {
        Recorder view = new Recorder();
        ListPresenterImpl presenter = new ListPresenterImpl(view);

        // A zero-item page and a null response both end as an empty first page, and each reports a
        // total of 0 before the empty call.
        presenter.onVisitorPage(1, page(0, 0));
        presenter.onVisitorPage(1, null);
        // A failure counts as first exactly when its page number is 1, and the message is passed
        // through unchanged.
        presenter.onVisitorPageFailed(1, "offline");
        presenter.onVisitorPageFailed(2, "offline");

        assertEquals(List.of("total 0", "empty", "total 0", "empty",
                "failed page 1 first=true offline", "failed page 2 first=false offline"), view.calls);
    }

    @Test
    public void nothingReachesTheViewAfterDetach() {
        Recorder view = new Recorder();
        ListPresenterImpl presenter = new ListPresenterImpl(view);

        // After detach, not even the total count may reach the view, for a page or for a failure.
        presenter.detach();
        presenter.onVisitorPage(1, page(3, 3));
        presenter.onVisitorPageFailed(1, "late");

        assertEquals(new ArrayList<String>(), view.calls);
    }
}
