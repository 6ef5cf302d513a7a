package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.solvelix.rise.LoginActivity;

import app.config.ServiceUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsRulesTest {

    @Test
    public void encryptionRoundTripsUnderTheAppKey() {
        Application app = CoreTestSupport.signedApp();
        String request = "{\"Authentication\":{\"servicename\":\"CheckLogin\"},\"name\":\"Asha Rao\"}";
        String sent = AppUtils.encryptValue(request, app);
        assertNotEquals(request, sent);
        assertEquals(request, AppUtils.decryptValue(sent, app));
    }

    @Test
    public void blankAndNumberRules() {
        assertTrue(AppUtils.isBlank(null) && AppUtils.isBlank("  ") && AppUtils.isNotBlank(" a"));
        assertTrue(AppUtils.isEmpty("") && AppUtils.isNotEmpty(" "));
        assertFalse(AppUtils.isValidString("null"));
        assertTrue(AppUtils.isNumeric("-3.5") && !AppUtils.isNumeric("3,5") && !AppUtils.isNumericString("-3"));
        assertEquals(0, AppUtils.toInt("abc"));
        assertEquals("12", AppUtils.formatAmount("12.0"));
        assertEquals("1.50 km", AppUtils.formatDistance("1.5"));
    }

    @Test
    public void tokenExpiryAndUnauthorizedRepliesEndTheSession() {
        Application app = CoreTestSupport.signedApp();
        CoreTestSupport.signIn(app, 3600);
        assertFalse(AppUtils.isTokenExpiringSoon(app));
        assertTrue(AppUtils.checkTokenValid(app) && AppUtils.checkUnauthorized("1", app));

        CoreTestSupport.signIn(app, 300);
        assertTrue(AppUtils.isTokenExpiringSoon(app) && !AppUtils.isTokenExpired(app));

        assertFalse(AppUtils.checkUnauthorized(AppUtils.UNAUTHORIZED_STATUS, app));
        assertFalse(UserPreference.getInstance(app).isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        CoreTestSupport.signIn(app, 0);
        assertFalse(AppUtils.checkTokenValid(app));
        assertFalse(UserPreference.getInstance(app).isLoggedIn());
    }

    @Test
    public void backendSettingKeepsThePath() {
        String url = "https://api.service.example:8095/MobileService.asmx/perform_action";
        assertEquals(url, ServiceUrls.resolve(url));
        System.setProperty("rise.backend", "http://127.0.0.1:9/");
        try {
            assertEquals("http://127.0.0.1:9/MobileService.asmx/perform_action", ServiceUrls.resolve(url));
        } finally {
            System.clearProperty("rise.backend");
        }
    }
}
