/*
 * Loads the VIP package list with a single request and reports the result through the
 * BaseListPresenter hooks onLoadDataSuccess and onLoadDataFailed.
 */
package com.brivomex.imaster.exhibit.presenter.packages.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.PackageListVIPRequest;
import com.brivomex.imaster.exhibit.model.response.PackageListVipResponse;
import com.brivomex.imaster.exhibit.presenter.packages.PackageBaseView;
import com.brivomex.imaster.exhibit.presenter.packages.PackagePresenter;

import java.util.List;

/**
 * VIP套餐
 */
public class VipPackagePresenterImpl extends PackagePresenter {

    public VipPackagePresenterImpl(PackageBaseView view) {
        super(view);
    }

    @Override
    public void loadPackages(int refreshType) {
        PackageListVIPRequest request = new PackageListVIPRequest();
        new BaseNewRequest<>(request)
                .post(new EFDataCallback<List<PackageListVipResponse>>(PackageListVipResponse.class, true) {
                    @Override
                    public void onDevFailed(String msg) {
                        // super.onDevFailed runs before the base failure hook.
                        super.onDevFailed(msg);
                        onLoadDataFailed(false, 1, 1, msg);
                    }

                    @Override
                    public void onFailed(String e) {
                        // onFailed and onDevFailed both end in the same base call, carrying the
                        // message.
                        onLoadDataFailed(false, 1, 1, e);
                    }

                    @Override
                    public void onDataSuccess(List<PackageListVipResponse> result) {
                        onLoadDataSuccess(false, 1, 1, 1, result);
                    }
                });
    }
}
