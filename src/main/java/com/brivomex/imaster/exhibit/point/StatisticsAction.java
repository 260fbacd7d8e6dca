/*
 * String constants given as the function of @Statistics to name the event a method call records.
 * The private constructor keeps the class from being instantiated.
 */
package com.brivomex.imaster.exhibit.point;

/**
 * Event names of the @Statistics annotation.
 */
public final class StatisticsAction {

    public static final String STATISTIC_DETAIL_EXHIBIT = "detail_exhibit";
    public static final String STATISTIC_DETAIL_EXHIBITOR = "detail_exhibitor";
    public static final String STATISTIC_DETAIL_VISOTR = "detail_visitor";
    public static final String STATISTIC_IM = "im";
    public static final String STATISTIC_CALL = "call";
    public static final String STATISTIC_INVITE = "invite";
    public static final String STATISTIC_COLLECT = "collect";

    private StatisticsAction() {
    }
}
