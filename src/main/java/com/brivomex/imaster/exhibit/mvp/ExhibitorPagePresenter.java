/*
 * Abstract presenter for a paged exhibitor list that can load a page in several ways. It loads by
 * category filter, by tag filters alone or together with an area id, by area id alone, by map
 * tags, or by sort order and filter condition. Every loader takes the page number as its first
 * argument. Collection toggling, the guide check and request cancellation make up the rest of the
 * contract that subclasses must fill in.
 */
package com.brivomex.imaster.exhibit.mvp;

import android.content.Context;

import com.brivomex.imaster.baselib.base.BasePresenterImpl;
import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

public abstract class ExhibitorPagePresenter extends BasePresenterImpl {

    public ExhibitorPagePresenter(BaseView view) {
        super(view);
    }

    public abstract void cancelRequests();

    public abstract void loadExhibitorsByCategory(int pageNum, String filter, String exhibitionId);

    public abstract void loadExhibitorsByTagsPage(int pageNum, List<FilterExhibitorData> FilterExhibitorData, String exhibitionId);
    /**
     * The same as loadExhibitorsByTagsPage, with an area id added as the last argument.
     */
    public abstract void loadExhibitorsByTagsAndArea(int pageNum, List<FilterExhibitorData> FilterExhibitorData, String exhibitionId,String AreaId);
    public abstract void loadExhibitorsByArea(int pageNum, String AreaId, String exhibitionId);

    public abstract void loadExhibitorsByMapTags(int pageNum, List<FilterExhibitorData> FilterExhibitorData, String exhibitionId);

    public abstract void changeCollectionState(boolean isCollected, String collectionId, String subjectId, String subjectType);

    public abstract void checkGuide(Context context);

    /** Guide check when the list screen starts; reports through showGuide. */
    public abstract void init(Context context);

    /**
     * Loads without tag filters; loadFilteredExhibitors adds a tag list to the same sort and
     * filter-condition arguments.
     */
    public abstract void loadExhibitors(int pageNum, String sort, String filterCondition);

    public abstract void loadFilteredExhibitors(int pageNum, List<FilterExhibitorData> filters, String filterCondition, String sort);

}
