/*
 * Supplies the customer-service contacts from a JSON copy kept by SharePreferHelper, and fetches
 * them from the server when that copy is missing. getServiceList reads the copy through readCache.
 * On a miss it calls refresh and still returns null; refresh's callback later writes any non-empty
 * result back as JSON for the next call. The static loading flag keeps a second request from
 * starting while one is pending, and every callback path clears it.
 */
package com.brivomex.imaster.exhibit.utils;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CustomerServiceNewRequest;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceNewResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The customer-service contacts shown on the login and register pages, cached as JSON under
 * SharePreferHelper's tmpCustomerService key.
 */
public class CustomerServiceManager {

    private static boolean loading;

    /**
     * The cached contacts, or null when none are cached yet; in that case they are fetched in the
     * background for the next call.
     */
    public static List<CustomerServiceNewResponse> getServiceList() {
        List<CustomerServiceNewResponse> list = readCache();
        if (list == null) {
            refresh();
        }
        return list;
    }

    public static List<CustomerServiceNewResponse> getCustomerServiceList() {
        return getServiceList();
    }

    public static List<CustomerServiceNewResponse> getCustomerServices() {
        return getServiceList();
    }

    static List<CustomerServiceNewResponse> readCache() {
        String json = SharePreferHelper.getTemCustomerService();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            List<CustomerServiceNewResponse> list = new Gson().fromJson(json,
                    new TypeToken<List<CustomerServiceNewResponse>>() {
                    }.getType());
            // An empty list counts as no cache, so it also triggers a refresh. Malformed JSON does
            // the same through the catch.
            return list == null || list.isEmpty() ? null : list;
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** Fetches the contacts of the current exhibition and caches them. */
    public static synchronized void refresh() {
        // refresh is synchronized, so two callers cannot both pass this check and start two
        // requests.
        if (loading) {
            return;
        }
        loading = true;
        CustomerServiceNewRequest request = new CustomerServiceNewRequest();
        // Prefers the exhibition saved from the last login response, and falls back to
        // UserHelper's when that is empty.
        request.exhibitionId = TextUtils.isEmpty(AppConfig.exhibitionId)
                ? UserHelper.getInstance().getExhibitionId() : AppConfig.exhibitionId;
        new BaseNewRequest<>(request, false).post(
                new EFDataCallback<List<CustomerServiceNewResponse>>(CustomerServiceNewResponse.class, true) {
                    @Override
                    public void onDataSuccess(List<CustomerServiceNewResponse> data) {
                        loading = false;
                        // A null or empty response writes nothing, so an empty result never
                        // replaces a stored list.
                        if (data != null && !data.isEmpty()) {
                            SharePreferHelper.putTemCustomerService(new Gson().toJson(data));
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // Failures only clear the flag. Nothing is cached, so a later
                        // getServiceList starts a new fetch.
                        loading = false;
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        loading = false;
                    }
                });
    }
}
