/*
 * Drives UCHelper through the calls Lua makes: init, login, logout, purchase, role data, the quit
 * page and MD5 signing. It reads each Lua handle's replies from the bridge log and the SDK's calls
 * from the UCGameSdk log. Most tests call initSdk first, so the SDK has replied success before the
 * call under test.
 */
package org.maifagame.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.maifagame.game.Host.logs;
import static org.maifagame.game.Host.replies;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.provider.Settings;

import com.brasafen.plugin.uc.UCHelper;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The UC SDK is initialised once per process: the test named first runs before any init. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UCHelperTest {
    /**
     * All four keys are required; initWithAMissingKeyFails drops game_id and gets failure.
     */
    private static final String CONFIG = "{\"notify_url\":\"http://127.0.0.1/notify\",\"debug\":true,\"cp_id\":1,\"game_id\":2}";
    private AppActivity activity;

    @Before
    public void launch() {
        // A fresh activity per test, created and resumed, so the helpers are bound to it.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private void initSdk() {
        UCHelper.initSdk(CONFIG, 7);
        // The init reply is posted to the main looper, so idling here finishes init before the
        // test's own call.
        Host.idle();
    }

    private void pressOnLatestDialog(int button) {
        Host.idle();
        // The first idle lets the dialog appear; the second lets the button's reply reach Lua.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        Host.idle();
    }

    @Test
    public void a_loginBeforeInitFails() {
        UCHelper.login(3, 4);
        Host.idle();
        // Login on an uninitialised SDK answers failure on handle 3.
        assertEquals(Collections.singletonList(ApiResult.json_failure), replies(3));
    }

    @Test
    public void initRepliesOnceTheMainLooperRuns() {
        UCHelper.initSdk(CONFIG, 7);
        // Nothing reaches Lua until the main looper runs.
        assertEquals(Collections.emptyList(), replies(7));
        Host.idle();
        assertEquals(Collections.singletonList(ApiResult.json_successed), replies(7));
    }

    @Test
    public void initWithAMissingKeyFails() {
        UCHelper.initSdk("{\"notify_url\":\"http://127.0.0.1/notify\",\"debug\":true,\"cp_id\":1}", 7);
        Host.idle();
        assertEquals(Collections.singletonList(ApiResult.json_failure), replies(7));
    }

    @Test
    public void initWithoutNetworkOffersTheSettings() {
        Host.disconnectNetwork(activity);
        UCHelper.initSdk(CONFIG, 7);
        pressOnLatestDialog(AlertDialog.BUTTON_POSITIVE);
        // Without a network, the positive button opens the system settings and init never replies.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        assertEquals(Collections.emptyList(), replies(7));
    }

    @Test
    public void loginRepliesWithTheUcAccount() throws Exception {
        initSdk();
        UCHelper.login(3, 4);
        Host.idle();
        JSONObject reply = new JSONObject(replies(3).get(0));
        assertEquals("uc", reply.getString("account_type"));
        // The sid has 32 characters, and debug is true as in CONFIG.
        assertEquals(32, reply.getString("sid").length());
        assertTrue(reply.getBoolean("debug"));
        assertEquals(ApiResult.successed, reply.getString("result"));
    }

    @Test
    public void logoutLogsInAgainWithANewSid() throws Exception {
        initSdk();
        UCHelper.login(3, 4);
        Host.idle();
        UCHelper.logout();
        Host.idle();
        assertEquals(2, replies(3).size());
        // logout brings a second reply on the login handle with a different sid, so Lua's login
        // callback runs again.
        assertNotEquals(new JSONObject(replies(3).get(0)).getString("sid"), new JSONObject(replies(3).get(1)).getString("sid"));
    }

    @Test
    public void purchaseHandsThePayParamsToTheUnpaidPayPage() {
        initSdk();
        String sign = UCHelper.getMD5_sign("cporder_id=A17");
        UCHelper.purchase("{\"price\":\"6.00\",\"order_id\":\"{\\\"cporder_id\\\":\\\"A17\\\",\\\"sign\\\":\\\"" + sign
                + "\\\"}\",\"account_id\":{\"uc\":{\"id\":\"u42\"}}}", 5);
        Host.idle();
        // The text after the first "pay " holds the pay parameters. amount stays the string 6.00,
        // cpOrderId and sign come from the nested order_id JSON, and accountId comes from
        // account_id.uc.id.
        String pay = logs("UCGameSdk").split("pay ")[1];
        for (String param : Arrays.asList("notifyUrl=http://127.0.0.1/notify", "amount=6.00", "cpOrderId=A17",
                "accountId=u42", "signType=MD5", "sign=" + sign)) {
            assertTrue(pay, pay.contains(param));
        }
        assertEquals(Collections.singletonList(ApiResult.json_successed), replies(5));
    }

    @Test
    public void purchaseWithoutAccountFails() {
        initSdk();
        // Without account_id, the purchase replies failure and no pay call is logged.
        UCHelper.purchase("{\"price\":\"6.00\",\"order_id\":\"{\\\"cporder_id\\\":\\\"A17\\\",\\\"sign\\\":\\\"x\\\"}\"}", 5);
        Host.idle();
        assertEquals(Collections.singletonList(ApiResult.json_failure), replies(5));
        assertFalse(logs("UCGameSdk").contains("pay "));
    }

    @Test
    public void roleDataReachesTheSdkForItsThreeIdsOnly() {
        initSdk();
        // Four ids are sent, but the log splits into 4 parts: the text before the first call plus
        // three submitRoleData calls, so login is not forwarded.
        for (String id : Arrays.asList(TrackEventName.SUBMITEID_CREATEROLE, TrackEventName.SUBMITEID_LEVELUP,
                TrackEventName.SUBMITEID_ENTERSERVER, TrackEventName.EVENTNAME_LOGIN)) {
            UCHelper.submitePlayerData("{\"_id\":\"" + id + "\",\"user_id\":\"r1\",\"user_name\":\"Ada\",\"user_level\":3,"
                    + "\"user_created\":1700000000,\"zone_id\":\"z1\",\"zone_name\":\"North\"}");
        }
        String[] sent = logs("UCGameSdk").split("submitRoleData ");
        assertEquals(4, sent.length);
        for (String param : Arrays.asList("roleId=r1", "roleName=Ada", "roleLevel=3", "roleCTime=1700000000", "zoneId=z1", "zoneName=North")) {
            // sent[3] is the enter_server call, checked for how user_ and zone_ keys map to role
            // and zone fields.
            assertTrue(sent[3], sent[3].contains(param));
        }
    }

    @Test
    public void exitPageConfirmFinishesTheGame() {
        initSdk();
        UCHelper.showQuitePage(6);
        pressOnLatestDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList(ApiResult.json_successed), replies(6));
        // Confirm replies success and finishes the activity; cancel in the next test replies
        // cancel and leaves it running.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitPageCancelGoesOn() {
        initSdk();
        UCHelper.showQuitePage(6);
        pressOnLatestDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Collections.singletonList(ApiResult.json_cancel), replies(6));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void md5SignIsLowerCaseHex() {
        // The MD5 digest of "abc", written as 32 lowercase hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", UCHelper.getMD5_sign("abc"));
    }
}
