/*
 * Points the app's HTTP client at a loopback HttpServer and checks the Authorization header both
 * ways. startServer binds a free port, logs the path and header of each request into the received
 * queue and answers with a fixed envelope that carries "server-token". It then sets
 * ApiHostInterceptor.PROPERTY to that server, and stopServer restores the property. The test
 * stores a token, and send posts a ClearTokenRequest and pumps the main looper until a callback
 * fires. The test then reads what the server saw from the queue.
 */
package com.brivomex.imaster.exhibit.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivomex.imaster.baselib.BaseApp;
import com.brivomex.imaster.baselib.http.ApiHostInterceptor;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ClearTokenRequest;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Headers;
import okhttp3.HttpUrl;

/**
 * The session token: a token-bearing request carries the held token in "Authorization" and
 * reaches the server named by the expo.api.base setting (path kept); the token the server sends
 * back in the reply's "Authorization" header is handed to the callback, and once stored it is the
 * one the next request sends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HttpManagerTokenTest.TestApp.class)
public class HttpManagerTokenTest {

    /** Builds the app's HTTP client like the real Application does. */
    public static class TestApp extends BaseApp {
        @Override
        public void onCreate() {
            super.onCreate();
            // initApp runs after BaseApp's own onCreate, on this Robolectric application.
            initApp(this);
        }

        @Override
        public String getBaseUrl() {
            // The real base URL is kept; only the property set in startServer redirects the host.
            return API.BASE_API;
        }
    }

    private static HttpServer server;
    /**
     * The property's value before the class ran, null when it was unset, so stopServer can put it
     * back.
     */
    private static String previousBase;
    /**
     * Filled on the server's handler thread and read on the test thread; the blocking poll waits
     * for an entry to arrive.
     */
    private static final BlockingQueue<String[]> received = new LinkedBlockingQueue<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back with
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Stores the path without its query and the first Authorization value, which is null
            // when the request carries none.
            received.add(new String[]{exchange.getRequestURI().getPath(), auth});
            byte[] body = "{\"success\":true,\"code\":\"200\",\"message\":\"\",\"data\":\"OK\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.getResponseHeaders().add("Authorization", "server-token");
            // The fixed content length matches body.length, and closing the stream ends the
            // exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        previousBase = System.getProperty(ApiHostInterceptor.PROPERTY);
        // Set after start so the port is known; from here on requests go to the loopback host.
        System.setProperty(ApiHostInterceptor.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // A null earlier value means the property did not exist, so it is cleared rather than set
        // to null.
        if (previousBase == null) {
            System.clearProperty(ApiHostInterceptor.PROPERTY);
        } else {
            System.setProperty(ApiHostInterceptor.PROPERTY, previousBase);
        }
    }

    @Before
    public void clear() {
        // Empties the queue so an entry left by an earlier test is never polled as this one's.
        received.clear();
    }

    @Test
    public void tokenIsSentAndTheReturnedOneIsUsedNext() throws Exception {
        // The token held before the first request is the one it must send.
        SharePreferHelper.putToken("client-token");

        AtomicReference<String> returned = new AtomicReference<>();
        BaseResponse<String> reply = send(returned);

        // Waits up to 5 s; null means the request never reached the server.
        String[] first = received.poll(5, TimeUnit.SECONDS);
        assertNotNull("request did not reach the loopback server", first);
        // Only the encoded path is compared, so the host may change while the path must stay the
        // same.
        assertEquals(HttpUrl.parse(API.ACCOUNT_CLEAN_TOKEN).encodedPath(), first[0]);
        assertEquals("client-token", first[1]);
        assertEquals("OK", reply.getData());
        assertEquals("server-token", returned.get());

        // What a login flow does with the returned token: store it; it is sent from then on.
        SharePreferHelper.putToken(returned.get());
        send(new AtomicReference<>());
        // The second request carries the stored "server-token", not "client-token".
        assertEquals("server-token", received.poll(5, TimeUnit.SECONDS)[1]);
    }

    /**
     * Posts one ClearTokenRequest and records the reply header, the envelope or the failure
     * message. It then idles the main looper every 20 ms until either callback fires or 10 s pass.
     */
    private BaseResponse<String> send(AtomicReference<String> returnedToken) throws InterruptedException {
        AtomicReference<BaseResponse<String>> result = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        new BaseNewRequest<>(new ClearTokenRequest()).post(new EFCallback<BaseResponse<String>>(String.class) {
            @Override
            public void onSuccessHeader(Headers headers) {
                returnedToken.set(headers.get("Authorization"));
            }

            @Override
            public void onSuccess(BaseResponse<String> data) {
                result.set(data);
            }

            @Override
            public void onFailed(String message) {
                failure.set(message);
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked first, so a failed request shows its message instead of the bare timeout
        // message.
        assertEquals(null, failure.get());
        assertNotNull("no answer within 10 s", result.get());
        return result.get();
    }
}
