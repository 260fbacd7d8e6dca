package com.brivomex.imaster.exhibit.model.response;

/**
 * The contact added from a scanned code: id opens its detail page, visible tells whether its
 * details may be shown.
 */
public class AddContactPersonResponse {

    private String id;
    private boolean visible;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
