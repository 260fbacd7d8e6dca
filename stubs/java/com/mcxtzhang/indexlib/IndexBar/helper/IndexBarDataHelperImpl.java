/* Stand-in for SuspensionIndexBar (com.mcxtzhang:SuspensionIndexBar, not served by any registry): only the members
 * this app calls; pinyin comes from the served pinyin4j. Single-letter member names are the ones the app's
 * (decompiled) callers use. */
package com.mcxtzhang.indexlib.IndexBar.helper;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Pinyin via pinyin4j (upper case, no tones). The tag is the first letter A-Z of the pinyin, "#"
 * otherwise. Rows needing no pinyin come first in their given order; the rest sort by tag ("#"
 * last) and then by pinyin.
 */
public class IndexBarDataHelperImpl implements IIndexBarDataHelper {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    @Override
    public IIndexBarDataHelper c(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            if (!bean.isNeedToPinyin()) {
                continue;
            }
            String pinyin = toPinyin(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
            bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
        sort(datas);
        return this;
    }

    private static <T extends BaseIndexPinyinBean> void sort(List<T> datas) {
        List<T> pinned = new ArrayList<>();
        List<T> sorted = new ArrayList<>();
        for (T bean : datas) {
            (bean.isNeedToPinyin() ? sorted : pinned).add(bean);
        }
        Collections.sort(sorted, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                String l = lhs.getBaseIndexTag();
                String r = rhs.getBaseIndexTag();
                boolean lHash = "#".equals(l);
                boolean rHash = "#".equals(r);
                if (lHash != rHash) {
                    return lHash ? 1 : -1;
                }
                int byTag = l.compareTo(r);
                if (byTag != 0) {
                    return byTag;
                }
                return lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin());
            }
        });
        datas.clear();
        datas.addAll(pinned);
        datas.addAll(sorted);
    }

    private static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        text = text.trim();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] pinyins = null;
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                try {
                    pinyins = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                } catch (BadHanyuPinyinOutputFormatCombination ignored) {
                    // fixed format; does not happen
                }
            }
            if (pinyins != null && pinyins.length > 0) {
                builder.append(pinyins[0]);
            } else {
                builder.append(String.valueOf(c).toUpperCase(Locale.ENGLISH));
            }
        }
        return builder.toString();
    }
}
