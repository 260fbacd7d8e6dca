/*
 * Single-method listener that delivers one text result string.
 */
package com.brivomex.imaster.exhibit.contract2;

public interface TextResultListener {
    void onTextResult(String text);
}
