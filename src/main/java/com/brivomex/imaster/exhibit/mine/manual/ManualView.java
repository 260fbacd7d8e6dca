package com.brivomex.imaster.exhibit.mine.manual;

import com.brivomex.imaster.exhibit.model.response.SourceObtainManualResponse;

/**
 * 展示
 */
public interface ManualView {

    /**
     * 展示错误信息
     */
    void showError(String error);

    /**
     * 加载操作手册界面
     */
    void showManual(SourceObtainManualResponse response);
}
