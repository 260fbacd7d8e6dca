/*
 * Fetches each home page section (configuration, exhibition info, pavilion map, recommended
 * exhibits, meetings, live state, collection changes) with a POST request and hands the answer or
 * the error message to the IndexView. The Call of each request goes into one list, so detach can
 * cancel them all. Each callback here checks the view first, so answers that arrive after detach
 * are dropped. Development-level failures (onDevFailed) run the base handling and then take the
 * same path as onFailed. Only the home configuration is stored locally, as JSON in shared
 * preferences under HOME_CONFIG_CACHE.
 */
package com.brivomex.imaster.exhibit.home.presenter;

import android.text.TextUtils;

import com.brivomex.imaster.baselib.data.local.sp.SpUtils;
import com.brivomex.imaster.baselib.http.retrofit.callback.CacheableCallback;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.home.HomePresenter;
import com.brivomex.imaster.exhibit.home.IndexView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.GetExhibitionRequest;
import com.brivomex.imaster.exhibit.model.request.HomeConfigRequest;
import com.brivomex.imaster.exhibit.model.request.HomeLiveStateRequest;
import com.brivomex.imaster.exhibit.model.request.MeetingListRequest;
import com.brivomex.imaster.exhibit.model.request.PavilionMapRequest;
import com.brivomex.imaster.exhibit.model.request.RecommendExhibitListRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitListResponse;
import com.brivomex.imaster.exhibit.model.response.GetExhibitionBean;
import com.brivomex.imaster.exhibit.model.response.HomeConfigData;
import com.brivomex.imaster.exhibit.model.response.HomeLiveStateResponse;
import com.brivomex.imaster.exhibit.model.response.HomeRecommendExhibit;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.model.response.PavilionBean;
import com.brivomex.imaster.exhibit.mvp.impl.ListPresenterSupport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Home page sections. The home configuration is cached as JSON: the stored copy is shown first
 * (fromCache true), the network answer replaces it and is stored for the next start.
 */
public class HomePresenterImpl implements HomePresenter {

    /** SP key of the last home configuration received. */
    static final String HOME_CONFIG_CACHE = "home_config_cache";

    /**
     * Cleared by detach; the callbacks test it before every use, which is what keeps late answers
     * from reaching the view after detach.
     */
    private IndexView view;
    /**
     * Holds every Call this presenter started, until detach cancels and clears them. Between
     * detaches it only grows, by one entry per load call.
     */
    private final List<Call> calls = new ArrayList<>();

    public HomePresenterImpl(IndexView view) {
        this.view = view;
    }

    /**
     * Records a started request so it can be cancelled later. A null Call is skipped, so detach
     * never calls cancel on null.
     */
    private void keep(Call call) {
        if (call != null) {
            calls.add(call);
        }
    }

    @Override
    public void loadHomeConfig(boolean firstLogin) {
        // A new HomeConfigCallback is made on each call, so every load starts with cacheShown
        // false.
        HomeConfigRequest request = new HomeConfigRequest();
        request.firstLogin = firstLogin;
        keep(new BaseNewRequest<>(request).post(new HomeConfigCallback()));
    }

    /**
     * Shows the stored configuration before the network answer. allFailed in onHomeError is true
     * only when there was no stored copy either.
     */
    private class HomeConfigCallback extends EFDataCallback<HomeConfigData> implements CacheableCallback {
        /**
         * Set by onCacheLoaded and cleared by onCacheError; it decides which kind of failure
         * onFailed reports.
         */
        private boolean cacheShown;

        HomeConfigCallback() {
            super(HomeConfigData.class);
        }

        @Override
        public Object loadCache(Class clazz) {
            // The clazz argument is not used; the stored value is always parsed as HomeConfigData.
            Object json = SpUtils.get(BaseApp.getApp(), HOME_CONFIG_CACHE, "");
            // A missing key gives the default empty string. That and null both mean nothing was
            // stored, so null is returned.
            if (json == null || TextUtils.isEmpty(String.valueOf(json))) {
                return null;
            }
            try {
                return JsonUtils.fromJson(String.valueOf(json), HomeConfigData.class);
            } catch (Exception e) {
                // A stored string that no longer parses as HomeConfigData is treated like no
                // cache, and the load does not fail.
                return null;
            }
        }

        @Override
        public void onCacheError(String msg, boolean b) {
            cacheShown = false;
        }

        @Override
        public void onCacheLoaded(Object data, boolean b) {
            // Only a real HomeConfigData counts as shown. A null or any other object leaves
            // cacheShown unchanged, and the view is not called.
            if (data instanceof HomeConfigData) {
                cacheShown = true;
                if (view != null) {
                    // The second argument is always 0 in this presenter; the network answer later
                    // calls the same method with fromCache false.
                    view.onHomeLoaded(true, 0, (HomeConfigData) data);
                }
            }
        }

        @Override
        public void onDataSuccess(HomeConfigData data) {
            // A null answer is not written, so the last good copy stays stored for the next start,
            // but the view still receives null with fromCache false.
            if (data != null) {
                SpUtils.put(BaseApp.getApp(), HOME_CONFIG_CACHE, JsonUtils.toJson(data));
            }
            if (view != null) {
                view.onHomeLoaded(false, 0, data);
            }
        }

        /**
         * Runs the base handling first and then reports through onFailed like any other failure;
         * the callbacks below repeat this pattern.
         */
        @Override
        public void onDevFailed(String msg) {
            super.onDevFailed(msg);
            onFailed(msg);
        }

        @Override
        public void onFailed(String msg) {
            if (view != null) {
                // Example: a stored copy was shown and then the network fails, giving
                // onHomeError(false, msg); nothing was stored and the network fails, giving
                // onHomeError(true, msg).
                view.onHomeError(!cacheShown, msg);
            }
        }
    }

    @Override
    public void loadExhibitionInfo() {
        // The request carries nothing beyond its type, and the answer goes to the view unchanged,
        // null included.
        keep(new BaseNewRequest<>(new GetExhibitionRequest()).post(new EFDataCallback<GetExhibitionBean>(GetExhibitionBean.class) {
            @Override
            public void onDataSuccess(GetExhibitionBean data) {
                if (view != null) {
                    view.onExhibitionLoaded(data);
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
                    // Exhibition info failures are reported through onFindError.
                    view.onFindError(msg);
                }
            }
        }));
    }

    @Override
    public void loadPavilionMap() {
        keep(new BaseNewRequest<>(new PavilionMapRequest()).post(new EFDataCallback<List<PavilionBean>>(PavilionBean.class, true) {
            @Override
            public void onDataSuccess(List<PavilionBean> data) {
                if (view != null) {
                    // The view always gets a fresh list it may modify: an empty one for a null
                    // answer, otherwise a copy of the answer.
                    view.onPavilionLoaded(data == null ? new ArrayList<>() : new ArrayList<>(data));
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
                    view.onPavilionError(msg);
                }
            }
        }));
    }

    @Override
    public void loadRecommendExhibits(int pageNum, String sort) {
        RecommendExhibitListRequest request = new RecommendExhibitListRequest();
        // No paging state is kept here; pageNum and sort come from the caller on each call.
        request.pageNum = pageNum;
        request.sort = sort;
        keep(new BaseNewRequest<>(request).post(new EFDataCallback<ExhibitListResponse>(ExhibitListResponse.class) {
            @Override
            public void onDataSuccess(ExhibitListResponse data) {
                if (view != null) {
                    // A missing response or a missing list becomes an empty list, so the view
                    // never receives null from this callback.
                    List<HomeRecommendExhibit> list = data == null || data.getList() == null
                            ? new ArrayList<>() : data.getList();
                    view.onRecommendLoaded(list);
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
                    view.onRecommendError(msg);
                }
            }
        }));
    }

    @Override
    public void loadMeetings() {
        keep(new BaseNewRequest<>(new MeetingListRequest()).post(new EFDataCallback<MeetingResponse>(MeetingResponse.class) {
            @Override
            public void onDataSuccess(MeetingResponse data) {
                if (view != null) {
                    // The response is passed on as it is, null included.
                    view.onMeetingLoaded(data);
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
                    view.onMeetingError(msg);
                }
            }
        }));
    }

    @Override
    public void loadLiveState(String userAccountId) {
        HomeLiveStateRequest request = new HomeLiveStateRequest();
        // userAccountId is sent as given and is not checked for null here.
        request.userAccountId = userAccountId;
        keep(new BaseNewRequest<>(request).post(new EFDataCallback<HomeLiveStateResponse>(HomeLiveStateResponse.class) {
            @Override
            public void onDataSuccess(HomeLiveStateResponse data) {
                if (view == null) {
                    return;
                }
                // IndexFragment reads the state without a null check.
                if (data == null) {
                    // A null answer is turned into an error with an empty message, so
                    // onLiveStateLoaded only ever receives a non-null state.
                    view.onLiveStateError("");
                } else {
                    view.onLiveStateLoaded(data);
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
                    view.onLiveStateError(msg);
                }
            }
        }));
    }

    @Override
    public void changeCollectionState(boolean newState, String collectionId, String subjectType, String subjectId) {
        // ListPresenterSupport builds the request and its view callbacks; only the returned Call
        // is kept here, so detach cancels it as well.
        keep(ListPresenterSupport.changeCollectionState(newState, collectionId, subjectType, subjectId, view));
    }

    @Override
    public void detach() {
        // Cancels every outstanding request and then forgets the requests and the view. A second
        // call finds an empty list and a null view and does nothing more.
        for (Call call : calls) {
            call.cancel();
        }
        calls.clear();
        // The view is cleared after cancelling, so any callback that still runs does nothing,
        // because each one checks view first.
        view = null;
    }

    @Override
    public void detachView() {
        // Both detach entry points behave the same.
        detach();
    }
}
