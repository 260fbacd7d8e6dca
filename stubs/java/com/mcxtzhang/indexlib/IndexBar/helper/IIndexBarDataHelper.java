/* Stand-in for SuspensionIndexBar (com.mcxtzhang:SuspensionIndexBar, not served by any registry): only the members
 * this app calls; pinyin comes from the served pinyin4j. Single-letter member names are the ones the app's
 * (decompiled) callers use. */
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/** Converts rows to pinyin and sorts them by index tag. */
public interface IIndexBarDataHelper {

    /** sortSourceDatas: converts to pinyin, fills the index tags and sorts in place. */
    IIndexBarDataHelper c(List<? extends BaseIndexPinyinBean> datas);
}
