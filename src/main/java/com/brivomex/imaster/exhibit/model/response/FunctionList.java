package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;

/**
 * A function (privilege) of a package: its name and icon, and for the user's own package how many
 * uses it grants and how many are used.
 */
public class FunctionList implements Serializable {

    private String functionName;
    private String functionIcon;
    private int totalNum;
    private int useNum;

    public String getFunctionName() {
        return functionName;
    }

    public String getFunctionIcon() {
        return functionIcon;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getUseNum() {
        return useNum;
    }
}
