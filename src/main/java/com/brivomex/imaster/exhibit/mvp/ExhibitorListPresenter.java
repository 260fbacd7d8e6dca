/*
 * Abstract presenter for an exhibitor list that can be filtered by tags or by an area name. It
 * also covers collection toggling, a guide check and cancelling the pending list request, and
 * ExhibitorListPresenterImpl implements all of these.
 */
package com.brivomex.imaster.exhibit.mvp;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BasePresenterImpl;
import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

public abstract class ExhibitorListPresenter extends BasePresenterImpl {

    public ExhibitorListPresenter(BaseView view) {
        super(view);
    }


    public abstract void cancelRequests();

    public abstract void loadExhibitorsByTags(String exhibitionId, int pageNum, List<FilterExhibitorData> FilterExhibitorData);
    public abstract void loadExhibitorsByArea(String exhibitionId, int pageNum, String atrName);


    public abstract void changeCollectionState(boolean isCollected, String collectionId, String subjectId, String subjectType);

    public abstract void checkGuide(Context context);
}
