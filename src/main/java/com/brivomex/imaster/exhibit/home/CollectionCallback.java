package com.brivomex.imaster.exhibit.home;

/**
 * Result of a collection toggle. The first argument is true on success; on success id is the
 * collection id the server returned, on a failed cancel it is the collection id that was sent.
 */
public interface CollectionCallback {

    void onCallbackAddCollection(boolean success, String id, String msg);

    void onCallbackCancleCollection(boolean success, String id, String msg);
}
