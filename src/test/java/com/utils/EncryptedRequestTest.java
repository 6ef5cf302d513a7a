/*
 * Checks the token refresh against the backend stub. The test captures a signed-in session's token
 * pair, starts a refresh, and waits until the stored access token changes. Only then does it read
 * what the stub received. The last RefreshTokenWithUser request must carry the old refresh token,
 * and the session must end with a different token whose expiry lies in the future.
 */
package com.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import backend.BackendStub;
import com.eltelin.PushTestSupport;
import com.google.gson.JsonObject;
import com.solvelix.rise.Home;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The token refresh: the app encrypts its request with the session's refresh token, posts it to the
 * service and keeps the new token pair of the decrypted reply.
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedRequestTest {

    @Test
    public void theRefreshedTokenIsKeptAndAccepted() throws Exception {
        BackendStub stub = BackendStub.start();
        Application app = Home.signIn("demo", "demo@123").getApplication();
        UserPreference session = UserPreference.getInstance(app);
        String token = session.getToken(), refresh = session.getRefreshToken();

        AppUtils.refreshToken(app);
        // The refresh runs in the background, so the stub's log is read only after the stored
        // token changes; reading it earlier could find no request yet.
        PushTestSupport.await(() -> !token.equals(session.getToken()));
        List<JsonObject> sent = stub.received("RefreshTokenWithUser");
        // The last recorded request is taken, so earlier refreshes from sign-in do not affect the
        // check.
        assertEquals(refresh, sent.get(sent.size() - 1).get("refresh_token").getAsString());
        assertNotEquals(token, session.getToken());
        assertTrue(session.getTokenExpiryTime() > System.currentTimeMillis());
    }
}
