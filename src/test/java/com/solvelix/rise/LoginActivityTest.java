/*
 * Checks LoginActivity against BackendStub, started before each test and kept as stub so its
 * recorded requests can be counted. signIn builds the login screen, fills both fields and taps
 * sign-in without waiting. The tests cover a good sign-in that keeps the session and starts
 * HomeActivity, and the hub's single DropDownService fetch. They also cover blank fields refused
 * with no request, and a wrong password whose server message is toasted.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import backend.BackendStub;
import com.utils.UserPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    BackendStub stub;

    @Before
    public void startBackend() throws Exception {
        stub = BackendStub.start();
    }

    LoginActivity signIn(String userId, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userid)).setText(userId);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void goodCredentialsKeepTheSessionAndOpenHome() throws Exception {
        LoginActivity login = signIn("demo", "demo@123");
        assertEquals(HomeActivity.class.getName(), Ui.awaitStarted(login).getComponent().getClassName());
        assertTrue(UserPreference.getInstance(login).isLoggedIn());
        assertEquals("Demo User", UserPreference.getInstance(login).getUserData().getName());
        // The last recorded CheckLogin is read, since earlier ones may already be recorded.
        assertEquals("demo", stub.received("CheckLogin").get(stub.received("CheckLogin").size() - 1)
                .getAsJsonObject("Data").get("uid").getAsString());
    }

    @Test
    public void theHubFetchesTheMastersOnceAtTheStart() throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        // Exactly one DropDownService request shows the hub fetched the masters once and not again
        // while settling.
        assertEquals(1, stub.received("DropDownService").size());
        assertEquals("Grand Plus RO", UserPreference.getInstance(home).getDropDownServiceData().getProductLNewList().get(0).getProductName());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        // Counts the CheckLogin requests first, so that only requests sent by these attempts would
        // change the total.
        int sent = stub.received("CheckLogin").size();
        LoginActivity login = signIn("", "demo@123");
        assertEquals(login.getString(R.string.error_enter_userid), ShadowToast.getTextOfLatestToast());
        // A password of a single space is refused like an empty one.
        signIn("demo", " ");
        assertEquals(login.getString(R.string.error_enter_password), ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any request or started screen time to appear before the checks
        // that none did.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(sent, stub.received("CheckLogin").size());
    }

    @Test
    public void wrongCredentialsShowTheServersMessage() throws Exception {
        LoginActivity login = signIn("demo", "wrong");
        // The message comes from the server's reply, so it is polled for.
        Ui.await(() -> "Invalid user id or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserPreference.getInstance(login).isLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
