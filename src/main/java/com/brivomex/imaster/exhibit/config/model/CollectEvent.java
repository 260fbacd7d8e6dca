package com.brivomex.imaster.exhibit.config.model;

/**
 * EventBus event: something was collected or un-collected on a detail page, so lists can update
 * their star. Types: "TYPE_EXHIBITOR", "TYPE_PRODUCT", "TYPE_PRODUCT_FILTER", "TYPE_VISTOR".
 */
public class CollectEvent {

    private final String type;
    private final boolean isAdd;
    private final String collectId;

    public CollectEvent(String type, boolean isAdd, String collectId) {
        this.type = type;
        this.isAdd = isAdd;
        this.collectId = collectId;
    }

    public String getType() {
        return type;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public String getCollectId() {
        return collectId;
    }

    @Override
    public String toString() {
        return "CollectEvent{type=" + type + ", isAdd=" + isAdd + ", collectId=" + collectId + '}';
    }
}
