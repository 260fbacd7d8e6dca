/*
 * Satisfies the DetailView contract with no behaviour. The constructor ignores its DetailPresenter
 * argument.
 */
package com.brivomex.imaster.exhibit.presenter;

import com.brivomex.imaster.exhibit.contract2.DetailPresenter;
import com.brivomex.imaster.exhibit.contract2.DetailView;

public class PlaceholderPresenter implements DetailView {

    public PlaceholderPresenter(DetailPresenter presenter) {
    }
}
