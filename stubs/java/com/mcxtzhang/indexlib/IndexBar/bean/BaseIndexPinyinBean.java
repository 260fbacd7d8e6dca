/* Stand-in for SuspensionIndexBar (com.mcxtzhang:SuspensionIndexBar, not served by any registry): only the members
 * this app calls; pinyin comes from the served pinyin4j. Single-letter member names are the ones the app's
 * (decompiled) callers use. */
package com.mcxtzhang.indexlib.IndexBar.bean;

/** A row indexed by the pinyin of its target text. */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Rows that return false (e.g. pinned top rows) keep their own tag and stay ahead of the sorted rows. */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text converted to pinyin and sorted by. */
    public abstract String getTarget();
}
