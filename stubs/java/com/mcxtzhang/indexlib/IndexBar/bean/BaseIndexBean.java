/* Stand-in for SuspensionIndexBar (com.mcxtzhang:SuspensionIndexBar, not served by any registry): only the members
 * this app calls; pinyin comes from the served pinyin4j. Single-letter member names are the ones the app's
 * (decompiled) callers use. */
package com.mcxtzhang.indexlib.IndexBar.bean;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

/** A row with an index tag (its section letter). */
public abstract class BaseIndexBean implements ISuspensionInterface {

    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
