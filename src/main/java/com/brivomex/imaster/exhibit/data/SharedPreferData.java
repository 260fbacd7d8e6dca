/*
 * Central list of the string keys under which values are kept in SharedPreferences, plus one
 * builder for per-user keys. SharePreferHelper pairs these constants with typed defaults; the key
 * text itself is what gets persisted, so renaming a constant is harmless but changing its string
 * value makes earlier stored entries unreachable. Other entries in the same store use keys built
 * at runtime, such as a user account id or that id with "_status" appended.
 */
package com.brivomex.imaster.exhibit.data;

public class SharedPreferData {
    /**
     * Read by getToken and removed by both clearToken and clearCache.
     */
    public static final String TOKEN = "token";
    /**
     * Removed by clearGuideShown and clearCache, after which the guide reads as not shown.
     */
    public static final String GUIDE = "guide";//  用于引导页
    public static final String TIPS = "tips";// 小提示
    public static final String HISTORY = "history";
    public static final String HISTORY_EXHIBITOR = "history_exhibitor";

    public static final String HISTORY_VISTOR = "history_vistor";
    public static final String HISTORY_EXHIBIT = "history_exhibit";
    public static final String CONTEXT_EXHIBITOR = "contentExhibitor";
    /**
     * The trailing space is part of the stored key; retyping the text without it would address a
     * different, empty entry.
     */
    public static final String CONTEXT_AUDIENCE = "contentAudience ";
    public static final String CONFIG_USER_INFO = "configUserInfo";//  模块相关信息
    public static final String CONFIG_SECOND_USER_INFO = "configSecondUserInfo";//  模块相关信息
    public static final String ISALWAYSCAN = "isAlwaysScan";//  扫描下脱离新手引导界面
    public static String FIRSTUSEREDPACK = "firstuseredpack";//  判断是否是第一次点开优惠券
    public static final String ISLOGIN = "isLogin";//  用于 个人信息页展示红点
    public static final String CONFIG_APP = "configApp";// 产品编辑相关字段
    /**
     * Stored as text and read back with a default of "0".
     */
    public static final String CONFIG_UPDATE_TIME = "configUpdateTime";// 全局配置更新时间
    public static final String CONFIG_SWITCH = "configSwitch";// 全局开关
    public static final String RESOURCE_ZIP = "resourceZip";//  资源包资源地址
    /**
     * putAdSplash removes this entry instead of storing an empty value.
     */
    public static final String AD_SPLASH = "adSplash";//  启动页广告
    public static final String APP_CACHE_VERSION = "appCacheVersion";//  本地储存的缓存版本
    /**
     * Holds an int, although getRecommendRefreshTime hands it out as a string.
     */
    public static final String RECOMMEND_REFRESH_TIME = "RECOMMEND_REFRESH_TIME";//  猜你喜欢刷新间隔
    public static final String ADMIN = "admin";//  是否管理员
    /**
     * Despite the flag-like name, the value stored under this key is a string.
     */
    public static final String ISCODE = "ISCode";//  是否通过manual登录
    public static final String UN_READ_NOTICE_NUM = "UN_READ_NOTICE_NUM";// 未读通知数
    //region 更新时间
    public static final String APP_CONFIG_TIME = "appConfigTime";// 配置更新时间
    //endregion
    //region 资源包相关
    public static final String APP_RESOURCE_ICON_NAME = "resourceName";// 当前使用的app图标
    /**
     * Listed with the resource-package keys but holds product-edit form fields as text.
     */
    public static final String CONFIG_EDIT_PRODUCT = "configEditProduct";//  产品编辑相关字段
    //endregion
    public static final String UPPC_PERMISSION = "uppcPermission";// 拒绝获取地理位置信息权限
    public static final String AGREE_MENT_CHECKED = "AgreeMentChecked";// 是否勾选同意了隐私协议与用户服务条款
    public static final String SP_KEY_TEM_CUSTOMER_SERVICE = "tmpCustomerService";//  客户服务
    public static final String SP_KEY_USER_PASSWORD = "userPassword";// 登录密码
    public static final String THEME_CONFIG = "THEME_CONFIG";//  首页配置
    public static final String LOGIN_SERVICE_MOBILE = "ServiceMobile";//首页填写手机号
    /**
     * The key text is only "ID", so it must stay distinct from every other key in the same store.
     */
    public static final String LOGINID = "ID";//登录账号ID
    public static final String PSNEMAIL = "psnEmail";//登录邮箱
    public static final String LOGIN_LANGUAGE_TYPE = "loginLanguage";//登录语言
    public static final String REGISTRATION_RESULT = "RegistrationResult";//报名结果
    public static final String REGISTRATION_TO_QR_RESULT = "RegistrationToQRResult";//报名结果(扫描进入)
    /**
     * getLoginState checks this together with the greenDAO user row, and clearLoginState removes
     * it along with LOGIN_EXHIBITOR.
     */
    public static final String loginState = "loginState";  //   登录状态
    /**
     * Removed together with loginState, so logout clears the exhibitor flag too.
     */
    public static final String LOGIN_EXHIBITOR = "loginExhibitor";   // 展商登录状态
    public static final String SCAN_READ_MASK = "scanReadShare";  // 判断扫一扫为首次进入 仅展示阴影
    public static final String SCAN_ALWAYS = "scanAlways";  // 连续扫描
    public static final String POPUP_ID = "POPUP_ID";  //当前窗体ID
    public static final String APPLY_VIP_IS_SHOW = "applyVipIsShow";// 申请V认证入口显示状态
    public static final String READWELCOME = "read_welcome";
    /**
     * The constant name is lower camel case while the stored text is "SelectPage"; it is read with
     * a default of 1.
     */
    public static final String selectPage = "SelectPage";  // 选中的页面


    public static final String ISOKANDCANCEL = "isOkAndCancel";// 创建会议成功界面按钮点击情况
    public static final String ISSATISFY = "isSatisfy";//创建会议成功界面是否同步个人信息
    public static final String SHAIXUAN = "shaixuan";// 我的展会显示筛选
    public static final String PDTSHAIXUAN = "pdtshaixuan";// 推荐产品源显示筛选
    public static final String XUNPANMENGBAN = "xunpanmengban";// 产品源点赞蒙版
    public static final String ISHASCURRENTJOINRECORD = "isHasCurrentJoinRecord";// 是否存在当前的会议报名记录
    public static final String PSNTYPE = "psnType";//  类型（观众=1）
    public static final String PSNPROVINCE = "psnProvince";//  省
    public static final String PSNCITY = "psnCity";//  市
    public static final String COMINTRO = "comIntro";//  简介
    public static final String PHOTOURL = "photoUrl";// 照片
    public static final String BTNCODECOUNT = "btnCodeCount";// 点击获取验证码进行计时
    public static final String LABELCONTENT = "labelcontent";// 标签管理输入内容
    public static final String LABELCONTENTFORBTN = "labelcontentforbtn";// 标签管理接口调用判断参数
    public static final String RECEIVEAMETYPEID = "receiveAmeTypeID";// 接收预约类型的ID 观众筛选
    public static final String RECEIVEAMETYPENAME = "receiveAmeTypeName";// 接收预约类型的Name 观众筛选
    public static final String RECEIVEAMETYPENAMES = "ReceiveAmeTypeNames";// 接收预约类型的Names 展商筛选
    public static final String RECEIVEAMETYPEIDS = "ReceiveAmeTypeIDs";// 接收预约类型的IDs 展商筛选
    public static final String RECEIVEAMETYPEPOSITIONS = "ReceiveAmeTypePositions";// 接收预约类型的Positions 展商筛选
    public static final String SOURCE_OBTAIN_MANUAL_WHERE_ENTER = "Source_Obtain_Manual_where_Enter";// 来源统计获取
    public static final String EXHID = "exhid";// 最终提交表单返回信息ID
    public static final String AMCID = "amcID";// 最终提交表单返回信息Name
    public static final String AMCIDPOSITION = "amcIDPosition";// 最终提交表单返回信息Position
    public static final String PRODUCTIDS = "productIds";// 最终提交表单返回信息Product
    public static final String ACTORIDS = "actorIds";// 最终提交表单返回信息Actor
    public static final String DEMANDCONTENT = "demandcontent";// 最终提交表单返回信息Content
    public static final String PSNID = "psnID";// 用户管理传参psnID
    public static final String PSNNAME = "psnName";//  姓名
    public static final String PSNMOBILE = "psnMobile";//  手机号
    public static final String PSNTEL = "psnTel";//  固定电话
    public static final String PSNFAX = "psnFax";//  传真
    public static final String PSNCOMNAME = "psnComName";//  工作单位
    public static final String PSNDEPT = "psnDept";//  部门
    public static final String PSNRANK = "psnRank";//  职务
    public static final String PSNCOUNTRY = "psnCountry";//  国家
    public static final String PSNADDRESS = "psnAddress";//  联系地址
    public static final String PSNZIPCODE = "psnZipCode";//  邮编
    public static final String PSJVISITORCARD = "psjVisitorCard";//  证件号码
    public static final String PSNQQ = "psnQQ";//  QQ
    public static final String BACKCARDURL = "backCardUrl";// 上传名片反面下载链接
    public static final String PEDCARDURL = "PedCardUrl";// 代参观上传名片下载链接
    public static final String PEDBACKCARDURL = "PedBackCardUrl";// 代参观上传名片反面下载链接
    public static final String PEDPHOTOURL = "PedPhotoUrl";// 代参观上传背景下载链接
    public static final String CBFOLLOW = "cbFollow";//  标签管理观众关注开关
    public static final String CBPDTFOLLOW = "cbPdtFollow";//  标签管理产品关注开关
    public static final String CBSCAN = "cbScan";//  标签管理观众扫描开关
    public static final String CBPDTSCAN = "cbPdtScan";//  标签管理产品扫描开关
    public static final String CARDURL = "cardUrl";//名片下载地址
    public static final String MESSAGETITLE = "messagetitle";//聊天推送简单验证
    public static final String DISTURTYPE = "disturbType";//  保存通知就用语 （无 不离屏 离屏  ）


    /**
     * Builds the per-user key by plain concatenation, e.g. "u7" gives "indexGuideu7"; a null
     * userId gives "indexGuidenull", one key shared by every null caller.
     */
    public static String createIndexUserGuideKey(String userId) {
        //  主页“我的资料”引导蒙层key，与用户Id关联，切换用户，需要重新显示
        return "indexGuide" + userId;
    }
}
