package com.brivomex.imaster.exhibit.presenter.collection;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

/**
 * The user's collections (favourites), one paged list per kind; pages go to the view through the
 * list callbacks of the base.
 */
public abstract class CollectionListPresenter extends BaseListPresenter {

    public CollectionListPresenter(BaseListView view) {
        super(view);
    }

    public abstract void loadAudienceCollection(int pageNum);

    public abstract void getExhibitorList(int pageNum);

    public abstract void getFilteredExhibitorList(int pageNum, List<FilterExhibitorData> filters);

    public abstract void loadExhibitCollection(int pageNum);

    public abstract void loadExhibitCollectionByFilter(int pageNum, List<FilterExhibitorData> filters);

    /** First page of the collected meetings. */
    public abstract void refreshMeetingList();

    public abstract void getMeetingList(int pageNum);
}
