/*
 * Read-only holder: there are no setters, so values arrive only through reflective deserialization
 * of the reply, and any key missing from the reply leaves its field null. The getters return the
 * stored objects as they are, with no defaults and no copies.
 */
package com.brivomex.imaster.exhibit.entity;

import java.util.List;

/**
 * Company profile of the logged-in exhibitor (COMPANY_INFO / UPDATE_COMPANY_INFO). Field names are
 * the keywords of the company form, since the screen reads the fields by keyword.
 */
public class CompanyInfo {

    private String id;
    private String name;
    private String nameEn;
    private String logoImage;
    /**
     * May be null rather than empty when the reply has no image list. The getter returns the field
     * itself, so changes to that list reach this object.
     */
    private List<String> imageUrls;
    private String advertsImage;
    private String advertsVideo;
    private String advertsVideoImage;
    /**
     * The ids are boxed, so an absent id stays null; unboxing it into an int would throw
     * NullPointerException.
     */
    private Integer countryId;
    private Integer provinceId;
    private Integer cityId;
    private String countryName;
    private String provinceName;
    private String cityName;
    private String address;
    private String website;
    private String telephone;
    private String email;
    private String introduction;
    private String industry;
    private String listed;
    private String scale;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getAdvertsImage() {
        return advertsImage;
    }

    public String getAdvertsVideo() {
        return advertsVideo;
    }

    public String getAdvertsVideoImage() {
        return advertsVideoImage;
    }

    public Integer getCountryId() {
        return countryId;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAddress() {
        return address;
    }

    public String getWebsite() {
        return website;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIndustry() {
        return industry;
    }

    /**
     * listed and scale are kept as the raw strings of the reply, with no parsing into flags or
     * numbers.
     */
    public String getListed() {
        return listed;
    }

    public String getScale() {
        return scale;
    }
}
