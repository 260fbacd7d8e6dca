/*
 * Holds a meeting-activity schedule as three nested levels: a list of groups, each group a list of
 * days, each day a list of activities. Every field is private with only a getter and there is no
 * constructor taking values, so the data can only be filled by reflection, as a JSON library such
 * as Gson does. The one value the app changes is each day's expend flag, flipped through
 * reverseExpend. Each list getter returns the field itself, which is null when the payload lacks
 * that key.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 会议活动日程: groups of days of activities.
 */
public class MeetingResponse {

    /**
     * Outer list of groups; null when the payload omits it, so callers that iterate it need a null
     * check first.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean {

        /**
         * The days of one group, in the order the payload gives them.
         */
        private List<ListDayBean> listDay;

        public List<ListDayBean> getListDay() {
            return listDay;
        }

        /**
         * The activities of one day; expend is the list's own open / closed flag, not from JSON.
         */
        public static class ListDayBean {

            private String day;
            private List<ListBean> list;
            /**
             * Gson skips transient fields, so every deserialized day starts with the default false
             * whatever the payload holds.
             */
            private transient boolean expend;

            /** The day of these activities (yyyy-MM-dd). */
            public String getDay() {
                return day;
            }

            public List<ListBean> getList() {
                return list;
            }

            public boolean isExpend() {
                return expend;
            }

            /**
             * Toggles rather than sets, so two calls in a row restore the earlier state: false
             * becomes true, then false again.
             */
            public void reverseExpend() {
                expend = !expend;
            }

            /**
             * One activity. activityDateState: 0 = not started, 1 = in progress, 2 = finished;
             * participateList holds the participants' avatars.
             */
            public static class ListBean {

                private String id;
                private String activityStartDate;
                private String activityEndDate;
                private String cnSpeaker;
                private String enSpeaker;
                private String cnActivityTheme;
                private String enActivityTheme;
                private String cnLanguageType;
                private String enLanguageType;
                private String cnAddress;
                private String enAddress;
                private String speakerImg;
                /**
                 * Kept as a plain int; a value outside 0, 1 and 2 is passed through unchecked.
                 */
                private int activityDateState;
                /**
                 * A separate count from the server, not derived from the size of participateList,
                 * so the two can differ.
                 */
                private int participateNum;
                private List<String> participateList;

                public String getId() {
                    return id;
                }

                public String getActivityStartDate() {
                    return activityStartDate;
                }

                public String getActivityEndDate() {
                    return activityEndDate;
                }

                public String getCnSpeaker() {
                    return cnSpeaker;
                }

                public String getEnSpeaker() {
                    return enSpeaker;
                }

                public String getCnActivityTheme() {
                    return cnActivityTheme;
                }

                public String getEnActivityTheme() {
                    return enActivityTheme;
                }

                public String getCnLanguageType() {
                    return cnLanguageType;
                }

                public String getEnLanguageType() {
                    return enLanguageType;
                }

                public String getCnAddress() {
                    return cnAddress;
                }

                public String getEnAddress() {
                    return enAddress;
                }

                public String getSpeakerImg() {
                    return speakerImg;
                }

                public int getActivityDateState() {
                    return activityDateState;
                }

                public int getParticipateNum() {
                    return participateNum;
                }

                public List<String> getParticipateList() {
                    return participateList;
                }
            }
        }
    }
}
