/*
 * Builds SmsCodeHandler from an AutoVerifyCodeConfig holding a sender sign and a keyword. It
 * checks extractCode on sample texts and checks that handleSms writes an accepted code into the
 * EditText registered with MainHandlerHolder. The field is read only after the main looper is
 * idled.
 */
package com.brivomex.imaster.exhibit.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login and register screens fill in the SMS code the handler takes from an incoming SMS. */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeHandlerTest {

    private static SmsCodeHandler handler() {
        return new SmsCodeHandler(new AutoVerifyCodeConfig.Builder()
                .setSmsSender("【示例展会2024】")
                .setSmsKeyword("登记验证码")
                .build());
    }

    @Test
    public void codeIsTakenFromAMatchingSms() {
        // A 6-digit code and a 4-digit code are both accepted.
        assertEquals("482913", handler().extractCode("【示例展会2024】您的登记验证码为482913，5分钟内有效。"));
        // Digits before the keyword (and in the sign) are not the code.
        assertEquals("7351", handler().extractCode("【示例展会2024】订单20240501的登记验证码：7351"));
    }

    @Test
    public void otherSmsAreIgnored() {
        // A different sign, a text without the keyword and a 2-digit number each yield null, and
        // handleSms with a null body returns false.
        assertNull(handler().extractCode("【其他】您的登记验证码为482913"));
        assertNull(handler().extractCode("【示例展会2024】您的快递单号为482913"));
        assertNull(handler().extractCode("【示例展会2024】您的登记验证码为12"));
        assertFalse(handler().handleSms("10690", null));
    }

    @Test
    public void acceptedCodeIsWrittenIntoTheField() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // The field is registered before handleSms so the handler has a target. handleSms returns
        // true, but the text is checked only after the main looper runs.
        MainHandlerHolder.getInstance().setEditText(field);
        assertTrue(handler().handleSms("10690", "【示例展会2024】您的登记验证码为482913"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("482913", field.getText().toString());
    }
}
