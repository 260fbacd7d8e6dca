package com.brivomex.imaster.exhibit.presenter.product;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

import java.util.Date;

/**
 * An exhibitor's own exhibits: paged list with filters, and deletion.
 */
public abstract class ExhibitListPresenter extends BaseListPresenter {

    public ExhibitListPresenter(BaseListView view) {
        super(view);
    }

    /** Deletes exhibit id; position is handed back to the view on success. */
    public abstract void deleteProduct(String id, int position);

    /**
     * verifyState, searchKeywords, the creation date range, order and sort narrow the list; a
     * null date leaves its bound open.
     */
    public abstract void loadExhibitList(int pageNum, String verifyState, String searchKeywords, Date startTime,
                                         Date endTime, String order, String sort);

    /** The screen's name for deleteProduct. */
    public void deleteExhibit(String id, int position) {
        deleteProduct(id, position);
    }
}
