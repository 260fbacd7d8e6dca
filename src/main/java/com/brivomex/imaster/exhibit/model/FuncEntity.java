/*
 * Holds one configurable function entry (title, link type, URL, in-app page name and id) and
 * classifies it by comparing those strings against the constants it declares. The type field is
 * read and written through getUrlType and setUrlType. The isX predicates test it to tell apart an
 * in-app H5 link, an external link, an in-app page, and a product, exhibitor or exhibit detail
 * target. The inClass field names the in-app page, and checkInnerClass reports whether it is one
 * of seven top-level pages. All comparisons go through TextUtils.equals, so they are exact,
 * case-sensitive and null-tolerant.
 */
package com.brivomex.imaster.exhibit.model;

import android.text.TextUtils;

public class FuncEntity {
    /**
     * Accepted values of the type field; each isX predicate below matches exactly one of these
     * six.
     */
    public static final String TYPE_URL_INNER = "INTERH5";
    public static final String TYPE_URL_OUT = "EXTERNAL";
    public static final String TYPE_CLASS = "INTERNAL";
    public static final String TYPE_CLASS_NEW_EXHIBITS = "TAG_PRODUCT";
    public static final String TYPE_CLASS_EXHIBITOR_DETAIL = "ACTOR_DETAILS";
    public static final String TYPE_CLASS_EXHIBIT_DETAIL = "PRODUCT_DETAILS";

    public static final String CLAS_EXHIBITOR_BRAND = "TAG_EXHIBITOR";
    /**
     * Page names compared against inClass; checkInnerClass matches only HomePage, Message,
     * Exhibits, Exhibitor, Mine, Linkman and Recommendation, and every other name returns false
     * there.
     */
    public static final String CLASS_EXHIBIT_PAGE = "Exhibits"; //首页 -> 全部展品
    public static final String CLASS_EXHIBITOR_PAGE = "Exhibitor"; //首页->全部参展商
    public static final String CLASS_NEWS_LIST = "HeadLine";//新闻
    public static final String CLASS_NOTICE = "Notice";//通知
    public static final String CLASS_MESSAGE_PAGE = "Message";//消息
    public static final String CLASS_EXHIBITORS_REGISTRATION = "ExhibitorsRegistration";//展商注册
    public static final String CLASS_EXHIBITOR_MANUAL = "ExhibitorManual";//参展商手册
    public static final String CLASS_SERVICE_PHONE = "CustmerServiceHotline";//客服热线
    public static final String CLASS_SERVICE_ONLINE = "CustomerServiceOnline";//在线客服
    public static final String CLASS_LIVE_ROOM = "liveRoom";//直播间
    public static final String CLASS_MEETING_ONLIN = "meeting";//线上会议
    public static final String CLASS_PRODUCT_MANAGE = "ProductManage";//产品管理
    public static final String CLASS_ROLE_SELECT = "SelectRole";//角色选择
    public static final String CLASS_EMPLOYEE_MANAGE = "EmployeeManage";//员工管理
    public static final String CLASS_HOME_PAGE = "HomePage";//首页
    public static final String CLASS_MINE_PAGE = "Mine";//我的
    public static final String CLASS_CARD_WRITE = "cardCoupon";// 卡券核销
    public static final String CLASS_VISTOR = "FindVistor";//找观众
    public static final String CLASS_EXHIBITOR = "FindExhibitor";// 找参展商
    public static final String CLASS_PRODUCT = "FindProduct";// 找产品
    public static final String CLASS_POST_MOVEMENT = "PublishCommercial";// 发布商机
    public static final String CLASS_BUSINESS_CIRCLE_MANAGE = "CommercialManage";// 商务圈管理
    public static final String CLASS_SELECT_EXHIBITION = "SelectExhibition";// 选择展会
    public static final String CLASS_LINKMAN = "Linkman"; //我的联系人
    public static final String CLASS_SCAN = "ScanScan"; //扫一扫
    public static final String CLASS_CHEST_CARD = "ChestCard";//电子胸卡
    public static final String CLASS_MEETING_SCHEDULE = "MeetingSchedule";//会议日程
    public static final String CLASS_RECOMMENDATION= "Recommendation";//推荐名片
    public static final String CLASS_LIVELIST= "LiveList";//直播间列表
    public static final String CLASS_COLLECTION= "Collection";//我的收藏
    public static final String CLASS_SCHEDULE= "mySchedule";//我的日程
    public static final String CLASS_TICKET_BUY= "ticketBuy";//门票购买
    public static final String CLASS_PRE_REGISTER= "preRegister";//预登记
    public static final String CLASS_PLAYBACKLIST= "PlaybackList";//回放列表
    public static final String CLASS_INVITATION_CARD= "invitationCard";//邀请函
    public static final String CLASS_INVITE_MANAGE= "invitatManage";//邀请函管理

    public static final String CLASS_SHANGMAIQUAM= "CLASS_SHANGMAIQUAN";


    public static final String PROCUREMENT_MEETING= "sourcingMeeting";//采购会议
    public static final String CLASS_EXHIBITION_HAL_MAP= "ExhibitionHallMap";//展会地图

    private String title;
    /**
     * Link kind, compared against the TYPE_ constants; its accessors and toString call it urlType.
     */
    private String type;
    private String url;
    /**
     * Name of the in-app page to open, compared against the CLASS_ constants.
     */
    private String inClass;
    private String id;


    /**
     * Returns true only when inClass exactly equals one of seven page names; null or empty returns
     * false at once. Matching is case-sensitive, so "homepage" gives false while "HomePage" gives
     * true.
     */
    public boolean checkInnerClass() {
        if (TextUtils.isEmpty(inClass)) {
            return false;
        }
        return TextUtils.equals(inClass, CLASS_HOME_PAGE) || TextUtils.equals(inClass, CLASS_MESSAGE_PAGE)
                || TextUtils.equals(inClass, CLASS_EXHIBIT_PAGE) || TextUtils.equals(inClass, CLASS_EXHIBITOR_PAGE)
                || TextUtils.equals(inClass, CLASS_MINE_PAGE) || TextUtils.equals(inClass, CLASS_LINKMAN) || TextUtils.equals(inClass, CLASS_RECOMMENDATION);
    }

    public String getId() {
        return id;
    }

    public String getInClass() {
        return inClass;
    }

    public String getTitle() {
        return title;
    }


    public String getUrl() {
        return url;
    }

    /**
     * Returns the type field, the same value that setUrlType stores, despite the differing names.
     */
    public String getUrlType() {
        return type;
    }

    /**
     * Each predicate below is true only for an exact match of type to its constant; a null type
     * gives false because TextUtils.equals treats null as equal only to null.
     */
    public boolean isExhibitDataClass() {
        return TextUtils.equals(TYPE_CLASS_NEW_EXHIBITS, type);
    }

    public boolean isExhibitDetailClass() {
        return TextUtils.equals(TYPE_CLASS_EXHIBIT_DETAIL, type);
    }

    public boolean isExhibitorDetailClass() {
        return TextUtils.equals(TYPE_CLASS_EXHIBITOR_DETAIL, type);
    }


    public boolean isInnerClass() {
        return TextUtils.equals(TYPE_CLASS, type);
    }

    public boolean isInnerUrl() {
        return TextUtils.equals(TYPE_URL_INNER, type);
    }

    public boolean isOuterUrl() {
        return TextUtils.equals(TYPE_URL_OUT, type);
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setInClass(String inClass) {
        this.inClass = inClass;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(String type) {
        this.type = type;
    }

    /**
     * Lists every field, labelling type as urlType to match its accessors.
     */
    @Override
    public String toString() {
        return "FuncEntity{" +
                "title='" + title + '\'' +
                ", urlType='" + type + '\'' +
                ", url='" + url + '\'' +
                ", inClass='" + inClass + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
