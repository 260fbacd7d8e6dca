package com.brivomex.imaster.exhibit.presenter.packages;

import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * 套餐相关View基类
 */
public interface PackageBaseView extends BaseListView<PackagePresenter> {
}
