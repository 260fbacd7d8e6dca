package com.brivomex.imaster.exhibit.home;

import com.brivomex.imaster.baselib.base.BasePresenter;

/**
 * Loads the sections of the home page. Every method sends one request and answers through
 * IndexView; detach cancels what is still running and drops the view.
 */
public interface HomePresenter extends BasePresenter {

    void loadHomeConfig(boolean firstLogin);

    void loadExhibitionInfo();

    void loadPavilionMap();

    void loadRecommendExhibits(int pageNum, String sort);

    void loadMeetings();

    void loadLiveState(String userAccountId);

    /**
     * newState true adds, false cancels collectionId. subjectType is "PRODUCT" on the home page.
     */
    void changeCollectionState(boolean newState, String collectionId, String subjectType, String subjectId);

    void detach();
}
