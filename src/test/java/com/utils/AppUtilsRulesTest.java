/*
 * Checks AppUtils rules directly. Encrypted requests decrypt back to the original. The blank,
 * empty, numeric and formatting helpers behave as pinned. A signed-in token is valid, and an
 * unauthorized status signs the user out and starts login. ServiceUrls.resolve swaps only the
 * server part of a service URL when the backend system property is set.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import backend.BackendStub;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.LoginActivity;

import app.config.ServiceUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsRulesTest {

    @Test
    public void encryptionRoundTripsUnderTheAppKey() throws Exception {
        BackendStub.start();
        Application app = RuntimeEnvironment.getApplication();
        String request = "{\"Authentication\":{\"servicename\":\"CheckLogin\"},\"name\":\"Asha Rao\"}";
        String sent = AppUtils.encryptValue(request, app);
        // The encrypted form differs from the request, and decrypting it under the same
        // application gives the exact original back.
        assertNotEquals(request, sent);
        assertEquals(request, AppUtils.decryptValue(sent, app));
    }

    @Test
    public void blankAndNumberRules() {
        // Whitespace-only and null strings count as blank. " a" is not blank.
        assertTrue(AppUtils.isBlank(null) && AppUtils.isBlank("  ") && AppUtils.isNotBlank(" a"));
        // isEmpty is true only for the empty string, so a lone space is not empty.
        assertTrue(AppUtils.isEmpty("") && AppUtils.isNotEmpty(" "));
        assertFalse(AppUtils.isValidString("null"));
        // A leading minus and a decimal point are accepted, but a comma is not. isNumericString
        // rejects "-3", so it is stricter than isNumeric.
        assertTrue(AppUtils.isNumeric("-3.5") && !AppUtils.isNumeric("3,5") && !AppUtils.isNumericString("-3"));
        assertEquals(0, AppUtils.toInt("abc"));
        // Non-numeric text converts to 0. A ".0" amount drops its fraction, and a distance of 1.5
        // gets two decimals and " km".
        assertEquals("12", AppUtils.formatAmount("12.0"));
        assertEquals("1.50 km", AppUtils.formatDistance("1.5"));
    }

    /** A fresh sign-in's token is valid and not near its end; an unauthorized reply ends the session and opens the sign-in. */
    @Test
    public void anUnauthorizedReplyEndsTheSession() throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        Application app = home.getApplication();
        assertFalse(AppUtils.isTokenExpiringSoon(app));
        // Any status other than the unauthorized one, such as "1", returns true and keeps the
        // session.
        assertTrue(AppUtils.checkTokenValid(app) && AppUtils.checkUnauthorized("1", app));

        // The unauthorized status returns false, ends the session and starts LoginActivity from
        // the application context; the token check then fails.
        assertFalse(AppUtils.checkUnauthorized(AppUtils.UNAUTHORIZED_STATUS, app));
        assertFalse(UserPreference.getInstance(app).isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppUtils.checkTokenValid(app));
    }

    @Test
    public void backendSettingKeepsThePath() {
        String url = "https://api.service.example:8095/MobileService.asmx/perform_action";
        // clearProperty returns the earlier value, and the finally block restores it so later
        // tests see the same backend setting.
        String backend = System.clearProperty("rise.backend");
        try {
            assertEquals(url, ServiceUrls.resolve(url));
            System.setProperty("rise.backend", "http://127.0.0.1:9/");
            // The property's scheme, host and port replace the URL's while its path is kept, and
            // the base's trailing slash adds no extra slash.
            assertEquals("http://127.0.0.1:9/MobileService.asmx/perform_action", ServiceUrls.resolve(url));
        } finally {
            if (backend != null) System.setProperty("rise.backend", backend);
            else System.clearProperty("rise.backend");
        }
    }
}
