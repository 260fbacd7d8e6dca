package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;

import java.util.List;
import java.util.Set;

/**
 * The live lists: live now (list type 1), meeting lives / replays (2), lives I want to watch (3) and
 * lives I watched (4). Pages come through the BaseListView callbacks.
 */
public interface TCVideoListContract {

    /** What every live list shows besides its pages. */
    interface VideoListView extends BaseListView<Presenter> {

        void getActivityTypeListSuccess(List<LiveActivityTypeResponse> list);

        void getActivityTypeListError(String msg);

        void wantLiveSuccess(Boolean success);

        void wantLiveError(String msg);
    }

    interface CollectionTCVideoListView extends VideoListView {
    }

    interface CollectionTCReVideoListView extends VideoListView {
    }

    interface CollectionTCInterestedListView extends VideoListView {
    }

    interface CollectionTCWatchedVideoListView extends VideoListView {
    }

    interface Presenter extends BasePresenter {

        /**
         * @param page                     page to load, 1 = first
         * @param tagLiveParty             0 all, 1 organizer, 2 exhibitor lives
         * @param tagSponsorRecommendation number of "recommended" conditions chosen (0 = no filter)
         * @param tagOrderDesc             0 recommended, 1 time descending, 2 popularity, 3 time ascending
         * @param activityType             activity type ids to keep (empty = all)
         * @param listType                 1..4, see the interface
         * @param keyWord                  search text (may be null)
         * @param liveStartTime            "yyyy-MM-dd" day of the live start (may be empty)
         */
        void getLiveQueryList(int page, int tagLiveParty, int tagSponsorRecommendation, int tagOrderDesc,
                              Set<Integer> activityType, int listType, String keyWord, String liveStartTime);

        void getActivityTypeList(int type);

        /** Registers the user's wish to watch the live (notified when it starts). */
        void wantLive(String liveId, String wantType);
    }
}
