/*
 * Fetches the manual parameters for the current exhibitor and hands them to the view.
 * requestManual posts a request carrying the exhibitor id. A non-null response is cached in
 * LocalHelper, its where-enter flag is recorded, and the view shows it. Either failure callback
 * passes its message to showError.
 */
package com.brivomex.imaster.exhibit.mine.manual;

import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.SourceObtainManualRequest;
import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;

/**
 * 请求网络
 */
public class ManualPresenterImpl implements ManualPresenter {
    private ManualView view;

    public ManualPresenterImpl(ManualView view) {
        this.view = view;
    }

    /**
     * 获取手册地址
     */
    @Override
    public void requestManual() {
        SourceObtainManualRequest param = new SourceObtainManualRequest();
        // The actor id is the exhibitor id of the user held by UserOptHelper.
        String exhibitorId = UserOptHelper.getInstance().getUserInfo().getExhibitorId();
        param.actorId = exhibitorId;
        new BaseNewRequest<SourceObtainManualRequest>(param)
                .post(new EFDataCallback<SourceObtainManualResponse>(SourceObtainManualResponse.class) {
                    @Override
                    public void onDataSuccess(SourceObtainManualResponse data) {
                        if (data == null) {
                            // Null data stops here silently: nothing is cached and neither view
                            // method is called.
                            return;
                        }
                        // Caching before showing lets later opens skip this request.
                        LocalHelper.putManualAppendUrlData(data);

                        //记录进入来源标记
                        UserSessionUtils.setWhereEnter(data.isWhereEnter());
                        view.showManual(data);
                    }

                    @Override
                    public void onDevFailed(String errorMsg) {
                        view.showError(errorMsg);
                    }

                    @Override
                    public void onFailed(String msg) {
                        view.showError(msg);
                    }
                });
    }
}
