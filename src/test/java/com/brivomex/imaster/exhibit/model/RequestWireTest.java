/*
 * Checks what BaseNewRequest hands to HttpApi without any network, by giving it a
 * java.lang.reflect.Proxy that records each method name with its arguments. The POST test stores a
 * user with an exhibition id through UserOptHelper, sends a ManageExhibitListRequest, and parses
 * the RequestBody back into JSON to compare its key set. The GET test reads the query map passed
 * to getWithQuery.
 */
package com.brivomex.imaster.exhibit.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ManageExhibitListRequest;
import com.brivomex.imaster.exhibit.model.request.ProvinceListRequest;
import com.brivomex.imaster.exhibit.service.HttpApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Call;

/**
 * What a request puts on the wire through BaseNewRequest: a POST body of the set @Expose fields
 * plus the logged-in user's exhibition; a GET carries its parameters in the query.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RequestWireTest.TestApp.class)
public class RequestWireTest {

    /** Started like the app's Application, so the current user can be stored. */
    public static class TestApp extends BaseApp {
        @Override
        public void onCreate() {
            super.onCreate();
            initApp(this);
        }

        @Override
        public String getBaseUrl() {
            return API.BASE_API;
        }
    }

    /** HttpApi method name -> the arguments BaseNewRequest called it with. */
    private final Map<String, Object[]> sent = new HashMap<>();

    /**
     * Logs each HttpApi call under its method name, so a later call of the same name would
     * overwrite the entry, and every call returns one shared Call proxy. That Call returns FALSE
     * for boolean methods, because returning null for a primitive return type would throw from the
     * proxy, and null otherwise. As a result enqueue and execute do nothing and no response ever
     * arrives.
     */
    private HttpApi recordingService() {
        Object call = Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[]{Call.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        return (HttpApi) Proxy.newProxyInstance(HttpApi.class.getClassLoader(), new Class<?>[]{HttpApi.class},
                (proxy, method, args) -> {
                    sent.put(method.getName(), args);
                    return call;
                });
    }

    @Test
    public void postBodyHoldsTheSetFieldsAndTheUsersExhibition() throws Exception {
        UserInfoNew user = new UserInfoNew();
        // Only the stored user carries the exhibition id, since the request object never sets it,
        // yet the body must contain it.
        user.setExhibitionId("EXH-7");
        UserOptHelper.getInstance().updateUserInfo(user);

        ManageExhibitListRequest request = new ManageExhibitListRequest();
        // Only pageNum and searchKeywords are set. For the expected key set to hold, pageRows must
        // have a non-null value without being set.
        request.pageNum = 2;
        request.searchKeywords = "lamp";
        new BaseNewRequest<>(request, recordingService()).post(null);

        Object[] args = sent.get("postBody");
        assertNotNull(args);
        // The first argument is the endpoint path constant, and the second is the JSON body.
        assertEquals(API.EXHIBIT_LIST_INCLUDE_FILTER, args[0]);
        Buffer buffer = new Buffer();
        ((RequestBody) args[1]).writeTo(buffer);
        JsonObject body = JsonParser.parseString(buffer.readUtf8()).getAsJsonObject();
        // Unset dates (and any other null field) stay out of the body.
        assertEquals(new HashSet<>(Arrays.asList("exhibitionId", "pageNum", "pageRows", "searchKeywords")),
                body.keySet());
        assertEquals("EXH-7", body.get("exhibitionId").getAsString());
        assertEquals(2, body.get("pageNum").getAsInt());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void getSendsItsParametersInTheQuery() {
        // No user is stored in this test, and the 86 passed to the constructor must arrive in the
        // query under countryId.
        new BaseNewRequest<>(new ProvinceListRequest("86"), recordingService()).get(null);

        Object[] args = sent.get("getWithQuery");
        assertNotNull(args);
        assertEquals(API.PROVINCE_LIST, args[0]);
        // This unchecked cast is why the method carries @SuppressWarnings.
        Map<String, String> query = (Map<String, String>) args[1];
        assertEquals("86", query.get("countryId"));
        // Nobody is logged in, so no exhibition is named.
        assertFalse(query.containsKey("exhibitionId"));
    }
}
