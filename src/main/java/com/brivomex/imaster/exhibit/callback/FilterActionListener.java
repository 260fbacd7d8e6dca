package com.brivomex.imaster.exhibit.callback;

import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.List;

/**
 * Filter results handed from a host screen (MainActivity, FindActorActivity,
 * CollectionExhibitorActivity) to its registered list fragments. Hosts fire both calls, the text
 * first, with tag "TAG_INDEX_PRODUCT", "TAG_INDEX_EXHIBITOR" or "TAG_INDEX_VISTOR" naming the list
 * the result is for; each fragment reacts only to its own tag.
 */
public interface FilterActionListener {

    void onAction(String tag, int viewId, String text);

    void onAction(String tag, int viewId, List<FilterExhibitorData> filters);
}
