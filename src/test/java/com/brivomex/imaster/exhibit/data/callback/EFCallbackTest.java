/*
 * Feeds hand-built Retrofit responses and a FakeCall straight into the callbacks' onResponse and
 * onFailure, with no network involved. Each recorder subclass logs every callback it gets as a
 * string, so comparing the whole list, as in "[failed:wrong code]", also proves that no other
 * callback ran. ok() builds an HTTP 200 reply with a JSON body and an Authorization header, and
 * status() builds an error reply with the given code.
 */
package com.brivomex.imaster.exhibit.data.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivomex.imaster.exhibit.model.response.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * How a reply reaches the screens: the envelope {success, code, message, data} is unwrapped for
 * EFDataCallback, handed whole to EFCallback; an expired session ends in onLoginTimeOut; request
 * failures are told apart from business failures.
 */
@RunWith(RobolectricTestRunner.class)
public class EFCallbackTest {

    /**
     * Target type of the parsed data; its public field receives the JSON key "name".
     */
    public static class Item {
        public String name;
    }

    /** Records every outcome of an EFDataCallback. */
    static class DataRecorder<T> extends EFDataCallback<T> {
        /**
         * Callbacks in the order they arrived.
         */
        final List<String> events = new ArrayList<>();
        T data;

        /**
         * isList true makes the data a List of clazz, as the list test's type shows.
         */
        DataRecorder(Class clazz, boolean isList) {
            super(clazz, isList);
        }

        @Override
        public void onDataSuccess(T data) {
            this.data = data;
            events.add("data");
        }

        @Override
        public void onFailed(String message) {
            events.add("failed:" + message);
        }

        @Override
        public void onDevFailed(String msg) {
            // The message is dropped, so tests only see that this path was taken.
            events.add("dev");
        }

        @Override
        public void onLoginTimeOut() {
            events.add("timeout");
        }
    }

    /** Records every outcome of a plain EFCallback. */
    static class EnvelopeRecorder extends EFCallback<BaseResponse<Item>> {
        final List<String> events = new ArrayList<>();
        BaseResponse<Item> envelope;

        EnvelopeRecorder() {
            super(Item.class);
        }

        @Override
        public void onSuccessHeader(Headers headers) {
            // Records the reply's token; the test expects it before the success event.
            events.add("header:" + headers.get("Authorization"));
        }

        @Override
        public void onSuccess(BaseResponse<Item> data) {
            envelope = data;
            events.add("success");
        }

        @Override
        public void onFailed(String message) {
            events.add("failed:" + message);
        }

        @Override
        public void onLoginTimeOut() {
            events.add("timeout");
        }
    }

    private static Response<ResponseBody> ok(String json, String token) {
        // The raw OkHttp response supplies the code, the request and the header that
        // Response.success carries to the callback.
        okhttp3.Response raw = new okhttp3.Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/visitor/v2/x").build())
                .protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("OK")
                .header("Authorization", token).build();
        return Response.success(ResponseBody.create(MediaType.parse("application/json"), json), raw);
    }

    private static Response<ResponseBody> status(int code) {
        // Error reply with a plain-text body, so nothing in it parses as an envelope.
        return Response.error(code, ResponseBody.create(MediaType.parse("text/plain"), "error"));
    }

    @Test
    public void successEnvelopeDeliversTheTypedList() {
        DataRecorder<List<Item>> cb = new DataRecorder<>(Item.class, true);
        // One list entry should give exactly one "data" event, whose first Item is named "Hall A".
        cb.onResponse(new FakeCall(), ok("{\"success\":true,\"code\":\"200\",\"data\":[{\"name\":\"Hall A\"}]}", "t"));
        assertEquals(1, cb.events.size());
        assertEquals("data", cb.events.get(0));
        assertEquals("Hall A", cb.data.get(0).name);
    }

    @Test
    public void businessFailureGivesTheServerMessage() {
        DataRecorder<Item> cb = new DataRecorder<>(Item.class, false);
        // success false with code 2001 reaches onFailed with the server's own message.
        cb.onResponse(new FakeCall(), ok("{\"success\":false,\"code\":\"2001\",\"message\":\"wrong code\"}", "t"));
        assertEquals("[failed:wrong code]", cb.events.toString());

        // A plain EFCallback gets the envelope itself and checks the code.
        EnvelopeRecorder env = new EnvelopeRecorder();
        env.onResponse(new FakeCall(), ok("{\"success\":false,\"code\":\"2001\",\"message\":\"wrong code\"}", "tok"));
        // A plain EFCallback gets the header and then onSuccess even for a failed envelope; the
        // caller reads the code itself.
        assertEquals("[header:tok, success]", env.events.toString());
        assertFalse(env.envelope.isSuccess());
        assertEquals("2001", env.envelope.getCode());
    }

    @Test
    public void expiredSessionEndsInLoginTimeOut() {
        DataRecorder<Item> byCode = new DataRecorder<>(Item.class, false);
        // The body code "401" alone ends in onLoginTimeOut, with no failed event.
        byCode.onResponse(new FakeCall(), ok("{\"success\":false,\"code\":\"401\",\"message\":\"expired\"}", "t"));
        assertEquals("[timeout]", byCode.events.toString());

        EnvelopeRecorder byStatus = new EnvelopeRecorder();
        // An HTTP status of 401 gives the same timeout without any body.
        byStatus.onResponse(new FakeCall(), status(401));
        assertEquals("[timeout]", byStatus.events.toString());
    }

    @Test
    public void requestFailuresAreNotBusinessFailures() {
        DataRecorder<Item> http = new DataRecorder<>(Item.class, false);
        // An HTTP 500 goes to onDevFailed for an EFDataCallback.
        http.onResponse(new FakeCall(), status(500));
        assertEquals("[dev]", http.events.toString());

        DataRecorder<Item> garbage = new DataRecorder<>(Item.class, false);
        // A body that is not JSON also goes to onDevFailed.
        garbage.onResponse(new FakeCall(), ok("<html>", "t"));
        assertEquals("[dev]", garbage.events.toString());

        EnvelopeRecorder plain = new EnvelopeRecorder();
        plain.onResponse(new FakeCall(), status(500));
        // For a plain EFCallback, the same 500 gives onFailed with ERROR_MESSAGE and never sets an
        // envelope.
        assertEquals("[failed:" + EFCallback.ERROR_MESSAGE + "]", plain.events.toString());
        assertNull(plain.envelope);

        DataRecorder<Item> network = new DataRecorder<>(Item.class, false);
        // A network error gives ERROR_MESSAGE rather than the exception's text.
        network.onFailure(new FakeCall(), new java.io.IOException("unreachable"));
        assertEquals("[failed:" + EFCallback.ERROR_MESSAGE + "]", network.events.toString());

        FakeCall cancelled = new FakeCall();
        // Cancelled before the failure arrives, so the callback must stay silent.
        cancelled.cancel();
        DataRecorder<Item> quiet = new DataRecorder<>(Item.class, false);
        quiet.onFailure(cancelled, new java.io.IOException("Canceled"));
        assertTrue(quiet.events.isEmpty());
    }

    /** A call that only knows whether it was cancelled. */
    static class FakeCall implements Call<ResponseBody> {
        /**
         * Set only by cancel; a clone starts out not cancelled.
         */
        private boolean canceled;

        @Override
        public Response<ResponseBody> execute() {
            // The tests call the callbacks directly, so running the call is never expected.
            throw new UnsupportedOperationException();
        }

        @Override
        public void enqueue(Callback<ResponseBody> callback) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isExecuted() {
            // Always reports the call as already run.
            return true;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<ResponseBody> clone() {
            return new FakeCall();
        }

        @Override
        public Request request() {
            // Same URL as the replies built by ok().
            return new Request.Builder().url("http://127.0.0.1/visitor/v2/x").build();
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
