package expo.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Base64;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Drives the backend stand-in over HTTP the way the app's login screens and home page do. */
public class ExpoServerTest {
    private static final String API = "/visitor/v2/";
    private ExpoServer server;
    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void setUp() {
        server = ExpoServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** One answer: envelope plus the Authorization header. */
    private static final class Answer {
        final JsonObject body;
        final String token;

        Answer(JsonObject body, String token) {
            this.body = body;
            this.token = token;
        }

        String code() {
            return body.get("code").getAsString();
        }

        JsonObject data() {
            return body.get("data").getAsJsonObject();
        }
    }

    private Answer post(String path, String token, String json) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + API + path))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json));
        if (token != null) {
            b.header("Authorization", token);
        }
        HttpResponse<String> r = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, r.statusCode());
        return new Answer(JsonParser.parseString(r.body()).getAsJsonObject(),
                r.headers().firstValue("Authorization").orElse(null));
    }

    /** Graphic code -> SMS code, as LoginPresenter.resetForm / saveUserInfo do; returns the SMS code. */
    private String requestSms(String phone) throws Exception {
        Answer captcha = post("account/getGraphicCode", null, "{}");
        assertEquals(Reply.OK, captcha.code());
        byte[] png = Base64.getDecoder().decode(captcha.body.get("data").getAsString());
        assertNotNull("captcha is a PNG image", ImageIO.read(new ByteArrayInputStream(png)));
        String text = server.captchaFor(captcha.token);
        Answer sms = post("account/getSmsCodeWithGraphicCode", captcha.token,
                "{\"mobile\":\"" + phone + "\",\"countryCode\":\"86\",\"graphicCode\":\"" + text.toLowerCase() + "\"}");
        assertEquals(Reply.OK, sms.code());
        return server.lastSmsCode(phone);
    }

    @Test
    public void registeredUserLogsInAgainAsTheSameUserAndWrongCodesAreRefused() throws Exception {
        String phone = "13812345678";

        Answer captcha = post("account/getGraphicCode", null, "{}");
        Answer badCaptcha = post("account/getSmsCodeWithGraphicCode", captcha.token,
                "{\"mobile\":\"" + phone + "\",\"graphicCode\":\"0000\"}");
        assertEquals(Reply.CAPTCHA_WRONG, badCaptcha.code());
        assertNull(server.lastSmsCode(phone));

        String code = requestSms(phone);
        assertNotNull(code);
        Answer wrong = post("account/baoli/appLogon", null,
                "{\"mobile\":\"" + phone + "\",\"smsCode\":\"" + (code.equals("000000") ? "111111" : "000000") + "\",\"type\":1}");
        assertEquals(Reply.CODE_WRONG, wrong.code());
        assertNull(wrong.token);

        // Unknown number: the code is right, the answer asks to register; registering needs no second code.
        Answer first = post("account/baoli/appLogon", null, "{\"mobile\":\"" + phone + "\",\"smsCode\":\"" + code + "\",\"type\":1}");
        assertEquals(Reply.OK, first.code());
        assertTrue(first.data().get("requiredUserRegister").getAsBoolean());
        Answer registered = post("account/baoli/appLogon", null,
                "{\"mobile\":\"" + phone + "\",\"countryCode\":\"86\",\"type\":2,\"event\":\"APP_MOBILE_REGISTER\"}");
        assertEquals(Reply.OK, registered.code());
        assertNotNull(registered.token);
        String userId = registered.data().get("userAccountId").getAsString();
        // One exhibition in the seed: it is entered at once, the role is still to be chosen.
        assertTrue(registered.data().get("requiredSelectSubject").getAsBoolean());

        Answer subject = post("account/subjectLogon", registered.token, "{\"subjectType\":\"VISITOR\"}");
        assertEquals(Reply.OK, subject.code());
        assertEquals("VISITOR", subject.data().getAsJsonObject("exhibitionUserRegister").get("subjectType").getAsString());
        Answer me = post("account/get/logonInfo", registered.token, "{}");
        assertEquals(Reply.OK, me.code());
        assertEquals(phone, me.data().get("mobile").getAsString());
        assertFalse(me.data().get("completeVisitor").getAsBoolean());

        Answer forged = post("account/get/logonInfo", "tk-forged", "{}");
        assertEquals(Reply.SESSION_EXPIRED, forged.code());

        Answer again = post("account/baoli/appLogon", null,
                "{\"mobile\":\"" + phone + "\",\"smsCode\":\"" + requestSms(phone) + "\",\"type\":1}");
        assertEquals(Reply.OK, again.code());
        assertEquals(userId, again.data().get("userAccountId").getAsString());
        assertNotEquals(registered.token, again.token);
        // The role chosen before is kept: no second role choice.
        assertFalse(again.data().has("requiredSelectSubject") && again.data().get("requiredSelectSubject").getAsBoolean());
    }

    @Test
    public void visitorFormCompletesRegistrationAndExpiredTokenIsRefused() throws Exception {
        Answer login = post("account/baoli/appLogon", null, "{\"mobile\":\"13900000002\",\"password\":\"Expo123456\",\"type\":1}");
        assertEquals(Reply.OK, login.code());
        Answer wrongPwd = post("account/baoli/appLogon", null, "{\"mobile\":\"13900000002\",\"password\":\"nope\",\"type\":1}");
        assertNotEquals(Reply.OK, wrongPwd.code());

        Answer tourist = post("account/baoli/appLogon", null, "{\"type\":3}");
        assertTrue(tourist.data().get("touristUser").getAsBoolean());
        Answer missingName = post("account/completeVisitor", tourist.token, "{\"corporateName\":\"ACME\",\"mobile\":\"13700000000\"}");
        assertEquals(Reply.BAD_REQUEST, missingName.code());
        Answer taken = post("account/completeVisitor", tourist.token,
                "{\"name\":\"Zhang\",\"corporateName\":\"ACME\",\"mobile\":\"13700000000\",\"email\":\"wang.fang@livable.example\"}");
        assertEquals(Reply.ACCOUNT_OCCUPIED, taken.code());
        Answer done = post("account/completeVisitor", tourist.token,
                "{\"name\":\"Zhang\",\"corporateName\":\"ACME\",\"mobile\":\"13700000000\",\"countryId\":\"1\"}");
        assertEquals(Reply.OK, done.code());
        assertTrue(done.data().get("completeExhibitionRegistration").getAsBoolean());
        assertEquals("中国", done.data().get("countryName").getAsString());

        server.expireToken(login.token);
        assertEquals(Reply.SESSION_EXPIRED, post("configurationItem/visitor/jdHome", login.token, "{}").code());
    }

    @Test
    public void recommendedExhibitsPageFilterAndShowFavourites() throws Exception {
        String token = post("account/baoli/appLogon", null,
                "{\"mobile\":\"13900000002\",\"password\":\"Expo123456\",\"type\":1}").token;

        JsonObject all = post("productRecommend/visitor/recommendProductList", token, "{\"pageNum\":1,\"pageSize\":2}").data();
        assertEquals(5, all.get("total").getAsInt());
        assertEquals(2, all.getAsJsonArray("list").size());
        assertTrue(all.get("hasNextPage").getAsBoolean());

        JsonObject lamps = post("productRecommend/visitor/recommendProductList", token,
                "{\"questionList\":[{\"questionId\":\"q1\",\"answerIds\":[\"a2\"]}]}").data();
        assertEquals(2, lamps.get("total").getAsInt());
        JsonObject byKeyword = post("productRecommend/visitor/recommendProductList", token, "{\"searchKeywords\":\"oak\"}").data();
        assertEquals("3001", byKeyword.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString());

        Answer fav = post("collection/changeCollectionState", token,
                "{\"collectionSubjectType\":\"PRODUCT\",\"collectionSubjectId\":\"3001\",\"deleted\":false}");
        String favId = fav.data().get("id").getAsString();
        JsonObject oak = post("productRecommend/visitor/recommendProductList", token, "{\"searchKeywords\":\"oak\"}")
                .data().getAsJsonArray("list").get(0).getAsJsonObject();
        assertTrue(oak.get("collected").getAsBoolean());
        assertEquals(favId, oak.get("collectionId").getAsString());

        post("collection/changeCollectionState", token, "{\"id\":\"" + favId + "\",\"deleted\":true}");
        oak = post("productRecommend/visitor/recommendProductList", token, "{\"searchKeywords\":\"oak\"}")
                .data().getAsJsonArray("list").get(0).getAsJsonObject();
        assertFalse(oak.get("collected").getAsBoolean());
    }
}
