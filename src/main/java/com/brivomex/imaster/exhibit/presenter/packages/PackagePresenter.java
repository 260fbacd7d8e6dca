/*
 * Abstract list presenter built on a BaseListView; subclasses such as VipPackagePresenterImpl
 * implement loadPackages to fetch and deliver packages.
 */
package com.brivomex.imaster.exhibit.presenter.packages;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * Presenter基类
 */
public abstract class PackagePresenter extends BaseListPresenter {

    public PackagePresenter(BaseListView packageView) {
        super(packageView);
    }

    /**
     * 获取套餐
     *
     * @param refreshType
     */
    public abstract void loadPackages(int refreshType);
}
