package com.brivomex.imaster.exhibit.productlist;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BasePresenterImpl;
import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

/**
 * Paged exhibit (product) list of the exhibits tab.
 */
public abstract class ExhibitListPresenter extends BasePresenterImpl {

    public ExhibitListPresenter(BaseView view) {
        super(view);
    }

    /** Guide check; reports through ExhibitListView.onLoadingStateChanged. */
    public abstract void init(Context context);

    public abstract void loadExhibits(int pageNum, String sort);

    public abstract void loadFilteredExhibits(int pageNum, List<FilterExhibitorData> filters, String filterCondition, String sort);

    /**
     * newState true adds subjectId to the collection, false cancels collectionId. subjectType is
     * "PRODUCT" here.
     */
    public abstract void changeCollectionState(boolean newState, String collectionId, String subjectType, String subjectId);

    public abstract void cancelRequests();
}
