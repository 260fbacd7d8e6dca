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

    private String login(String mobile) throws Exception {
        return post("account/baoli/appLogon", null, "{\"mobile\":\"" + mobile + "\",\"password\":\"Expo123456\",\"type\":1}").token;
    }

    @Test
    public void meetingCreatedIsListedForParticipantsAndOnlyItsCreatorCancelsIt() throws Exception {
        String host = login("13900000001");
        String colleague = login("13900000004");
        String hostId = post("account/get/logonInfo", host, "{}").data().get("id").getAsString();
        String guestId = post("exhibitorEmployee/getExhibitorEmployeeListWithoutPage", host, "{}").body
                .getAsJsonArray("data").get(0).getAsJsonObject().get("exhibitionUserId").getAsString();
        long start = System.currentTimeMillis() + 3_600_000L;
        String id = post("meeting/insert", host, "{\"name\":\"Weekly\",\"type\":\"10\",\"limitNumber\":5,\"moderator\":\"" + hostId
                + "\",\"startTime\":\"" + start + "\",\"endTime\":\"" + (start + 3_600_000L)
                + "\",\"meetingPersonList\":[{\"personExhibitionUserId\":\"" + guestId + "\"}]}").body.get("data").getAsString();
        String current = "{\"stages\":[1,2],\"auditStatusList\":[\"PENDING\",\"APPROVE\"]}";
        assertEquals(1, post("meeting/appListMeeting", colleague, current).data().get("total").getAsInt());

        assertNotEquals(Reply.OK, post("meeting/update", colleague, "{\"id\":" + id + ",\"cancelStatus\":\"1\"}").code());
        assertEquals(Reply.OK, post("meeting/update", host, "{\"id\":" + id + ",\"cancelStatus\":\"1\"}").code());
        assertEquals(0, post("meeting/appListMeeting", colleague, current).data().get("total").getAsInt());
        assertEquals(1, post("meeting/appListMeeting", colleague,
                "{\"stages\":[3,4],\"auditStatusList\":[\"DISAPPROVE\"],\"orEnabled\":true}").data().get("total").getAsInt());
    }

    @Test
    public void vipOrderIsListedButPayingLeavesItUnpaidAndUnlocksNothing() throws Exception {
        String token = login("13900000001");
        String orderId = post("pay/addOrder", token, "{\"productId\":\"I1\",\"payType\":\"WECHAT\"}").data().get("orderId").getAsString();
        assertEquals(Reply.OK, post("pay/pay", token, "{\"orderId\":\"" + orderId + "\",\"payType\":\"WECHAT\"}").code());
        assertEquals(0, post("pay/getOrderInfo", token, "{\"orderId\":\"" + orderId + "\"}").data().get("payState").getAsInt());
        assertEquals(1, post("pay/getOrderList", token, "{}").body.getAsJsonArray("data").size());
        JsonObject invitations = post("userFunctionPackage/getUserFunctionPackage", token, "{}").data()
                .getAsJsonArray("functionPackageList").get(0).getAsJsonObject();
        assertEquals(5, invitations.get("totalNum").getAsInt());

        post("pay/cancel", token, "{\"orderId\":\"" + orderId + "\"}");
        assertEquals(2, post("pay/getOrderInfo", token, "{\"orderId\":\"" + orderId + "\"}").data().get("payState").getAsInt());
        assertNotEquals(Reply.OK, post("pay/pay", token, "{\"orderId\":\"" + orderId + "\"}").code());
    }

    @Test
    public void businessCirclePraiseTogglesAndFavouritesFollowAddAndRemove() throws Exception {
        String token = login("13900000002");
        post("commercialDistrictLike/addCommercialDistrictLike", token, "{\"commercialDistrictId\":\"5101\",\"liked\":true}");
        JsonObject circlePost = post("commercialDistrict/selectMyCommercialDistrictDetails", token, "{\"id\":\"5101\"}").data();
        assertEquals(1, circlePost.get("liked").getAsInt());
        assertEquals(1, circlePost.get("likeTotal").getAsInt());
        post("commercialDistrictLike/addCommercialDistrictLike", token, "{\"commercialDistrictId\":\"5101\",\"liked\":false}");
        assertEquals(0, post("commercialDistrict/selectMyCommercialDistrictDetails", token, "{\"id\":\"5101\"}").data()
                .get("likeTotal").getAsInt());

        int before = post("collection/collectionActorList", token, "{}").data().get("total").getAsInt();
        String favId = post("collection/addCollection", token,
                "{\"collectionSubjectType\":\"ACTOR\",\"collectionSubjectId\":\"2001\"}").data().get("id").getAsString();
        JsonObject list = post("collection/collectionActorList", token, "{}").data();
        assertEquals(before + 1, list.get("total").getAsInt());
        assertTrue(list.getAsJsonArray("list").get(0).getAsJsonObject().get("collected").getAsBoolean());
        post("collection/update", token, "{\"id\":\"" + favId + "\",\"deleted\":true}");
        assertEquals(before, post("collection/collectionActorList", token, "{}").data().get("total").getAsInt());
    }

    @Test
    public void invitationCodeUnlocksExclusiveExhibitsAndAcceptedInvitationReachesTheSchedule() throws Exception {
        String visitor = login("13900000002");
        String exclusive = "{\"exhibitorId\":\"2001\",\"scope\":1,\"pageNum\":1}";
        JsonObject before = post("product/simpleProductList", visitor, exclusive).data().getAsJsonArray("list").get(0).getAsJsonObject();
        assertFalse(before.get("inPool").getAsBoolean());
        assertNotEquals(Reply.OK, post("contactPerson/addContactPersonByInviteCode", visitor,
                "{\"inviteCode\":\"WRONG\",\"exhibitorId\":\"2001\"}").code());
        post("contactPerson/addContactPersonByInviteCode", visitor, "{\"inviteCode\":\"FW2025\",\"exhibitorId\":\"2001\"}");
        assertTrue(post("product/simpleProductList", visitor, exclusive).data().getAsJsonArray("list").get(0).getAsJsonObject()
                .get("inPool").getAsBoolean());

        String receptionist = post("exhibitorEmployee/visitor/getExhibitorEmployeeList", visitor, "{\"exhibitorId\":\"2001\"}").data()
                .getAsJsonArray("list").get(1).getAsJsonObject().get("id").getAsString();
        String inviteId = post("inviteRecord/newAddInviteRecrd", visitor, "{\"userId\":\"" + receptionist + "\"}").body.get("data").getAsString();
        String staff = login("13900000004");
        assertEquals(1, post("invite/inviteList", staff, "{\"verifyState\":\"PENDING\",\"subjectType\":\"ACTOR\"}").data()
                .get("totalCount").getAsInt());
        assertNotEquals(Reply.OK, post("invite/updateInvite", visitor, "{\"id\":\"" + inviteId + "\",\"verifyState\":\"APPROVE\"}").code());
        post("invite/updateInvite", staff, "{\"id\":\"" + inviteId + "\",\"verifyState\":\"APPROVE\"}");
        assertEquals(1, post("invite/inviteList", visitor, "{\"verifyState\":\"APPROVE\",\"subjectType\":\"VISITOR\"}").data()
                .get("totalCount").getAsInt());
        assertEquals(1, post("notice/toDoList", visitor, "{\"type\":\"INVITE\"}").body.getAsJsonArray("data").size());
    }

    @Test
    public void unboundWechatUserIsBoundToThePhoneProvenByItsCodeAndThenLogsInAsThatUser() throws Exception {
        String w = "account/wechat/platform/";
        String phone = "13900000002";
        String userId = post("account/baoli/appLogon", null, "{\"mobile\":\"" + phone + "\",\"password\":\"Expo123456\",\"type\":1}")
                .data().get("userAccountId").getAsString();

        Answer wechat = post(w + "logon", null, "{\"authorizeCode\":\"wx-code-A\"}");
        assertTrue(wechat.data().get("requireBindAccount").getAsBoolean());
        assertNotNull(wechat.token);
        Answer captcha = post(w + "getGraphicCode", wechat.token, "{}");
        assertEquals(wechat.token, captcha.token);
        assertEquals(Reply.OK, post(w + "getSmsCodeWithGraphicCode", wechat.token, "{\"mobile\":\"" + phone
                + "\",\"countryCode\":\"86\",\"graphicCode\":\"" + server.captchaFor(wechat.token) + "\"}").code());
        String code = server.lastSmsCode(phone);
        String wrong = code.equals("000000") ? "111111" : "000000";
        String bind = "{\"mobile\":\"" + phone + "\",\"countryCode\":\"86\",\"smsCode\":\"";
        assertEquals(Reply.CODE_WRONG, post(w + "bind", wechat.token, bind + wrong + "\"}").code());
        assertNotEquals(Reply.OK, post(w + "bind", null, bind + code + "\"}").code());

        Answer bound = post(w + "bind", wechat.token, bind + code + "\"}");
        assertEquals(Reply.OK, bound.code());
        assertEquals(userId, bound.data().get("userAccountId").getAsString());
        assertFalse(bound.data().get("requireBindAccount").getAsBoolean());

        Answer again = post(w + "logon", null, "{\"authorizeCode\":\"wx-code-A\"}");
        assertEquals(userId, again.data().get("userAccountId").getAsString());
        assertTrue(post(w + "logon", null, "{\"authorizeCode\":\"wx-code-B\"}").data().get("requireBindAccount").getAsBoolean());
    }
}
