/*
 * Checks which SDK call UmengHelper and DCHelper make for each event name and JSON payload, and
 * which payloads they drop. Host.reports captures the log lines each call writes under the SDK's
 * tag. An expected line is the SDK method name followed by its arguments as a list.
 */
package org.maifagame.game;

import static org.junit.Assert.assertEquals;
import static org.maifagame.game.Host.reports;

import com.brasafen.plugin.umeng.UmengHelper;
import com.brasafen.plugins.dataeye.DCHelper;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private static final String CUSTOM = "{\"name\":\"boss\",\"hp\":\"9\"}";
    /**
     * Built from a HashMap filled the same way, so the expected text does not depend on HashMap's
     * iteration order.
     */
    private static final String CUSTOM_MAP = customMap();

    /** The map the helpers build: a HashMap filled in the payload's key order. */
    private static String customMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "boss");
        map.put("hp", "9");
        return map.toString();
    }

    @Before
    public void launch() {
        // setup creates and resumes the activity, so every helper's init has run before a test
        // calls it.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    private static void assertUmeng(String name, String json, String... expected) {
        // With no expected strings, the assertion requires that the call logged nothing under the
        // tag.
        assertEquals(Arrays.asList(expected), reports("UMGameAgent", () -> UmengHelper.trackEvent(name, json)));
    }

    private static void assertDataEye(String name, String json, String... expected) {
        assertEquals(Arrays.asList(expected), reports("DataEye", () -> DCHelper.trackEvent(name, json)));
    }

    @Test
    public void umengEventsReachTheirCalls() {
        // The one-argument trackEvent logs a plain onEvent with just the name.
        assertEquals(Arrays.asList("onEvent [open]"), reports("UMGameAgent", () -> UmengHelper.trackEvent("open")));
        // For Umeng, register and login both become onProfileSignIn with account type and id.
        assertUmeng("register", "{\"account_type\":\"uc\",\"id\":\"u42\"}", "onProfileSignIn [uc, u42]");
        assertUmeng("login", "{\"account_type\":\"uc\",\"id\":\"u42\"}", "onProfileSignIn [uc, u42]");
        // Counts stay integers but price arrives as a double, so 10 becomes 10.0.
        assertUmeng("buy", "{\"name\":\"gem\",\"count\":2,\"price\":10}", "buy [gem, 2, 10.0]");
        assertUmeng("use", "{\"name\":\"gem\",\"count\":1,\"price\":10}", "use [gem, 1, 10.0]");
        assertUmeng("levelup", "{\"level\":5}", "setPlayerLevel [5]");
        assertUmeng("level", "{\"type\":\"start\",\"name\":\"1-1\"}", "startLevel [1-1]");
        assertUmeng("level", "{\"type\":\"fail\",\"name\":\"1-1\"}", "failLevel [1-1]");
        assertUmeng("level", "{\"type\":\"finish\",\"name\":\"1-1\"}", "finishLevel [1-1]");
        // Price and diamond arrive as doubles followed by 1: 6.0 and 60 give pay [6.0, 60.0, 1].
        assertUmeng("purchase", "{\"price\":6.0,\"diamond\":60}", "pay [6.0, 60.0, 1]");
        // A coin bonus logs count as a double plus the id; an item bonus also carries name and
        // price.
        assertUmeng("bonus", "{\"type\":\"coin\",\"count\":100,\"id\":3}", "bonus [100.0, 3]");
        assertUmeng("bonus", "{\"type\":\"item\",\"name\":\"gem\",\"count\":2,\"price\":10,\"id\":3}", "bonus [gem, 2, 10.0, 3]");
        assertUmeng("custom", CUSTOM, "onEvent [boss, " + CUSTOM_MAP + "]");
    }

    @Test
    public void umengDropsAnEventWithAMissingKeyOrAnUnknownNameOrType() {
        // Each of these logs nothing: buy without price, an unknown level type or bonus type, and
        // an unknown event name. The final levelup shows the helper still reports after those
        // drops.
        assertUmeng("buy", "{\"name\":\"gem\",\"count\":2}");
        assertUmeng("level", "{\"type\":\"restart\",\"name\":\"1-1\"}");
        assertUmeng("bonus", "{\"type\":\"gift\",\"count\":100,\"id\":3}");
        assertUmeng("share", "{\"name\":\"gem\"}");
        assertUmeng("levelup", "{\"level\":6}", "setPlayerLevel [6]");
    }

    @Test
    public void dataEyeEventsReachTheirCalls() {
        assertEquals(Arrays.asList("DCEvent.onEvent [open]"), reports("DataEye", () -> DCHelper.trackEvent("open")));
        // One register becomes three account calls in this order, and account type uc is sent as
        // 1. setGameServer appears only because server_id is present; the login below lacks it and
        // skips that call.
        assertDataEye("register", "{\"account_type\":\"uc\",\"id\":\"u42\",\"server_id\":\"s1\"}",
                "DCAccount.login [u42]", "DCAccount.setGameServer [s1]", "DCAccount.setAccountType [1]");
        assertDataEye("login", "{\"account_type\":\"uc\",\"id\":\"u42\"}", "DCAccount.login [u42]", "DCAccount.setAccountType [1]");
        assertDataEye("buy", "{\"name\":\"gem\",\"categary\":\"shop\",\"count\":2,\"cost\":10,\"cost_type\":\"diamond\",\"env\":\"store\"}",
                "DCItem.buy [gem, shop, 2, 10, diamond, store]");
        assertDataEye("get", "{\"name\":\"gem\",\"categary\":\"shop\",\"count\":2,\"reason\":\"quest\"}", "DCItem.get [gem, shop, 2, quest]");
        assertDataEye("consume", "{\"name\":\"gem\",\"categary\":\"shop\",\"count\":1,\"reason\":\"forge\"}", "DCItem.consume [gem, shop, 1, forge]");
        assertDataEye("levelup", "{\"level\":5}", "DCAccount.setLevel [5]");
        assertDataEye("level", "{\"step\":\"begin\",\"name\":\"1-1\"}", "DCLevels.begin [1-1]");
        assertDataEye("level", "{\"step\":\"fail\",\"name\":\"1-1\",\"reason\":\"boss\"}", "DCLevels.fail [1-1, boss]");
        assertDataEye("level", "{\"step\":\"complete\",\"name\":\"1-1\"}", "DCLevels.complete [1-1]");
        assertDataEye("purchase", "{\"order_id\":\"o1\",\"recharge_id\":\"r1\",\"currency\":\"CNY\",\"price\":6,\"source\":\"uc\"}",
                "DCVirtualCurrency.paymentSuccess [o1, r1, 6.0, CNY, uc]");
        // With tracking_currency and tracking_price present, these replace price and currency, so
        // 6 CNY is reported as 0.99 USD.
        assertDataEye("purchase", "{\"order_id\":\"o1\",\"recharge_id\":\"r1\",\"currency\":\"CNY\",\"price\":6,"
                + "\"tracking_currency\":\"USD\",\"tracking_price\":0.99,\"source\":\"uc\"}",
                "DCVirtualCurrency.paymentSuccess [o1, r1, 0.99, USD, uc]");
        assertDataEye("custom", CUSTOM, "DCEvent.onEvent [boss, " + CUSTOM_MAP + "]");
    }

    @Test
    public void dataEyeNeedsTheAccountTypeAndATrackingPriceWithTheTrackingCurrency() {
        // Each logs nothing: register without account_type, purchase with tracking_currency but no
        // tracking_price, and an unknown level step.
        assertDataEye("register", "{\"id\":\"u42\"}");
        assertDataEye("purchase", "{\"order_id\":\"o1\",\"recharge_id\":\"r1\",\"currency\":\"CNY\",\"price\":6,"
                + "\"tracking_currency\":\"USD\",\"source\":\"uc\"}");
        assertDataEye("level", "{\"step\":\"restart\",\"name\":\"1-1\"}");
    }
}
