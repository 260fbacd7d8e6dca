/*
 * Holds the system configuration. The customer service telephone is the only value it exposes.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 系统配置 (AppConfigResponse.config).
 */
public class ConfigData {

    private String customServiceTelephone;

    public String getCustomServiceTelephone() {
        return customServiceTelephone;
    }
}
