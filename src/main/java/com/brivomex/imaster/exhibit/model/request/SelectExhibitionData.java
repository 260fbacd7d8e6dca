package com.brivomex.imaster.exhibit.model.request;

import com.brivomex.imaster.exhibit.model.response.ExhibitionListData;

import java.util.List;

/**
 * The reply of SelectExhibitionRequest: the exhibitions of the application the user can enter
 * (read by account.view.activity.SelectExhibitionActivity).
 */
public class SelectExhibitionData {
    private List<ExhibitionListData> list;
    private int total;

    public List<ExhibitionListData> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
