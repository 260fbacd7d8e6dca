/*
 * Abstract presenter that passes its MvpView to AbstractPresenter and leaves loading data and
 * submitting an input string to subclasses.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.exhibit.common.mvp.AbstractPresenter;
import com.brivomex.imaster.exhibit.common.mvp.MvpView;

public abstract class ExhibitBasePresenter extends AbstractPresenter {
    public ExhibitBasePresenter(MvpView view) {
        super(view);
    }

    public abstract void loadData();

    public abstract void submitRequest(String input);
}
