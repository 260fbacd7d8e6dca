/*
 * Immutable settings for detecting SMS verification codes, created through Builder and passed
 * between components as a Parcelable. Builder supplies the defaults: an empty sign and keyword,
 * and a code length of 4 to 6 digits. It also turns a null sign or keyword into an empty string.
 * The Parcel constructor and writeToParcel move the five fields in one fixed order.
 */
package com.brivomex.imaster.exhibit.sms;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which SMS carry a verification code: the body must contain the sender sign (e.g. "【示例展会】")
 * and the keyword (e.g. "登记验证码"); the code is a run of codeMinLength..codeMaxLength digits.
 * An empty sign or keyword is not checked.
 */
public class AutoVerifyCodeConfig implements Parcelable {

    public static final int DEFAULT_MIN_LENGTH = 4;
    public static final int DEFAULT_MAX_LENGTH = 6;

    /**
     * Set through setPermissionRequestCode or setType; it is 0 when neither is called.
     */
    private final int permissionRequestCode;
    private final String senderSign;
    private final String keyword;
    private final int codeMinLength;
    private final int codeMaxLength;

    private AutoVerifyCodeConfig(Builder builder) {
        permissionRequestCode = builder.permissionRequestCode;
        senderSign = builder.senderSign;
        keyword = builder.keyword;
        codeMinLength = builder.codeMinLength;
        codeMaxLength = builder.codeMaxLength;
    }

    /**
     * The reads must mirror writeToParcel exactly: int, string, string, int, int. Reordering
     * either side swaps fields on the receiving end.
     */
    protected AutoVerifyCodeConfig(Parcel in) {
        permissionRequestCode = in.readInt();
        senderSign = in.readString();
        keyword = in.readString();
        codeMinLength = in.readInt();
        codeMaxLength = in.readInt();
    }

    public int getPermissionRequestCode() {
        return permissionRequestCode;
    }

    public String getSenderSign() {
        return senderSign;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getCodeMinLength() {
        return codeMinLength;
    }

    public int getCodeMaxLength() {
        return codeMaxLength;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(permissionRequestCode);
        dest.writeString(senderSign);
        dest.writeString(keyword);
        dest.writeInt(codeMinLength);
        dest.writeInt(codeMaxLength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AutoVerifyCodeConfig> CREATOR = new Creator<AutoVerifyCodeConfig>() {
        @Override
        public AutoVerifyCodeConfig createFromParcel(Parcel in) {
            return new AutoVerifyCodeConfig(in);
        }

        @Override
        public AutoVerifyCodeConfig[] newArray(int size) {
            return new AutoVerifyCodeConfig[size];
        }
    };

    public static class Builder {
        private int permissionRequestCode;
        /**
         * An empty string means SmsCodeHandler skips the sign or keyword check. A config built
         * without any setters therefore matches any SMS that holds a run of 4 to 6 digits.
         */
        private String senderSign = "";
        private String keyword = "";
        private int codeMinLength = DEFAULT_MIN_LENGTH;
        private int codeMaxLength = DEFAULT_MAX_LENGTH;

        public Builder setPermissionRequestCode(int requestCode) {
            this.permissionRequestCode = requestCode;
            return this;
        }

        /**
         * setType, setSenderSign and setKeyword forward to the other setters, so both spellings
         * write the same fields.
         */
        public Builder setType(int requestCode) {
            return setPermissionRequestCode(requestCode);
        }

        public Builder setSmsSender(String senderSign) {
            this.senderSign = senderSign == null ? "" : senderSign;
            return this;
        }

        public Builder setSenderSign(String senderSign) {
            return setSmsSender(senderSign);
        }

        public Builder setSmsKeyword(String keyword) {
            this.keyword = keyword == null ? "" : keyword;
            return this;
        }

        public Builder setKeyword(String keyword) {
            return setSmsKeyword(keyword);
        }

        /**
         * Both bounds are stored as given. SmsCodeHandler builds the pattern \d{min,max} from
         * them, so setCodeLength(6, 6) accepts only runs of exactly six digits.
         */
        public Builder setCodeLength(int min, int max) {
            this.codeMinLength = min;
            this.codeMaxLength = max;
            return this;
        }

        public AutoVerifyCodeConfig build() {
            return new AutoVerifyCodeConfig(this);
        }
    }
}
