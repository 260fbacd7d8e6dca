/*
 * Builds analytics events and a set of common user parameters, and passes both to a_2.a. Each
 * track method copies its key/value input into a new JSONObject and hands the event name and that
 * object on; StatisticsHelper's report path reaches a_2.a through trackEventWithParams.
 * reportCommonParams fills a fresh map through fillCommonParams, which reads the temporary user,
 * the stored user, the saved login state and the session's visitor-registration flag at call time,
 * then sends that map. One instance is shared, and it holds no fields of its own.
 */
package com.brivomex.imaster.exhibit.utils.analytics;

import android.text.TextUtils;

import com.bytedance.applog.a_2;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.utils.UserSessionUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLogHelper {
    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static AppLogHelper mInstance;

    private AppLogHelper() {
    }

    /**
     * Checks for null once without the lock, then again inside the lock, so two threads racing on
     * first use still create only one instance.
     */
    public static AppLogHelper getInstance() {
        if (mInstance == null) {
            synchronized (AppLogHelper.class) {
                if (mInstance == null) {
                    mInstance = new AppLogHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Values are read from the user helpers at the moment of the call and are not cached, so the
     * map reflects the current user and login state.
     */
    public static void reportCommonParams() {
        AppLogHelper helper = AppLogHelper.getInstance();
        HashMap<String, Object> commonParams = new HashMap<String, Object>();
        helper.fillCommonParams(commonParams);
        a_2.a(commonParams);
    }

    public void trackEvent(String event) {
        JSONObject eventParam = new JSONObject();
        try {
            eventParam.put("", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 上报事件
        a_2.a(event,eventParam);
    }

    /**
     * A JSONException from put is printed and the event is still sent with whatever the object
     * holds.
     */
    public void trackEventWithParam(String event, String key, String value) {
        JSONObject eventParam = new JSONObject();
        try {
            eventParam.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 上报事件
        a_2.a(event,eventParam);
    }

    /** Same as trackEventWithParam. */
    public void trackEvent(String event, String key, String value) {
        trackEventWithParam(event, key, value);
    }

    /** Same as trackEventWithParam. */
    public void onEvent(String event, String key, String value) {
        trackEventWithParam(event, key, value);
    }

    /** Same as trackEventWithParam. */
    public void log(String event, String key, String value) {
        trackEventWithParam(event, key, value);
    }

    /** Reports an event with several parameters. */
    public void trackEventWithParams(String event, Map<String, String> params) {
        JSONObject eventParam = new JSONObject();
        try {
            // params must not be null. Entries are copied in map order; if put throws, the
            // remaining entries are skipped, but the event is still sent with the entries already
            // copied.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                eventParam.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        a_2.a(event,eventParam);
    }

    /**
     * 用户身份获取
     * Visitor 访客
     * Exhibitors 展商
     */
    public HashMap<String, Object> fillCommonParams(HashMap<String, Object> eventParam) {
        // Fills the caller's map in place and returns that same map. Any exception is caught and
        // printed, so the map may come back partly filled, holding only the keys put before the
        // failure.
        try {
            eventParam.put("App_id", "YOUR_APP_ID");
            eventParam.put("version", "Android3.4.4");
            eventParam.put("client", "Android");
            // A temporary user with a non-empty account id takes precedence, and the role starts
            // as visitor. Otherwise the stored user supplies the ids, useraccount_id is an empty
            // string when there is no stored user, and exhibition_id always comes from UserHelper.
            if (UserTemHelper.getInstance().getTemUserInfo()!=null&&
                    !TextUtils.isEmpty(UserTemHelper.getInstance().getTemUserInfo().getUserAccountId())){
                eventParam.put("useraccount_id", UserTemHelper.getInstance().getTemUserInfo().getUserAccountId());
                //当前参展
                eventParam.put("exhibition_id", UserTemHelper.getInstance().getTemUserInfo().getExhibitionId());
                //当前项目
                eventParam.put("project_id", UserTemHelper.getInstance().getTemUserInfo().getProjectId());
                //当前角色id
                eventParam.put("role_id", UserTemHelper.getInstance().getTemUserInfo().getSubjectId());

                eventParam.put("login_role", "visitor");
            }else {
                if (UserHelper.getInstance().getUserInfo() != null){
                    eventParam.put("useraccount_id", UserHelper.getInstance().getUserInfo().getUserAccountId());
                    //当前项目
                    eventParam.put("project_id", UserHelper.getInstance().getUserInfo().getProjectId());
                    //当前角色id
                    eventParam.put("role_id", UserHelper.getInstance().getUserInfo().getSubjectId());
                }else {
                    eventParam.put("useraccount_id", "");
                }
                //当前参展
                eventParam.put("exhibition_id", UserHelper.getInstance().getExhibitionId());
            }
            //是否登录
            if (SharePreferHelper.getLoginState()){
                // Reached only when the saved login state is true, and it overwrites any
                // login_role put above. A logged-out user gets no login_state key.
                if (UserHelper.getInstance().isTouristUser()){
                    eventParam.put("login_role","visitor");
                    eventParam.put("login_state",1);
                }
                //观众
                else if(UserHelper.getInstance().isAudience()){
                    eventParam.put("login_role","visitor");
                    // login_state is 5 when the visitor registration is complete and 2 otherwise;
                    // tourists get 1.
                    if(UserSessionUtils.getInstance().getCompleteVisitorRegister()){
                        eventParam.put("login_state",5);
                    }else {
                        eventParam.put("login_state",2);
                    }
                }//展商
                else {
                    // Any logged-in user who is neither a tourist nor in the audience is reported
                    // as exhibitors, with the stored user's exhibitor name and id.
                    eventParam.put("login_role","exhibitors");
                    eventParam.put("exhibitors_name", UserHelper.getInstance().getUserInfo().getExhibitorName());
                    eventParam.put("exhibitors_id", UserHelper.getInstance().getUserInfo().getExhibitorId());
                    if(UserSessionUtils.getInstance().getCompleteVisitorRegister()){
                        eventParam.put("login_state",5);
                    }else {
                        eventParam.put("login_state",2);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map is logged on the exception path as well.
        LogUtils.log("eventParam : "+eventParam);
        return eventParam;
    }
}
