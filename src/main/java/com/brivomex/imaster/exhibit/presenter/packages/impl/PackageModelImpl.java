/*
 * Loads the user's package and the member package list, and forwards each outcome to the
 * PackageListView given at construction. Each load posts its own request. Success goes to the
 * matching loaded callback, and both failure paths, onDevFailed and onFailed, go to the matching
 * failed callback. Every callback checks the view for null first, so a null view passed to the
 * constructor makes replies get dropped instead of throwing.
 */
package com.brivomex.imaster.exhibit.presenter.packages.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MemberFunctionPackageListRequest;
import com.brivomex.imaster.exhibit.model.request.UserFunctionPackageaRequest;
import com.brivomex.imaster.exhibit.model.response.MemberRunctionPackageListResponse;
import com.brivomex.imaster.exhibit.model.response.UserFuntionPackageResponse;
import com.brivomex.imaster.exhibit.presenter.packages.PackageListView;
import com.brivomex.imaster.exhibit.presenter.packages.PackageModel;

import java.util.List;

public class PackageModelImpl implements PackageModel {

    private PackageListView view;

    public PackageModelImpl(PackageListView view) {
        this.view = view;
    }

    @Override
    public void loadUserPackage() {
        UserFunctionPackageaRequest request = new UserFunctionPackageaRequest();
        new BaseNewRequest<>(request)
                .post(new EFDataCallback<UserFuntionPackageResponse>(UserFuntionPackageResponse.class) {
                    @Override
                    public void onDataSuccess(UserFuntionPackageResponse userFuntionPackageResponse) {
                        if (view != null) {
                            view.onUserPackageLoaded(userFuntionPackageResponse);
                        }
                    }

                    // This override does not call super first, so the view callback is its only
                    // action.
                    @Override
                    public void onDevFailed(String msg) {
                        if (view != null) {
                            view.onUserPackageFailed(msg);
                        }
                    }

                    @Override
                    public void onFailed(String e) {
                        if (view != null) {
                            view.onUserPackageFailed(e);
                        }
                    }
                });
    }

    @Override
    public void loadMemberPackages() {
        MemberFunctionPackageListRequest request = new MemberFunctionPackageListRequest();
        new BaseNewRequest<>(request)
                .post(new EFDataCallback<List<MemberRunctionPackageListResponse>>(MemberRunctionPackageListResponse.class,true) {
                    @Override
                    public void onDevFailed(String msg) {
                        if (view != null) {
                            view.onMemberPackageFailed(msg);
                        }
                    }

                    @Override
                    public void onFailed(String e) {
                        if (view != null) {
                            view.onMemberPackageFailed(e);
                        }
                    }

                    @Override
                    public void onDataSuccess(List<MemberRunctionPackageListResponse> memberRunctionPackageListResponses) {
                        // The list goes to the view as received, with no check or copy.
                        if (view != null) {
                            view.onMemberPackageLoaded(memberRunctionPackageListResponses);
                        }
                    }
                });
    }
}
