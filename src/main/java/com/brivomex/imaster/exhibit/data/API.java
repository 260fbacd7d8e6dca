/*
 * Holds the app's network addresses as public string constants: REST endpoints under one visitor
 * API base, H5 pages under a web host, and a few absolute addresses on other hosts. Most endpoints
 * are built by joining BASE_API, a version segment and a relative path. Each piece ends in a slash
 * or starts without one, so the join needs no separator. Nearly every field is a compile-time
 * constant expression, so javac copies its value into the classes that use it, and changing one
 * means recompiling those classes. STATISTICS_PROTOCOL and STATISTICS_URL are the exception: they
 * depend on a method call and are computed when the class initializes, in declaration order.
 */
package com.brivomex.imaster.exhibit.data;

import android.text.TextUtils;

/**
 * API接口类
 */

public class API {

    /**
     * Root of every endpoint built from it. It ends in "visitor/", so BASE_API + VERSION gives
     * ".../visitor/v2/" with exactly one slash between the segments. PAGE_WEB_HOST repeats the
     * same host as a separate literal, so moving the server means editing both fields.
     */
    public static final String BASE_API = "https://izt.expo-platform.example/visitor/";

    /**
     * Used only by the four PROCUREMENT_WILL_* page fields. Its trailing slash lets them append
     * "cn/..." or "en/..." directly.
     */
    public static final String PAGE_WEB_HOST1 = "https://i.fair-site.example/";

    /**
     * Same host as BASE_API, without the "visitor/" segment. Page paths appended to it must not
     * start with a slash. The "#/..." tails in many page fields are URL fragments, which a browser
     * keeps on the client and never sends to the server. The server therefore sees only the part
     * before "#".
     */
    public static final String PAGE_WEB_HOST = "https://izt.expo-platform.example/";

    /**
     * Absolute page address with no trailing slash, used whole rather than as a base. ACTIVITY_EN
     * is the same address without the "/cn" segment.
     */
    public static final String ACTIVITY_CN = "https://www.fair-site.example/cn/press/pressphoto/liveshow";

    public static final String ACTIVITY_EN = "https://www.fair-site.example/press/pressphoto/liveshow";

    /**
     * Absolute address on a separate host, not derived from BASE_API. Changing BASE_API leaves
     * this upload target, and the identity-check address below, where they are.
     */
    public static final String UPLOAD_IMAGE_FILE = "https://img.registration-site.example/serv/api/image/ImgUpload";

    public static final String STATISTICS_PROTOCOL = TextUtils.equals("online", "online") ? "https://" : "http://";

    //实名认证接口
    public static final String ID_CARD = "https://ef-biz-ncov.platform.prod.expo-platform.example/consistency/idCardTwoElements";



    /**
     * Version segment placed between BASE_API and each relative path; its trailing slash separates
     * it from the path. Example: APP_CONFIG = BASE_API + "v2/" + "appConfig/getAppConfig". The VIP
     * application fields and the "writtenOff" account fields near the end spell "v2/" as a literal
     * instead. Changing VERSION therefore moves only the fields built from it, not those.
     */
    public static final String VERSION = "v2/";

    /**
     * Same form as VERSION. BASE_API + VERSION3 + "x/y" would give ".../visitor/v3/x/y".
     */
    public static final String VERSION3 = "v3/";

    /**
     * Every operand is a constant, so javac folds the whole sum into one string at compile time.
     */
    public static final String APP_CONFIG = BASE_API + VERSION + "appConfig/getAppConfig";

    public static final String APP_Version = BASE_API + VERSION + "versionInfo/getAppVersion";

    public static final String APP_LAUNCH_PICTURE = BASE_API + VERSION + "account/getLaunchPictureList";

    public static final String GRAPHIC_CODE = BASE_API + VERSION + "account/getGraphicCode";

    /**
     * First of eight fields under the account/wechat/platform/ prefix (this one through
     * WECHAT_LOGIN_GET_BING_INFO). Each repeats the prefix as a literal, so renaming it means
     * editing all eight. It shares its last segment with GRAPHIC_CODE, but the two strings differ.
     */
    public static final String WECHAT_LOGIN_GRAPHIC_CODE = BASE_API + VERSION + "account/wechat/platform/getGraphicCode";

    public static final String SMS_CODE = BASE_API + VERSION + "account/getSmsCodeWithGraphicCode";

    public static final String WECHAT_LOGIN_SMS_CODE = BASE_API + VERSION + "account/wechat/platform/getSmsCodeWithGraphicCode";

    public static final String WECHAT_LOGIN_EMAIL_CODE = BASE_API + VERSION + "account/wechat/platform/getEmailCode";

    public static final String WECHAT_LOGIN_BIND_ACCOUNT = BASE_API + VERSION + "account/wechat/platform/bind";

    public static final String WECHAT_LOGIN_UNBIND_ACCOUNT = BASE_API + VERSION + "account/wechat/platform/unBind";

    public static final String WECHAT_LOGIN_MINE_BIND_ACCOUNT = BASE_API + VERSION + "account/wechat/platform/bindExisting";

    public static final String WECHAT_LOGIN = BASE_API + VERSION + "account/wechat/platform/logon";

    public static final String WECHAT_LOGIN_GET_BING_INFO = BASE_API + VERSION + "account/wechat/platform/getBindInfo";

    public static final String VALIDATE_MOBILE_CODE = BASE_API + VERSION + "account/getValidateMobileCode";

    /**
     * LOGIN and REGISTER share the account/baoli/ prefix and differ only in the last segment.
     * TOURISTLOGON sits directly under account/ instead.
     */
    public static final String LOGIN = BASE_API + VERSION + "account/baoli/appLogon";

    public static final String REGISTER = BASE_API + VERSION + "account/baoli/appRegister";

    public static final String TOURISTLOGON = BASE_API + VERSION + "account/touristLogon";

    public static final String VALIDATION = BASE_API + VERSION + "exhibitorEmployee/checkEmployeeExist";

    public static final String ACTOR_SELECT = BASE_API + VERSION + "tagActor/getActorInfoList";

    /**
     * The _V2 suffix marks a different path, not a different version segment. ACTOR_SELECT and
     * this field both resolve under ".../v2/tagActor/", the same holds for the other _V2 fields
     * here, and all of them change together if VERSION changes.
     */
    public static final String ACTOR_SELECT_V2 = BASE_API + VERSION + "tagActor/selectActorList";

    public static final String EXHIBITOR_CIRCLE_LIST = BASE_API + VERSION + "commercialDistrict/commercialDistrictList";

    public static final String EXHIBITOR_CIRCLE_PRAISE = BASE_API + VERSION + "commercialDistrictLike/addCommercialDistrictLike";

    public static final String EXHIBITOR_CIRCLE_COMMENT = BASE_API + VERSION + "commercialDistrictComment/addCommercialDistrictComment";

    public static final String EXHIBITOR_CIRCLE_PUBLISH = BASE_API + VERSION + "commercialDistrict/addCommercialDistrict";

    public static final String EXHIBITOR_CIRCLE_PUBLISH_V2 = BASE_API + VERSION + "commercialDistrict/saveCommercialDistrict";

    public static final String USER_DATA_MOTIFY = BASE_API + VERSION + "personJoin/updatePersonJoin";

    public static final String EXHIBITOR_COLLECTION = BASE_API + VERSION + "collection/addCollection";

    /**
     * Resolves to collection/update, while the add counterpart above is collection/addCollection.
     * The two fields share only the collection/ prefix.
     */
    public static final String EXHIBITOR_CANCLE_COLLECTION = BASE_API + VERSION + "collection/update";

    public static final String VISITOR_LIST_V2 = BASE_API + VERSION + "visitor/exhibitor/getVisitorList";

    public static final String SEARCH_VISITOR_LIST = BASE_API + VERSION + "visitor/exhibitor/getVisitorSearchList";

    public static final String INVITE_START = BASE_API + VERSION + "inviteRecord/newAddInviteRecrd";

    public static final String LABEL_SELECT = BASE_API + VERSION + "customQuestions/getQusTgeList";

    /**
     * Same string as TAG_LIST further down (customQuestions/questionSite). Equal compile-time
     * constants are interned, so they also compare equal with ==.
     */
    public static final String LABEL_SELECT_V2 = BASE_API + VERSION + "customQuestions/questionSite";

    public static final String DEMAND_MESSAGE_TYPE = BASE_API + VERSION + "messageType/getMessageTypes";

    public static final String HOME_PAGE_ARTICLE_LIST = BASE_API + VERSION + "article/getArticleList";

    public static final String HOME_PAGE = BASE_API + VERSION + "actor/homeList";

    /**
     * HOME_CONFIG, HOME_NOTICE, GET_APP_CONFIG and CONFIG all sit under
     * configurationItem/visitor/, unlike APP_CONFIG, which uses the appConfig/ prefix.
     */
    public static final String HOME_CONFIG = BASE_API + VERSION + "configurationItem/visitor/jdHome";

    public static final String HOME_NOTICE = BASE_API + VERSION + "configurationItem/visitor/getUnreadNoticeNum";

    /**
     * Path under actor/. The _V2 field below uses exhibitor/visitor/ instead, so the two reach
     * different server paths.
     */
    public static final String EXHIBITOR_LIST_INCLUDE_FILTER = BASE_API + VERSION + "actor/getActorInfoList";

    public static final String EXHIBITOR_LIST_INCLUDE_FILTER_V2 = BASE_API + VERSION + "exhibitor/visitor/getExhibitorList";

    /**
     * Resolves to exactly the same string as EXHIBITOR_LIST_INCLUDE_FILTER_V2
     * (exhibitor/visitor/getExhibitorList). A caller that compares a URL against these constants
     * cannot tell which of the two was used.
     */
    public static final String SEARCH_EXHIBITOR_LIST = BASE_API + VERSION + "exhibitor/visitor/getExhibitorList";

    public static final String EXHIBIT_LIST_INCLUDE_FILTER = BASE_API + VERSION + "product/productList";

    public static final String EXHIBIT_LIST_INCLUDE_FILTER_V2 = BASE_API + VERSION + "productRecommend/visitor/recommendProductList";

    public static final String EXHIBIT_LIST_INCLUDE_EXHIBITOR_DETAIL = BASE_API + VERSION + "product/simpleProductList";

    public static final String SEARCH_KEYWORD = BASE_API + VERSION + "searchTrend/getSearchTrendInfo";

    /**
     * The notice/ group: this field, NOTIFY_LIST_TYPE, NOTIFY_DELETE, NOTIFY_DETAIL, the
     * NOTICE_TODO_* fields and INDEX_NOTICE. Each repeats the prefix in its own literal.
     */
    public static final String NOTIFY_LIST = BASE_API + VERSION + "notice/list";

    public static final String NOTIFY_LIST_TYPE = BASE_API + VERSION + "notice/listType";

    public static final String NOTIFY_DELETE = BASE_API + VERSION + "notice/deleteNotice";

    public static final String NOTIFY_DETAIL = BASE_API + VERSION + "notice/getNotice";

    public static final String MINE_COLLECTION_EXHIBITOR = BASE_API + VERSION + "collection/collectionActorList";

    public static final String MINE_COLLECTION_EXHIBITS = BASE_API + VERSION + "collection/collectionProductList";

    public static final String MINE_BUSINESS_CIRCLE = BASE_API + VERSION + "commercialDistrict/getMyCommercialDistrictList";

    public static final String MINE_BUSINESS_CIRCLE_ACTOR = BASE_API + VERSION + "commercialDistrict/actorTagCommercialDistrictList";

    public static final String MINE_BUSINESS_CIRCLE_DETAIL = BASE_API + VERSION + "commercialDistrict/selectMyCommercialDistrictDetails";

    public static final String FRIEND_ACTOR_LIST = BASE_API + VERSION + "friendActor/getFriendActorList";

    public static final String FRIEND_AUDIENCE_LIST = BASE_API + VERSION + "friendPersonPerson/getFriendPersonList";

    public static final String FOOT_PRINT_EXHIBITOR = BASE_API + VERSION + "actorTrail/actorTrailList";

    public static final String MINE_INVITE_MANAGE_COUNT = BASE_API + VERSION + "invite/countInvite";

    public static final String MINE_INVITE_MANAGE_LIST = BASE_API + VERSION + "invite/inviteList";

    /**
     * Same path as NOTICE_INVITE_HANDLE below and close to UPDATE_INVITE_STATE
     * (invite/updateInviteState). These last two differ only by the trailing "State".
     */
    public static final String MINE_INVITE_MANAGE_UPDATE_STATE = BASE_API + VERSION + "invite/updateInvite";

    public static final String MINE_SCHEDULE = BASE_API + VERSION + "invite/schedule";

    public static final String ADD_FRIEND_WITH_VISITOR = BASE_API + VERSION + "friendPersonPerson/addFriendPerson";

    public static final String ADD_FRIEND_WITH_ACTOR = BASE_API + VERSION + "friendActor/addFriendActor";

    /**
     * Unlike the two ADD_FRIEND_WITH_* fields, this one sits under contactPerson/, with the
     * misspelled-looking segment newAddContactPerson kept verbatim.
     */
    public static final String ADD_FRIEND_V2 = BASE_API + VERSION + "contactPerson/newAddContactPerson";


    /**
     * Identical to MINE_INVITE_MANAGE_UPDATE_STATE (invite/updateInvite). Both constants name one
     * address.
     */
    public static final String NOTICE_INVITE_HANDLE = BASE_API + VERSION + "invite/updateInvite";

    public static final String EXPORT_DATA_EXHIBITOR = BASE_API + VERSION + "actor/exportActorExcel";

    public static final String EXPORT_DATA_EXHIBIT = BASE_API + VERSION + "product/exportProductExcel";

    /**
     * The account/manage/ group: this field, CHARM_BIND_ACCOUNT_INFO and
     * REPLACE_BIND_ACCOUNT_INFO.
     */
    public static final String BIND_ACCOUNT_INFO = BASE_API + VERSION + "account/manage/getAccount";

    public static final String CHARM_BIND_ACCOUNT_INFO = BASE_API + VERSION + "account/manage/checkCode";

    public static final String REPLACE_BIND_ACCOUNT_INFO = BASE_API + VERSION + "account/manage/changeAccount";

    /**
     * Path under invite/, though EXHIBITOR_RECEPTIONIST further down reaches a similar list under
     * exhibitorEmployee/visitor/.
     */
    public static final String MIne_INVITE_MANAGE_RECEPTIONIST = BASE_API + VERSION + "invite/getReceptionist";

    public static final String MINE_SETTING_FEED_BACK = BASE_API + VERSION + "suggest/addSuggest";

    public static final String FEED_BACK_LIST = BASE_API + VERSION + "suggest/getSuggestlist";

    public static final String MINE_COUNT = BASE_API + VERSION + "collection/count";

    public static final String CARD_ANALYZE = BASE_API + VERSION + "account/getCard";

    public static final String EXHIBITOR_CIRCLE_DELETE = BASE_API + VERSION + "commercialDistrict/deleteCommercialDistrict";

    public static final String ADD_FRIENDS_RECORD = BASE_API + VERSION + "contactPerson/contactPersonList";

    public static final String CANCEL_INVITE = BASE_API + VERSION + "invite/delInvite";

    /**
     * CITY_LIST, PROVINCE_LIST and COUNTRY_LIST share the area/ prefix and differ only in the noun
     * inside the last segment.
     */
    public static final String CITY_LIST = BASE_API + VERSION + "area/getCityList";

    public static final String PROVINCE_LIST = BASE_API + VERSION + "area/getProvinceList";

    public static final String COUNTRY_LIST = BASE_API + VERSION + "area/getCountryList";

    public static final String PRODUCT_FILTER = BASE_API + VERSION + "product/getProductTagList";

    /**
     * FACE_VERIFY sits under userInfo/, while FACE_VERIFY_CARD and CHECK_VERIFY_FACE sit under
     * personJoin/. The shared word in the names does not mean a shared path.
     */
    public static final String FACE_VERIFY = BASE_API + VERSION + "userInfo/getFaceIdentify";

    /**
     * UPDATE_USER_INFO resolves under personJoin/, while UPDATE_USER_INFO_NEW resolves under
     * account/get/. They are separate server paths, not two versions of one.
     */
    public static final String UPDATE_USER_INFO = BASE_API + VERSION + "personJoin/refreshUserInfo";

    public static final String UPDATE_USER_INFO_NEW = BASE_API + VERSION + "account/get/logonInfo";

    /**
     * The language comes from the segment after PAGE_WEB_HOST1: "cn/" here and "en/" in the _EN
     * twin, which is otherwise identical.
     */
    public static final String PROCUREMENT_WILL_AUDIENCE = PAGE_WEB_HOST1 + "cn/purchaseMeeting";

    public static final String PROCUREMENT_WILL_AUDIENCE_EN = PAGE_WEB_HOST1 + "en/purchaseMeeting";

    public static final String PROCUREMENT_WILL_EXHIBTORS = PAGE_WEB_HOST1 + "cn/meetingList";

    public static final String PROCUREMENT_WILL_EXHIBTORS_EN = PAGE_WEB_HOST1 + "en/meetingList";

    /**
     * Here the language lives in the file name ("AudQuestion.html" versus "AudQuestionEn.html"),
     * not in a path segment as in the PROCUREMENT_WILL_* fields.
     */
    public static final String PAGE_TAG_AUD_QUESTION = PAGE_WEB_HOST + "h5/AudQuestion.html";

    public static final String PAGE_TAG_AUD_QUESTION_EN = PAGE_WEB_HOST + "h5/AudQuestionEn.html";

    public static final String PAGE_TAG_EX_QUESTION = PAGE_WEB_HOST + "h5/ExhQuestion.html";

    public static final String PAGE_TAG_EX_QUESTION_EN = PAGE_WEB_HOST + "h5/ExhQuestionEn.html";

    /**
     * The route "/privilege" is in the fragment, so the server serves h5-contact/index.html and
     * the page's own script picks the view.
     */
    public static final String PAGE_VIP_PRIVILEGE = PAGE_WEB_HOST + "h5-contact/index.html#/privilege";

    public static final String PAGE_VIP_PRIVACY = PAGE_WEB_HOST + "h5-contact/privacyAgreement-baoli.html";

    public static final String PAGE_VIP_PRIVACY_EN = PAGE_WEB_HOST + "h5-contact/privacyAgreementEn.html";

    public static final String PAGE_LOGIN_USER_PRIVACY = PAGE_WEB_HOST + "h5-contact/userAgreement.html";

    public static final String PAGE_LOGIN_USER_PRIVACY_EN = PAGE_WEB_HOST + "h5-contact/userAgreementEn.html";

    /**
     * The address stops at the h5-contact/ folder and carries the route only in its fragment. The
     * payment-launch page further down has the same shape. Its fragment ends in
     * "?platform=android&data=", so a caller appends its value straight after "data=". Because
     * that value follows "#", it stays on the client.
     */
    public static final String PAGE_TAG_BUY_TICKET = PAGE_WEB_HOST + "h5-contact/#/payment";  //购买页面

    public static final String PAGE_EXHIBIT_DETAIL = PAGE_WEB_HOST + "h5/AudExhibits.html";

    public static final String PAGE_EXHIBITOR_DETAIL = PAGE_WEB_HOST + "h5/AudExhibition.html";

    public static final String PAGE_VISITOR_DETAIL = PAGE_WEB_HOST + "h5/AudDetails.html";

    public static final String PAGE_NEWS_DETAIL = PAGE_WEB_HOST + "h5/AudArticle.html";

    /**
     * Share form of the news page under h5-web/ with a fragment route. PAGE_NEWS_DETAIL above is a
     * plain .html file under h5/.
     */
    public static final String PAGE_NEWS_DETAIL_SHARE = PAGE_WEB_HOST + "h5-web/#/newsDetails";

    public static final String GET_SHOW_POP_STATE = BASE_API + VERSION + "personJoin/getPopupsCode";

    public static final String NOTICE_TODO_LIST = BASE_API + VERSION + "notice/toDoList";

    public static final String NOTICE_TODO_DETAIL = BASE_API + VERSION + "notice/toDoInfo";

    public static final String UPDATE_INVITE_STATE = BASE_API + VERSION + "invite/updateInviteState";

    public static final String USER_STATUS_QUERY = BASE_API + VERSION + "personJoin/getLoginStatus";

    public static final String FACE_VERIFY_CARD = BASE_API + VERSION + "personJoin/updateFaceIdentify";

    public static final String UPDATE_OTHERS_AVATAR = BASE_API + VERSION + "visitor/updateHeadImage";

    public static final String CHECK_VERIFY_FACE = BASE_API + VERSION + "personJoin/checkVerifyFace";

    public static final String GET_PRODUCT_DETAIL = BASE_API + VERSION + "productRecommend/visitor/recommendProductDetails";

    public static final String GET_ACTOR_DETAIL = BASE_API + VERSION + "exhibitor/visitor/exhibitorDetails";

    /**
     * Written without spaces, but built the same way: BASE_API + "v2/" +
     * "product/getVisibleProductQuantity".
     */
    public static final String GET_ACTOR_DETAIL_NUM = BASE_API+VERSION+"product/getVisibleProductQuantity";

    public static final String ADD_COLLECTION_EXHIBIT = BASE_API + VERSION + "collection/changeCollectionState";

    public static final String RETRIEVE_PASSWORD = BASE_API + VERSION + "account/forgotPassword";

    public static final String SET_PASSWORD = BASE_API + VERSION + "account/resetPasswordByCode";

    public static final String VIDEO_UPLOAD_TOKEN = BASE_API + VERSION + "appConfig/getAliyunSecurityToken";

    public static final String EXHIBITOR_RECEPTIONIST = BASE_API + VERSION + "exhibitorEmployee/visitor/getExhibitorEmployeeList";

    public static final String CUSTOMER_SERVICE = BASE_API + VERSION + "account/allocationCustomerService";

    public static final String CUSTOMER_SERVICE_NEW = BASE_API + VERSION + "account/allocationCustomerServiceNew";

    /**
     * Share page under sharepage/. HTML_SHARE_MEETING_URL uses h5-web/index.html with a fragment
     * route instead.
     */
    public static final String HTML_SHARE_URL = PAGE_WEB_HOST + "sharepage/index.html";

    public static final String HTML_SHARE_MEETING_URL = PAGE_WEB_HOST + "h5-web/index.html#/meetingDetail";

    public static final String SUBJECT_LOGIN = BASE_API + VERSION + "account/subjectLogon";

    public static final String BIND_EXHIBITOR = BASE_API + VERSION + "account/bindExhibitor";

    public static final String ADD_PRODUCT = BASE_API + VERSION + "product/insertProduct";

    public static final String DELETE_PRODUCT = BASE_API + VERSION + "product/deleteProduct";

    public static final String COLLECTION_AUDIENCE_LIST = BASE_API + VERSION + "collection/collectionPersonList";

    public static final String VISITOR_DETAIL = BASE_API + VERSION + "personJoin/getPersonJoinDetails";

    public static final String VISITOR_DETAIL_V2 = BASE_API + VERSION + "visitor/exhibitor/getVisitorDetails";

    public static final String EMPLOYEE_LIST = BASE_API + VERSION + "exhibitorEmployee/manager/list";

    public static final String RECEPTIONIST_ADD = BASE_API + VERSION + "exhibitorEmployee/addExhibitorEmployee";

    public static final String RECEPTIONEST_EDIT = BASE_API + VERSION + "exhibitorEmployee/manager/update";

    /**
     * Sits under invite/, although RECEPTIONIST_ADD and RECEPTIONEST_EDIT sit under
     * exhibitorEmployee/.
     */
    public static final String RECEPTIONIST_DELETE = BASE_API + VERSION + "invite/delReciver";

    public static final String EMPLOYEE_UNBIND = BASE_API + VERSION + "exhibitorEmployee/manager/resigned";

    /**
     * EXHIBITION_LIST uses the exhibition/ prefix, and EXHIBITION_LOGIN sits under account/ next
     * to the other logon paths.
     */
    public static final String EXHIBITION_LIST = BASE_API + VERSION + "exhibition/list";

    public static final String EXHIBITION_LOGIN = BASE_API + VERSION + "account/exhibitionLogon";

    public static final String COMPLETE_USER_INFO = BASE_API + VERSION + "account/completeUserInfo";

    public static final String COMPLETE_VISITOR_ONE_INFO = BASE_API + VERSION + "account/addVisitor";

    public static final String COMPLETE_VISITOR_INFO = BASE_API + VERSION + "account/completeVisitor";

    /**
     * Start of the meeting/ group, which runs through END_MEETING apart from the two CUSTOMER_*
     * fields. Each field repeats the prefix literally.
     */
    public static final String MEETING_MY = BASE_API + VERSION + "meeting/appListMeeting";

    public static final String MEETING_PENDING = BASE_API + VERSION + "meeting/listPersonByMeetingId";

    public static final String APPROVAL_REFUSED = BASE_API + VERSION + "meeting/updateAuditMeetingPerson";

    /**
     * Same string as MEETING_PENDING (meeting/listPersonByMeetingId).
     */
    public static final String MEETING_PARTICIPANTS = BASE_API + VERSION + "meeting/listPersonByMeetingId";

    public static final String MEETING_UPDATE = BASE_API + VERSION + "meeting/update";

    /**
     * Same string as MEETING_UPDATE (meeting/update). Because the address is identical, anything
     * that tells a cancel from an update has to travel in the request itself.
     */
    public static final String MEETING_CANCEL = BASE_API + VERSION + "meeting/update";

    public static final String MEETING_ACCEPT_REFUSED = BASE_API + VERSION + "meeting/updateAcceptedMeetingPerson";

    public static final String MEETING_APPLT = BASE_API + VERSION + "meeting/applyToJoin";

    public static final String MEETING_INTRODUCTION = BASE_API + VERSION + "meeting/get";

    public static final String MEETING_ROOM_USER = BASE_API + VERSION + "meeting/getOnlineMeetingPersonInfo";

    public static final String MEETING_ROOM_INFO = BASE_API + VERSION + "meeting/getMeetingInfo";

    public static final String MEETING_ROOM_LEAVE = BASE_API + VERSION + "meeting/forceLeave";

    public static final String CUSTOMER_POOL = BASE_API + VERSION + "PcContactPerson/contactPersonListWithoutPage";

    public static final String CUSTOMER_EMPLOYEES = BASE_API + VERSION + "exhibitorEmployee/getExhibitorEmployeeListWithoutPage";

    /**
     * Path meeting/checkModeratorAndExhibitorAvailableTime, which is separate from
     * CREATE_MEETING's meeting/insert.
     */
    public static final String CHARM_MEETING = BASE_API + VERSION + "meeting/checkModeratorAndExhibitorAvailableTime";

    public static final String CREATE_MEETING = BASE_API + VERSION + "meeting/insert";

    public static final String ENTER_MEETING = BASE_API + VERSION + "meeting/join";

    public static final String END_MEETING = BASE_API + VERSION + "meeting/closeMeeting";

    public static final String THE_DICTIONARY = BASE_API + VERSION + "dictionary/getDict";

    /**
     * The account/team/ group: this field, OTHERS_VISITOR_INFO and OTHERS_UPDATE_INFO.
     */
    public static final String OTHERS_VISITOR_LIST = BASE_API + VERSION + "account/team/listTeamVisitor";

    public static final String OTHERS_VISITOR_INFO = BASE_API + VERSION + "account/team/addTeamVisitor";

    public static final String OTHERS_UPDATE_INFO = BASE_API + VERSION + "account/team/updateTeamVisitor";

    public static final String PAGE_EXHIBIT_RECOMMENDED = PAGE_WEB_HOST + "h5-contact/index.html#/";

    /**
     * Identical to PAGE_EXHIBIT_RECOMMENDED; both end in "index.html#/", an empty fragment route.
     */
    public static final String PAGE_EXHIBIT_RECOMMENDED_EN = PAGE_WEB_HOST + "h5-contact/index.html#/";

    /**
     * Ends at index.html with no fragment, while the _EN field below adds "#/contacts". The two do
     * not differ only by language.
     */
    public static final String PAGE_EXHIBIT_CONTACTS = PAGE_WEB_HOST + "h5-contact/index.html";

    public static final String PAGE_EXHIBIT_CONTACTS_EN = PAGE_WEB_HOST + "h5-contact/index.html#/contacts";

    /**
     * A bare fragment suffix with no host, starting with a slash, meant to be appended verbatim to
     * another address. Appended to an address ending in "h5-contact", it gives
     * "h5-contact/#/contacts", the same shape as PAGE_TAG_BUY_TICKET. A base that already ends in
     * "/" would produce a double slash.
     */
    public static final String PAGE_EXHIBIT_CONTACTS_SUFFIX = "/#/contacts";

    // 跳转H5 联系人系统页面
    public static final String PHONE_PRIVACY = PAGE_WEB_HOST + "h5-contact/index.html#/privacy";

    /**
     * COMPANY_INFO and UPDATE_COMPANY_INFO sit under exhibitor/ and differ only by the get/update
     * verb in the last segment.
     */
    public static final String COMPANY_INFO = BASE_API + VERSION + "exhibitor/getExhibitorBaseInfo";

    public static final String UPDATE_COMPANY_INFO = BASE_API + VERSION + "exhibitor/updateExhibitorBaseInfo";

    public static final String ACCOUNT_CLEAN_TOKEN = BASE_API + VERSION + "account/cleanToken";

    public static final String INCREMENT_FUNCTIONPACKAGE_LIST = BASE_API + VERSION + "functionPackage/getIncrementFunctionPackageList";

    /**
     * CREATE_VIRTUAL_PHONE and UNBIND_VIRTUAL_PHONE sit under virtualPhone/. PHONE_CALL below sits
     * under membershipPrivileges/.
     */
    public static final String CREATE_VIRTUAL_PHONE = BASE_API + VERSION + "virtualPhone/createVirtualPhone";

    public static final String UNBIND_VIRTUAL_PHONE = BASE_API + VERSION + "virtualPhone/unbind";

    //获取VIP邀约
    public static final String VIP_INVIDED = BASE_API + VERSION + "membershipIntention/membershipIntentionAdd";

    //获取VIP虚拟手机号
    public static final String PHONE_CALL = BASE_API + VERSION + "membershipPrivileges/virtualPhoneNumber";

    //获取VIP邀约验到
    public static final String INVITE = BASE_API + VERSION + "membershipPrivileges/inviteNumber";

    /**
     * MEMBER_FUNCTION_PACKAGE_LIST and INCREMENT_FUNCTIONPACKAGE_LIST share functionPackage/.
     * USER_FUNCTION_PACKAGE below uses userFunctionPackage/.
     */
    public static final String MEMBER_FUNCTION_PACKAGE_LIST = BASE_API + VERSION + "functionPackage/getMemberFunctionPackageList";

    public static final String USER_FUNCTION_PACKAGE = BASE_API + VERSION + "userFunctionPackage/getUserFunctionPackage";

    public static final String STATISTICS_URL = STATISTICS_PROTOCOL + "logserver.platform.prod.expo-platform.example/burying";

    /**
     * Sits under contactPerson/, while CUSTOMER_POOL above uses PcContactPerson/.
     */
    public static final String CLIENT_POOL = BASE_API + VERSION + "contactPerson/addCustomerPool";

    //观众详情
    public static final String AUDIENCE_INFO = BASE_API + VERSION + "visitor/getVisitor";

    //获取系统配置信息
    public static final String GET_APP_CONFIG = BASE_API + VERSION + "configurationItem/visitor/getConfigurationInformation";
    /**
     * Same string as GET_APP_CONFIG on the line above
     * (configurationItem/visitor/getConfigurationInformation). It differs from APP_CONFIG near the
     * top despite the similar name.
     */
    public static final String CONFIG = BASE_API + VERSION + "configurationItem/visitor/getConfigurationInformation";

    // 获取VIP列表 购买套餐接口
    public static final String PAY_GET_MEMBER_LIST = BASE_API + VERSION + "pay/getMemberList";

    // 获取增值服务列表 购买增值服务接口
    public static final String PAY_GET_INCREMENT_LIST = BASE_API + VERSION + "pay/getIncrementList";

    //获取支付方式接口
    public static final String PAY_GET_PAY_METHOD = BASE_API + VERSION + "pay/getPayMethod";

    //获取当前用户的订单列表
    public static final String PAY_GET_ORDER_LIST = BASE_API + VERSION + "pay/getOrderList";

    //创建订单接口
    public static final String PAY_ADD_ORDER = BASE_API + VERSION + "pay/addOrder";

    //取消订单接口
    public static final String PAY_ORDER_CANCEL = BASE_API + VERSION + "pay/cancel";

    //订单支付接口
    public static final String PAY_ORDER_PAY = BASE_API + VERSION + "pay/pay";

    //获取订单详情接口(根据订单号)
    public static final String PAY_GET_ORDER_INFO = BASE_API + VERSION + "pay/getOrderInfo";

    //付费协议页面
    public static final String PAGE_VIP_BUY_AGREEMENT = PAGE_WEB_HOST + "h5-contact/#/buyAgreement";

    //唤起支付的页面
    public static final String PAGE_VIP_BUY_AROUSE_PAY_MENT = PAGE_WEB_HOST + "h5-contact/#/arousePayMent?platform=android&data=";

    //查询是否支付完成
    public static final String CHECK_PAYMENT_STATE = BASE_API + VERSION + "visitor/getVisitorTicketPaymentStatus";

    //展会互动分享出去的页面
    public static final String EXHIBITION_INTER_ACTOR = PAGE_WEB_HOST + "h5-web/#/interActor";

    //获取启动页的接口(预登记)
    public static final String PRE_REGISTRATION_LAUNCH_PICTURE = BASE_API+VERSION+"launchPicture/getLaunchPictureYdjList" ;

    //查询观众审核状态
    public static final String PRE_REGISTRATION_VISITOR_AUDIT_STATE = BASE_API+VERSION+"visitor/getVisitorAuditState" ;

    //获取参展商入口页上面指引页的接口
    public static final String EXHIBITOR_SOURCE_OBTAIN_MANUAL  = BASE_API+VERSION+"exhibitorRegistration/getSourceObtainManual" ;


    //获取活动列表
    public static final String ACTIVE_QUERY_LIST = BASE_API + VERSION + "activity/queryList";

    //按类型获取活动列表
    public static final String ACTIVE_DATA_BY_TYPE = BASE_API + VERSION + "activity/queryListByType";

    //添加活动到我的日程
    public static final String ACTIVE_ADD = BASE_API + VERSION + "schedule/add";

    //判断身份证号是否可更改
    public static final String CHECKED_ID_CARD = BASE_API + VERSION + "visitor/judgeReplenishIdCard";

    //更改身份证号
    public static final String UPDATE_ID_CARD = BASE_API + VERSION + "visitor/updateIdCard";

    //展会活动收藏
    public static final String ACTIVE_COLLECT = BASE_API + VERSION + "activity/collection";

    //展会活动 “我的”
    public static final String ACTIVE_MINE = BASE_API + VERSION + "schedule/queryUser";

    /**
     * Sits under activity/ with ACTIVE_COLLECT, while ACTIVE_MINE and ACTIVE_ADD sit under
     * schedule/.
     */
    public static final String ACTIVE_COLLECTION_LIST = BASE_API + VERSION + "activity/queryUserCollection";

    /**
     * Part of the notice/ group, path notice/listTypeByFirst.
     */
    public static final String INDEX_NOTICE = BASE_API + VERSION + "notice/listTypeByFirst";

    /**
     * The path ends in getExhibitorListByNavigateFloorId, in the same exhibitor/visitor/ group as
     * the other exhibitor list fields.
     */
    public static final String EXHIBITOR_LIST_BY_NAME = BASE_API + VERSION + "exhibitor/visitor/getExhibitorListByNavigateFloorId";

    public static final String ACTIVE_BY_ID = BASE_API + VERSION + "activity/queryActivityById";

    /**
     * Path navigatePlan/getList. The _V2 suffix marks the path, not the version segment, which is
     * still VERSION.
     */
    public static final String PAVILION_MAP_V2 = BASE_API + VERSION + "navigatePlan/getList";

    /***************************************我的票券****************************************/
    // 观众的票券列表
    public static final String VISITOR_CARD_LIST = BASE_API + VERSION + "card/userQuery";
    //展商转让的票券的列表
    public static final String ACTOR_CARD_LIST = BASE_API + VERSION + "card/exhibitorQuery";

    //领取票券
    public static final String GET_VOUCHER = BASE_API + VERSION + "card/receiveApp";

    //外部渠道领取票券
    public static final String GET_VOUCHER_APP_OUTSIDE = BASE_API + VERSION + "card/receiveShareCode";

    //接收被转赠的票券
    public static final String RECEIVE_CARDCODE = BASE_API + VERSION + "cardTicket/receiveCardId";

    //票券分享出去的页面
    public static final String SHARE_VOUVHER_URL = PAGE_WEB_HOST + "h5-contact/mlh5/index.html";

    //票券分享赠送
    public static final String SHARE_VOUCHER = BASE_API + VERSION + "card/share";

    //展商转赠票券列表
    public static final String TRANSFER_RECORD = BASE_API + VERSION + "card/queryExhibitorShare";


    // 查询未领取的票券
    public static final String GET_ALL_VOUCHER = BASE_API + VERSION + "card/notReceive";

    //我的邀约函
    public static final String INVITATION_CARD_URL = PAGE_WEB_HOST + "h5-contact/mlyqh/index.html";

    /****************************** 展会切换 *****************************/
    //展会切换
    public static final String GETEXHIBITION = BASE_API + VERSION + "exhibition/getExhibition";

    //参展指南
    public static final String EXHIBITIONMANUAL = PAGE_WEB_HOST + "h5-contact/habdbook/index.html";

    /**
     * 直播
     */
    //获取直播列表
    public static final String GET_LIVE_QUERY_LIST = BASE_API + VERSION + "live/queryList";
    //直播类型列表
    public static final String ACTIVITY_TYPE_QUERY_LIST = BASE_API + VERSION + "activityType/queryList";
    //点赞
    public static final String ACTIVITY_THUMBUP = BASE_API + VERSION + "live/thumbUp";
    //我想直播
    public static final String ACTIVITY_WANT_LIVE = BASE_API + VERSION + "live/wantLive";
    //首页直播状态
    public static final String HOME_LIVE_STATE = BASE_API + VERSION + "live/homePageLive";

    //查看直播详情
    public static final String GET_LIVE_DETAIL = BASE_API + VERSION + "live/queryDetail";
    //主题配色
    public static final String THEME_CONFIG = BASE_API + VERSION + "themeColor/getThemeColor";
    //腾讯云签名
    public static final String ACTIVITY_GET_USER_SIG = BASE_API + VERSION + "live/getUserSig";
    //参与直播
    public static final String HOME_LIVE_WATCHLOG = BASE_API + VERSION + "live/watchLog";
    //获取直播状态
    public static final String HOME_GET_LIVE_STATE = BASE_API + VERSION + "live/getLiveState";
    /**
     * A fragment route under h5-web/ with no index.html, the same shape as PAGE_NEWS_DETAIL_SHARE
     * and EXHIBITION_INTER_ACTOR. Anything appended to it lands inside the fragment, so query
     * parameters added by a caller reach only the page's own script and never the server.
     */
    public static final String PAGE_LIVE_RUL = PAGE_WEB_HOST + "h5-web/#/liveShare";

    //首页添加名片接口
    public static final String ADDVISITINGCARD = BASE_API + VERSION + "inviteRecord/addVisitingCard";

    //验证邮箱激活码
    public static final String VERIFY_EMAIL_CODE = BASE_API + VERSION + "account/emailLogonByCode";

    //邮箱发送验证码
    public static final String GETEMAILCODEBYREGISTER = BASE_API + VERSION + "account/getEmailCodeByRegister";

    //修改密码
    public static final String MODIFY_PWD = BASE_API + VERSION + "account/editEmailPassword";

    //限制发布商圈
    public static final String COMMERCIAL_DISTRICT_LIMT = BASE_API + VERSION + "commercialDistrict/judgeSend";

    /**
     * 聚宝商城相关
     */
    //聚宝商城直播
    public static final String GET_JD_QUERY_LIST = BASE_API + VERSION + "live/jdQueryList";
    //商品列表
    public static final String GET_JD_LIVE_PRODUCT_LIST = BASE_API + VERSION + "liveProduct/getProductList";

    // IM 沟通记录开始接口
    public static final String IM_ADD_RECORD = BASE_API + VERSION + "imRecord/addImRecord";
    // IM 沟通记录列表
    public static final String IM_RECORD = BASE_API + VERSION + "imRecord/list";
    // 添加标签接口
    public static final String TAG_LIST = BASE_API + VERSION + "customQuestions/questionSite";


    // 用户添加支付订单 微聊用
    public static final String ORDER_ADD = BASE_API + VERSION + "intention/addOrder";

    // 用户订单列表
    public static final String PAGE_MINE_ORDER = PAGE_WEB_HOST + "h5-contact/index.html#/audience";

    //利用环信id获取用户信息
    public static final String USER_INFO_BY_IM = BASE_API + VERSION + "userInfo/getUserInfoByEasemob";

    //添加联系人
    public static final String ADD_CONTACT_PERSON_BY_INVITE_CODE = BASE_API + VERSION + "contactPerson/addContactPersonByInviteCode";

    //校验密码
    public static final String VALID_LIVE_PASSWORD = BASE_API + VERSION + "live/validLivePassword";

    // VIP申请 更新VIP用户详细资料
    public static final String VIP_APPLY_UPDATE_INFO = BASE_API + "v2/vip/insert";
    // VIP申请 获取VIP用户详细资料
    public static final String VIP_APPLY_GET_INFO = BASE_API + "v2/vip/get";

    //注销账号获取短信验证码
    public static final String ACCOUNT_SMS_CODE = BASE_API + "v2/account/getWrittenOffSmsCode";
    //注销账号获取邮箱验证码
    public static final String ACCOUNT_EMIAL_CODE = BASE_API + "v2/account/getWrittenOffEmailCode";
    //手机验证码登录验证码
    public static final String ACCOUNT_SMS_PHONE_CODE = BASE_API + VERSION + "account/getSmsCode";
    //邮箱验证码登录验证码
    public static final String ACCOUNT_SMS_EMAIL_CODE = BASE_API + VERSION + "account/getEmailCode";
    //账号注销
    public static final String ACCOUNT_CANCELLATION_OK = BASE_API + "v2/account/writtenOffUser";

}
