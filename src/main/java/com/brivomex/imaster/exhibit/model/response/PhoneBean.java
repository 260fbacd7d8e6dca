/*
 * Pairs a contact name and telephone number with the name's pinyin and the first character of that
 * pinyin, both worked out once in the constructor.
 */
package com.brivomex.imaster.exhibit.model.response;

import com.brivomex.imaster.exhibit.utils.PinyinUtils;

public class PhoneBean {
    /**
     * 联系人的姓名
     */
    private String name;

    /**
     * 联系人的电话
     */
    private String tel;

    /**
     * 拼音
     */
    private String pinyin;

    /**
     * 名字的首字符
     */
    private String headerWord;

    /**
     * toPinyin must return at least one character, or substring(0, 1) throws; setName later leaves
     * pinyin and headerWord as derived from the original name.
     */
    public PhoneBean(String name, String tel) {
        this.name = name;
        this.tel = tel;

        // 把联系人的名字转成拼音
        pinyin = PinyinUtils.toPinyin(name);

        // 取得拼音的首字符
        headerWord = pinyin.substring(0, 1);
    }

    public String getHeaderWord() {
        return headerWord;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getTel() {
        return tel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
