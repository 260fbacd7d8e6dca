/*
 * Keeps one process-wide account string behind a lazily created singleton; getInstance checks for
 * null, then checks again under a class lock so that concurrent first calls create only one
 * holder.
 */
package com.brivomex.imaster.exhibit.presenter.bind;

public class BindInfoHolder {

    private static BindInfoHolder instance;

    private String account;

    public static BindInfoHolder getInstance() {
        if (instance == null) {
            synchronized (BindInfoHolder.class) {
                if (instance == null) {
                    instance = new BindInfoHolder();
                }
            }
        }
        return instance;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String congressUserId) {
        this.account = congressUserId;
    }
}
