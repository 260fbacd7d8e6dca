/*
 * Presenter contract that loads news for a given position and key.
 */
package com.brivomex.imaster.exhibit.news;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface NewsPresenter extends BasePresenter{

    void loadNews(int position, String key);

}
