/*
 * Describes one visitor-info form field: a name and English name, height, placeholder, keyword,
 * and required, editable and selectable flags. The fields are public, so they can be read or
 * written directly as well as through the accessors, and nothing is validated.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 类描述：观众基本信息
 */

public class VisitorInfoListData {

    public String name;
    public String enName;
    /**
     * Plain int with no unit given here; it reads 0 when never set.
     */
    public int height;
    public String placeholder;
    public boolean required;
    public boolean editable;
    /**
     * Its accessors are spelled getKeyWord/setKeyWord, with a capital W, unlike the field.
     */
    public String keyword;
    public boolean canSelect;

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }

    public String getKeyWord() {
        return keyword;
    }

    public void setKeyWord(String keyword) {
        this.keyword = keyword;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
