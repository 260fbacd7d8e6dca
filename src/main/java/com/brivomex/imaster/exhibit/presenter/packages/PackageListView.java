package com.brivomex.imaster.exhibit.presenter.packages;

import com.brivomex.imaster.baselib.base.BaseMvpView;
import com.brivomex.imaster.exhibit.model.response.MemberRunctionPackageListResponse;
import com.brivomex.imaster.exhibit.model.response.UserFuntionPackageResponse;

import java.util.List;

/**
 * Typed on PackageModel, its presenter. PackageModelImpl calls one success and one failure callback for each of
 * its two loads.
 */
public interface PackageListView extends BaseMvpView<PackageModel> {

    void onUserPackageLoaded(UserFuntionPackageResponse userFuntionPackageResponse);
    void onUserPackageFailed(String msg);

    void onMemberPackageLoaded(List<MemberRunctionPackageListResponse> data);
    void onMemberPackageFailed(String msg);

}
