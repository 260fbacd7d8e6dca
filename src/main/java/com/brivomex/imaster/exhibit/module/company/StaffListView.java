package com.brivomex.imaster.exhibit.module.company;

/**
 * The phone-contacts list of CompanyStaffActivity. It reads the contacts itself and needs no
 * callback.
 */
public interface StaffListView {
}
