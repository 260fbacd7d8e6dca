package com.brivomex.imaster.exhibit.list.contract;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BasePresenterImpl;
import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

/**
 * Paged visitor list for exhibitors. Pages go to the view through the list callbacks of the base.
 */
public abstract class ListPresenter extends BasePresenterImpl {

    public ListPresenter(BaseView view) {
        super(view);
    }

    /** Guide check; reports through VisitorListCallback.onResult. */
    public abstract void init(Context context);

    public abstract void loadVisitors(int pageNum, boolean cache);

    public abstract void loadFilteredVisitors(int pageNum, List<FilterExhibitorData> filters);

    /** Staff mode: keyword search plus filters. */
    public abstract void loadStaffVisitors(int pageNum, String keyword, List<FilterExhibitorData> filters);

    /**
     * newState true adds subjectId to the collection, false cancels collectionId. subjectType is
     * "VISITOR" here.
     */
    public abstract void changeCollectionState(boolean newState, String collectionId, String subjectType, String subjectId);

    /** Cancels the running page request and stops reporting to the view. */
    public abstract void detach();
}
