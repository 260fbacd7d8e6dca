package com.brivomex.imaster.exhibit.base;

import com.brivomex.imaster.exhibit.data.HttpManager;
import com.brivomex.imaster.exhibit.service.UploadService;

/**
 * Access to the image upload service (token-bearing, on the app's HTTP client; answers on the
 * main thread).
 */
public class ApiClient {

    public static UploadService getService() {
        return HttpManager.createServiceWithToken(UploadService.class);
    }

    public static UploadService getApi() {
        return getService();
    }
}
