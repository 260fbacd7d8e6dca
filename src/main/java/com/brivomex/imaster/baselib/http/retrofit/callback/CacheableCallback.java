package com.brivomex.imaster.baselib.http.retrofit.callback;

/**
 * A request callback that can show cached data before the network answer arrives.
 * BaseNewRequest asks it for the cache before enqueueing the call.
 */
public interface CacheableCallback {

    /**
     * @param clazz type of the cached envelope
     * @return the cached data, or null when there is none
     */
    Object loadCache(Class clazz);

    void onCacheError(String msg, boolean fromCache);

    void onCacheLoaded(Object data, boolean fromCache);
}
