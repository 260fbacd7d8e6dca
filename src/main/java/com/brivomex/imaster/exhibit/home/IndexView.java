package com.brivomex.imaster.exhibit.home;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.model.response.GetExhibitionBean;
import com.brivomex.imaster.exhibit.model.response.HomeConfigData;
import com.brivomex.imaster.exhibit.model.response.HomeLiveStateResponse;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.model.response.IndexNoticeResponse;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.model.response.PavilionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page (IndexFragment). Each section has its own loaded/error pair, so one failing
 * request leaves the other sections as they are. The collection pair comes from CollectionCallback.
 */
public interface IndexView extends BaseView<HomePresenter>, CollectionCallback {

    /**
     * fromCache is true for the stored copy shown before the network answer. key is the request
     * key of the section (always 0 for the home configuration).
     */
    void onHomeLoaded(boolean fromCache, int key, HomeConfigData data);

    /**
     * allFailed is true when neither the network nor a stored copy gave a configuration.
     */
    void onHomeError(boolean allFailed, String msg);

    void onExhibitionLoaded(GetExhibitionBean exhibition);

    void onFindError(String msg);

    void onPavilionLoaded(ArrayList<PavilionBean> pavilions);

    void onPavilionError(String msg);

    void onRecommendLoaded(List<HomeRecommendExhibit> exhibits);

    void onRecommendError(String msg);

    void onLiveStateLoaded(HomeLiveStateResponse liveState);

    void onLiveStateError(String msg);

    void onMeetingLoaded(MeetingResponse meetings);

    void onMeetingError(String msg);

    void onNoticeLoaded(IndexNoticeResponse notice);

    void onInviteError(String msg);
}
