package com.brivomex.imaster.exhibit.model.response;

/**
 * The phone and email bound to the account.
 */
public class BindAccountResponse {

    private String phone;
    private String countryCode;
    private String email;

    public String getPhone() {
        return phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEmail() {
        return email;
    }
}
