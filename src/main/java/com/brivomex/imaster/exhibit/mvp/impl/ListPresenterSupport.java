package com.brivomex.imaster.exhibit.mvp.impl;

import android.content.Context;

import com.brivomex.imaster.baselib.data.local.sp.SpUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolManager;
import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.home.CollectionCallback;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.liu.languagelib.LanguageUtils;

import retrofit2.Call;

/**
 * The two steps the list presenters (exhibitors, exhibits, visitors, home recommendations) share:
 * the collection toggle and the guide check. Same behaviour as ExhibitorListPresenterImpl.
 */
public final class ListPresenterSupport {

    /** Receives the guide flag read by {@link #checkGuide}. */
    public interface GuideCallback {
        void onGuide(boolean isGuide);
    }

    private ListPresenterSupport() {
    }

    /**
     * newState true adds the subject to the collection, false cancels the collection collectionId.
     * subjectType is "ACTOR", "PRODUCT" or "VISITOR", subjectId the id of the item.
     */
    public static Call changeCollectionState(boolean newState, final String collectionId, String subjectType,
                                             String subjectId, final CollectionCallback callback) {
        if (newState) {
            AddCollectionRequest request = new AddCollectionRequest();
            request.id = collectionId;
            request.collectionSubjectType = subjectType;
            request.collectionSubjectId = subjectId;
            request.deleted = false;
            return new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onDataSuccess(CollectionResponse data) {
                    if (callback != null) {
                        callback.onCallbackAddCollection(true, data == null ? "" : data.getId(), "");
                    }
                }

                @Override
                public void onDevFailed(String msg) {
                    super.onDevFailed(msg);
                    onFailed(msg);
                }

                @Override
                public void onFailed(String msg) {
                    if (callback != null) {
                        callback.onCallbackAddCollection(false, "", msg);
                    }
                }
            });
        }
        CancleCollectionRequest request = new CancleCollectionRequest();
        request.id = collectionId;
        request.collectionSubjectType = subjectType;
        request.collectionSubjectId = subjectId;
        request.deleted = true;
        return new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
            @Override
            public void onDataSuccess(CollectionResponse data) {
                if (callback != null) {
                    callback.onCallbackCancleCollection(true, data == null ? collectionId : data.getId(), "");
                }
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (callback != null) {
                    callback.onCallbackCancleCollection(false, collectionId, msg);
                }
            }
        });
    }

    /**
     * On a pool thread: non-Chinese locales mark the guide key as shown and report nothing; a login
     * language other than 1 reports nothing; otherwise the stored flag (false when missing) is
     * reported. The callback runs on the pool thread.
     */
    public static void checkGuide(Context context, final String guideKey, final GuideCallback callback) {
        final Context appContext = context != null ? context : BaseApp.getApp();
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (!LanguageUtils.isChinese(appContext)) {
                    SpUtils.put(appContext, guideKey, true);
                    return;
                }
                if (SharePreferHelper.getUserLoginLangugae() != 1) return;
                boolean isGuide = (boolean) SpUtils.get(appContext, guideKey, false);
                if (callback != null) {
                    callback.onGuide(isGuide);
                }
            }
        });
    }
}
