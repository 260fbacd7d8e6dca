package com.brivomex.imaster.exhibit.filter.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory store of the label selections, one LabelSelectEntry per filter page key
 * ("PRODUCT_LIST", "ACTOR_LIST", "SEARCH_EXHIBIT", ...; a null key is a page of its own).
 */
public class LabelSelectorNew {

    private static final LabelSelectorNew INSTANCE = new LabelSelectorNew();

    private final Map<String, LabelSelectEntry> selections = new HashMap<>();

    private LabelSelectorNew() {
    }

    public static LabelSelectorNew getInstance() {
        return INSTANCE;
    }

    /**
     * The stored selection of key, or null when none was stored.
     */
    public synchronized LabelSelectEntry getSelectItems(String key) {
        return selections.get(key);
    }

    public synchronized void putSelectItems(String key, LabelSelectEntry entry) {
        if (entry == null) {
            selections.remove(key);
        } else {
            selections.put(key, entry);
        }
    }

    public synchronized void clear(String key) {
        selections.remove(key);
    }

    public synchronized void clearAll() {
        selections.clear();
    }
}
