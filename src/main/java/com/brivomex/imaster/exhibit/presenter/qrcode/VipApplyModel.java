/*
 * Declares the VIP application steps: upload an image tagged with a position, submit the
 * application form, and load current VIP info.
 */
package com.brivomex.imaster.exhibit.presenter.qrcode;

import java.io.File;

public interface VipApplyModel {

    void uploadImage(File imageFile, int position, String imageUri);

    void submitVipApply(String headerImageStr, String passSignatureStr, String wechat, String company, String position,
                        String phoneNumber, String emailAddress, String userName, String postName);

    void loadVipInfo();
}
