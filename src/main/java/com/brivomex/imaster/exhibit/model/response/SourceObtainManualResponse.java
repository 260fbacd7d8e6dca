/*
 * Tells where the exhibitor manual comes from: an entry flag, an exhibitor id, the data source and
 * the booth area.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 展商手册来源. dataSouer (sic) is "dsb", "sm" or "hydf".
 */
public class SourceObtainManualResponse {

    private boolean whereEnter;
    private String ambergExhId;
    /**
     * Compare it as text; a value other than the three named is passed through unchanged.
     */
    private String dataSouer;
    private String boothArea;

    public boolean isWhereEnter() {
        return whereEnter;
    }

    public String getAmbergExhId() {
        return ambergExhId;
    }

    public String getDataSouer() {
        return dataSouer;
    }

    public String getBoothArea() {
        return boothArea;
    }
}
