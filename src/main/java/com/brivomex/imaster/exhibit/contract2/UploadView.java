/*
 * Upload contract: a titled value for a given EFPublicEditText, int progress for a File with a
 * message, and an error text.
 */
package com.brivomex.imaster.exhibit.contract2;

import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import java.io.File;

public interface UploadView {
    void showFieldValue(EFPublicEditText editText, String title, String value);
    void onUploadProgress(File file, int progress, String msg);
    void showUploadError(String msg);
}
