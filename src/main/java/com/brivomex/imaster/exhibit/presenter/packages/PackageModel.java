/*
 * Two package loads; PackageModelImpl reports each one through its own PackageListView callbacks.
 */
package com.brivomex.imaster.exhibit.presenter.packages;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface PackageModel extends BasePresenter {

    void loadUserPackage();  //加载用户套餐信息

    void loadMemberPackages(); //加载会员套餐信息

}
