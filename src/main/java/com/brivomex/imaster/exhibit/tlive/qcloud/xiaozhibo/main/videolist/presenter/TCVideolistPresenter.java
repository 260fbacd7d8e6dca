/*
 * Sends the live-list requests and hands the results to the view. getLiveQueryList posts a
 * LiveQueryListRequest and passes the page on to the base class through onLoadDataSuccess, while
 * getActivityTypeList and wantLive report to the view's success or error methods. Every call is
 * kept in calls so that detachView can cancel them all and drop the view. The callbacks check view
 * for null because a reply can still arrive after detaching. Development failures take the same
 * onFailed path as ordinary failures.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.data.callback.PageCallback;
import com.brivomex.imaster.exhibit.model.request.ActivityTypeListRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.LiveQueryListRequest;
import com.brivomex.imaster.exhibit.model.request.WantLiveRequest;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;
import com.brivomex.imaster.exhibit.model.response.LiveQueryListResponse;
import com.brivomex.imaster.exhibit.model.response.RecordsBean;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.TCVideoListContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Pages of the live lists (PAGE_SIZE a page, "more" while fewer than total are loaded), the
 * activity types, and "want to watch". A wish the server accepted is also posted as the sticky
 * MessageEvent(EVENT_WANT_LIVE, 0, liveId), by which the live list marks that live as wanted.
 */
public class TCVideolistPresenter extends BaseListPresenter implements TCVideoListContract.Presenter {

    /**
     * Sent as pageSize on every list request.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * The number that marks a want-to-watch MessageEvent; receivers compare against this same
     * constant.
     */
    public static final int EVENT_WANT_LIVE = 14;

    private TCVideoListContract.VideoListView view;
    /**
     * Gains one entry per request and is emptied only in detachView.
     */
    private final List<Call> calls = new ArrayList<>();

    public TCVideolistPresenter(TCVideoListContract.VideoListView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getLiveQueryList(final int page, int tagLiveParty, int tagSponsorRecommendation, int tagOrderDesc,
                                 Set<Integer> activityType, int listType, String keyWord, String liveStartTime) {
        LiveQueryListRequest request = new LiveQueryListRequest();
        request.pageNum = page;
        request.pageSize = PAGE_SIZE;
        request.liveParty = tagLiveParty;
        request.sponsorRecommendation = tagSponsorRecommendation;
        request.orderDesc = tagOrderDesc;
        // The set is copied into a list in its iteration order; null becomes an empty list.
        request.activityType = activityType == null ? new ArrayList<Integer>() : new ArrayList<>(activityType);
        request.listType = listType;
        // Empty text and null are both sent as null, for the keyword and the start date alike.
        request.keyWord = TextUtils.isEmpty(keyWord) ? null : keyWord;
        request.liveStartTime = TextUtils.isEmpty(liveStartTime) ? null : liveStartTime;
        calls.add(new BaseNewRequest<>(request).post(new PageCallback<LiveQueryListResponse>(this, page, LiveQueryListResponse.class, false) {
            @Override
            public void onDataSuccess(LiveQueryListResponse data) {
                // A null body or a null record list becomes an empty page with total 0, so the
                // view receives an empty page instead of a null.
                List<RecordsBean> records = data == null || data.getRecords() == null
                        ? new ArrayList<RecordsBean>() : data.getRecords();
                int total = data == null ? 0 : data.getTotal();
                // The base class turns page, total and records into the view's page callbacks.
                onLoadDataSuccess(false, page, 1, total, records);
            }
        }));
    }

    @Override
    public void getActivityTypeList(int type) {
        ActivityTypeListRequest request = new ActivityTypeListRequest();
        request.type = type;
        calls.add(new BaseNewRequest<>(request).post(new EFDataCallback<List<LiveActivityTypeResponse>>(LiveActivityTypeResponse.class, true) {
            @Override
            public void onDataSuccess(List<LiveActivityTypeResponse> data) {
                if (view != null) {
                    view.getActivityTypeListSuccess(data == null ? new ArrayList<LiveActivityTypeResponse>() : data);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.getActivityTypeListError(msg);
                }
            }
        }));
    }

    @Override
    public void wantLive(final String liveId, String wantType) {
        WantLiveRequest request = new WantLiveRequest();
        request.liveId = liveId;
        request.wantType = TextUtils.isEmpty(wantType) ? null : wantType;
        calls.add(new BaseNewRequest<>(request).post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onDataSuccess(Boolean data) {
                // A null or false answer both count as not wanted: the view gets false and no
                // event is posted.
                boolean wanted = Boolean.TRUE.equals(data);
                if (wanted) {
                    // Posted sticky, so a list screen that registers later still receives the
                    // latest wish for this live.
                    EventBus.getDefault().postSticky(new MessageEvent(EVENT_WANT_LIVE, 0, liveId));
                }
                if (view != null) {
                    view.wantLiveSuccess(wanted);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.wantLiveError(msg);
                }
            }
        }));
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancelling stops the replies of unfinished requests; the view is nulled afterwards, and
        // any callback that still runs finds it null.
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
        view = null;
    }
}
