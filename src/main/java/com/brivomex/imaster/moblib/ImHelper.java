package com.brivomex.imaster.moblib;

/**
 * IM helper used before opening a chat; the work is MobManager's.
 */
public class ImHelper {

    private static final ImHelper INSTANCE = new ImHelper();

    public static ImHelper getInstance() {
        return INSTANCE;
    }

    /** Registers the accounts' profiles ({@link MobManager#loadUserProfiles(String[])}). */
    public void addAccounts(String[] accounts) {
        MobManager.getInstance().loadUserProfiles(accounts);
    }
}
