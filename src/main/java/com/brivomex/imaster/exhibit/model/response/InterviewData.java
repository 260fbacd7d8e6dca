package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 大咖访谈 block of the home page.
 */
public class InterviewData {

    private List<BigCoffeeInterviewData> bigGuyList;

    public List<BigCoffeeInterviewData> getBigGuyList() {
        return bigGuyList;
    }
}
