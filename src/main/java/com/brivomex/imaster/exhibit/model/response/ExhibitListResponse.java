/*
 * One page of exhibits, with the total count and a flag for whether another page follows.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 展品列表 (one page)
 */
public class ExhibitListResponse {

    private int total;
    /**
     * A boxed Boolean, so it is null when the reply leaves it out. Callers should test for null
     * before unboxing what isHasNextPage returns.
     */
    private Boolean hasNextPage;
    private List<HomeRecommendExhibit> list;

    public int getTotal() {
        return total;
    }

    public Boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<HomeRecommendExhibit> getList() {
        return list;
    }
}
