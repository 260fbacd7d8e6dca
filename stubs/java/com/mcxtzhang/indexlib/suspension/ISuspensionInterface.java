/* Stand-in for SuspensionIndexBar (com.mcxtzhang:SuspensionIndexBar, not served by any registry): only the members
 * this app calls; pinyin comes from the served pinyin4j. Single-letter member names are the ones the app's
 * (decompiled) callers use. */
package com.mcxtzhang.indexlib.suspension;

/** A row that belongs to a section with a floating (suspended) header. */
public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
