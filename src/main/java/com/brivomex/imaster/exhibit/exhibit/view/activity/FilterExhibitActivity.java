/*
 * Reuses FilterExhibitorActivity's search-result list, paging, filter and favourite flow for
 * exhibits by overriding its hooks. createAdapter builds the exhibit presenter and a two-column
 * grid. load requests a page using the inherited pageIndex, filters, filterCode and sortOrder. The
 * inner ExhibitsView relays the presenter's results back into the inherited handlers. Item taps
 * open the exhibit detail unless the scope blocks it, and favourite taps pass through a single
 * pending position so only one change is in flight.
 */
package com.brivomex.imaster.exhibit.exhibit.view.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivomex.imaster.baoli.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.exhibit.adapter.ExhibitGridV2Adapter;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.FilterExhibitorActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.brivomex.imaster.exhibit.manager.ListManager;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.productlist.ExhibitListPresenter;
import com.brivomex.imaster.exhibit.productlist.ExhibitListView;
import com.brivomex.imaster.exhibit.productlist.presenter.ExhibitListPresenterImpl;
import com.brivomex.imaster.exhibit.utils.ActionGuard;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Exhibit tab of the search results (SearchresultsActivity): the exhibitor tab's screen over the
 * exhibits matching the keyword "filterCode", sortable by popularity, video and name, and
 * filterable by labels (FilterV2Activity page 14, "SEARCH_EXHIBIT"). Registers itself as the
 * exhibit filter of ListManager.
 */
@SuppressLint("NonConstantResourceId")
@SuppressWarnings("rawtypes")
public class FilterExhibitActivity extends FilterExhibitorActivity {

    /**
     * Built in createAdapter, so it is null until the base class asks for the adapter; load and
     * onItemChild use it unchecked, while cancelRequests guards against null.
     */
    private ExhibitListPresenter presenter;

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The presenter's view is the inner ExhibitsView, which forwards every result to this
        // activity's inherited handlers.
        presenter = new ExhibitListPresenterImpl(new ExhibitsView());
        // Two spans per row to match the card layout of ExhibitGridV2Adapter.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        return new ExhibitGridV2Adapter(new ArrayList<>());
    }

    @Override
    protected void register(ListManager.Filter filter) {
        ListManager.getInstance().setExhibitFilter(filter);
    }

    @Override
    protected int filterPage() {
        return 14;
    }

    @Override
    protected String[] sortFields() {
        return new String[]{"PRODUCT_UNIQUE_VISITOR", "PRODUCT_VIDEO_URL", "PRODUCT_INITIAL"};
    }

    @Override
    protected void load() {
        presenter.loadFilteredExhibits(pageIndex, filters, filterCode, sortOrder);
    }

    @Override
    protected void cancelRequests() {
        // Does nothing if the presenter has not been created yet.
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }

    @Override
    protected void openItem(int position) {
        HomeRecommendExhibit exhibit = (HomeRecommendExhibit) adapter.getItem(position);
        // An exhibit with a null or empty id opens nothing.
        if (TextUtils.isEmpty(exhibit.getId())) {
            return;
        }
        // Exhibits of an exhibitor-controlled scope are only open inside the pool.
        if (exhibit.getScope() != null && exhibit.getScope() == 1 && !exhibit.getInPool()) {
            // A scope of 1 with the exhibit outside the pool only shows a toast; null scope or any
            // other value opens the detail. The null test comes first because unboxing a null
            // Integer would throw.
            showToast(getString(R.string.exhibit_scope_limited));
        } else {
            // The detail screen receives both the exhibitor id and the exhibit id.
            ExhibitDetailActivity.start(this, exhibit.getExhibitorId(), exhibit.getId());
        }
    }

    @Override
    protected void onItemChild(int id, int position) {
        HomeRecommendExhibit item = (HomeRecommendExhibit) adapter.getItem(position);
        if (id == R.id.tv_item_im || id == R.id.iv_item_invite) {
            // If ActionGuard blocks the action, the tap ends here with nothing else done.
            if (ActionGuard.isBlocked(this)) {
                return;
            }
            // Both reach the exhibitor's staff: chat to ask, or to order the exhibit.
            EmployeeListActivity.Companion.start(App.getInstance(), String.valueOf(item.getExhibitorId()), item.getAtrLogo(), "");
        } else if (id == R.id.rl_collection) {
            if (ActionGuard.isBlocked(this)) {
                return;
            }
            // Only one favourite change at a time: a tap is ignored unless pendingCollectPosition
            // is -1, and the position is recorded before the request is sent. The request asks for
            // the opposite of the current state, so a collected item sends false along with its
            // collectionId.
            if (pendingCollectPosition == -1) {
                pendingCollectPosition = position;
                presenter.changeCollectionState(!item.getCollected(), item.getCollectionId(), "PRODUCT", item.getId());
            }
        }
    }

    @Override
    protected void markCollected(Object row, boolean collected, String collectionId) {
        HomeRecommendExhibit item = (HomeRecommendExhibit) row;
        // Only an add stores the new collectionId; on removal the item keeps the id it had before.
        item.setCollected(collected);
        if (collected) {
            item.setCollectionId(collectionId);
        }
    }

    /**
     * The exhibit presenter's view: this screen. The screen cannot be it itself, since it already
     * is the exhibitor presenter's view, and both views are BaseViews of their own presenter.
     */
    private class ExhibitsView implements ExhibitListView {
        @Override
        public void onLoadFirstDataSuccess(boolean isCache, boolean hasMorePage, Collection data) {
            // Qualified with FilterExhibitActivity.this because an unqualified call would resolve
            // to this inner class's own method of the same name and recurse forever.
            FilterExhibitActivity.this.onLoadFirstDataSuccess(isCache, hasMorePage, data);
        }

        @Override
        public void onLoadMoreDataSuccess(int pageIndex, boolean hasMorePage, Collection data) {
            FilterExhibitActivity.this.onLoadMoreDataSuccess(pageIndex, hasMorePage, data);
        }

        @Override
        public void onLoadFirstDataEmpty(boolean isCache) {
            FilterExhibitActivity.this.onLoadFirstDataEmpty(isCache);
        }

        @Override
        public void onLoadDataFailed(boolean isCache, int pageIndex, boolean isFirstPage, String message) {
            FilterExhibitActivity.this.onLoadDataFailed(isCache, pageIndex, isFirstPage, message);
        }

        @Override
        public void onExhibitCountLoaded(int total) {
            // The presenter's exhibit total goes to the inherited onTotalUpdated.
            onTotalUpdated(total);
        }

        /**
         * The guide flag from the presenter is not used on this screen.
         */
        @Override
        public void onLoadingStateChanged(boolean showGuide) {
        }

        @Override
        public void onCallbackAddCollection(boolean success, String id, String msg) {
            FilterExhibitActivity.this.onCallbackAddCollection(success, id, msg);
        }

        @Override
        public void onCallbackCancleCollection(boolean success, String id, String msg) {
            FilterExhibitActivity.this.onCallbackCancleCollection(success, id, msg);
        }
    }
}
