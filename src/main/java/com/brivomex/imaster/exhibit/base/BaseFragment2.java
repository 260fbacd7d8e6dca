package com.brivomex.imaster.exhibit.base;

import com.brivomex.imaster.baselib.base.BaseFragment;

/**
 * Fragment base of the app's plain pages: the base library fragment (lazy initData, toasts,
 * progress dialog) plus the bottom-tab key it is shown under in MainActivity.
 */
public abstract class BaseFragment2 extends BaseFragment {

    private String mTabTag;

    public void setTabTag(String tabTag) {
        this.mTabTag = tabTag;
    }

    public String getTabTag() {
        return mTabTag;
    }
}
