package com.brivomex.imaster.exhibit.config.model;

import java.util.List;

/**
 * Banners of the local app configuration, by page.
 */
public class HomeBannerData {

    private List<HomeBannerModel> home;

    public List<HomeBannerModel> getHome() {
        return home;
    }

    public void setHome(List<HomeBannerModel> home) {
        this.home = home;
    }
}
