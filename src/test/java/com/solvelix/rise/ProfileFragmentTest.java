/*
 * Exercises the profile screens inside HomeActivity against BackendStub, whose records and
 * received lists show what the app sent. Each test signs in through Home, opens a profile entry
 * and uses Ui.await until the expected fragment or view appears, because screens change on the
 * main looper. idleFor advances Robolectric's main-looper clock for timed work such as the OTP
 * countdown. Camera and map screens are built by hand from the intent the home activity started.
 * Their results are handed back with receiveResult, because Robolectric does not run that round
 * trip itself.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStub;
import com.cytalor.update.VerifyOTPFragment;
import com.cytalor.view.ProfileFragment;
import com.cytalor.view.ProfileFragmentDealer;
import com.model.Employeedata;
import com.zensatra.CameraActivity;
import com.google.gson.JsonObject;
import com.utils.UserPreference;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile shows the stored user; a new mobile, confirmed by the OTP sent to it, is saved to the server; nothing less is; so is a
 * home location picked on the map. A dealer's shop photo and map point, saved from "My profile", come back at the next sign-in;
 * a new outer shop photo alone keeps Save when the menu is built again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /** Signs in as the demo user and opens the profile. */
    static HomeActivity profile() throws Exception {
        // Shared by the four OTP tests; it returns only once ProfileFragment is current, so
        // callers can find its views.
        HomeActivity home = Home.signIn("demo", "demo@123");
        Home.open(home, home.getString(R.string.profile));
        Ui.await(() -> home.getCurrentFragment() instanceof ProfileFragment);
        return home;
    }

    /** Taps the mobile's update and sends an OTP to the number typed. */
    static void sendOtp(HomeActivity home, String mobile) throws Exception {
        // The send button exists only after the update icon has opened the mobile entry, hence the
        // wait before typing.
        home.findViewById(R.id.img_update_mobile).performClick();
        Ui.await(() -> home.findViewById(R.id.btn_send_otp) != null);
        ((EditText) home.findViewById(R.id.et_mobile)).setText(mobile);
        // Does not wait for the OTP screen; callers decide whether they expect it (a full number)
        // or not (a short one).
        home.findViewById(R.id.btn_send_otp).performClick();
    }

    @Test
    public void aNewMobileConfirmedByOtpIsSaved() throws Exception {
        BackendStub stub = BackendStub.start();
        HomeActivity home = profile();
        // The expected name comes from the first seeded user at data.Employeedata, so the check
        // follows the seed rather than a literal.
        JsonObject employee = BackendStub.seed("users").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("Employeedata");
        assertEquals(employee.get("name").getAsString(), ((TextView) home.findViewById(R.id.employee_name)).getText().toString());

        sendOtp(home, "9876543210");
        Ui.await(() -> home.getCurrentFragment() instanceof VerifyOTPFragment && home.findViewById(R.id.et_digit1) != null);
        // The last sms record is the one just sent; its otp value is typed whole into the first
        // digit field.
        List<JsonObject> sms = stub.records("sms");
        assertEquals("9876543210", sms.get(sms.size() - 1).get("mobile").getAsString());
        ((EditText) home.findViewById(R.id.et_digit1)).setText(sms.get(sms.size() - 1).get("otp").getAsString());
        home.findViewById(R.id.btn_verify_otp).performClick();
        // Verifying returns to ProfileFragment with the new number shown, before anything is
        // saved.
        Ui.await(() -> home.getCurrentFragment() instanceof ProfileFragment
                && ((TextView) home.findViewById(R.id.employee_mobile)).getText().toString().equals("9876543210"));

        // Counting earlier Updateprofile bodies lets get(before) below pick exactly the one this
        // save sends.
        int before = stub.received("Updateprofile").size();
        shadowOf(home).clickMenuItem(R.id.itemSave);
        // The result comes as a dialog; waiting for its message view avoids reading a dialog that
        // is not built yet.
        Ui.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("Profile updated successfully", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("9876543210", stub.received("Updateprofile").get(before).get("userMob").getAsString());
        // Runs the main looper's remaining timed tasks for two simulated seconds before the test
        // ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aShortNumberGetsNoOtpAndAWrongOtpChangesNothing() throws Exception {
        BackendStub stub = BackendStub.start();
        HomeActivity home = profile();
        String mobile = ((TextView) home.findViewById(R.id.employee_mobile)).getText().toString();
        int sent = stub.records("sms").size();
        // A five-digit number; after two simulated seconds the sms count is unchanged, so no OTP
        // went out.
        sendOtp(home, "98765");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(sent, stub.records("sms").size());

        ((EditText) home.findViewById(R.id.et_mobile)).setText("9876500000");
        home.findViewById(R.id.btn_send_otp).performClick();
        Ui.await(() -> home.getCurrentFragment() instanceof VerifyOTPFragment && home.findViewById(R.id.et_digit1) != null);
        ((EditText) home.findViewById(R.id.et_digit1)).setText("000000");
        home.findViewById(R.id.btn_verify_otp).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(VerifyOTPFragment.class, home.getCurrentFragment().getClass());
        // The mobile stored in UserPreference still equals the value shown before, so nothing was
        // saved locally.
        assertEquals(mobile, UserPreference.getInstance(home).getUserData().getMobile1());
    }

    @Test
    public void goingBackBeforeTheOtpArrivesKeepsTheProfile() throws Exception {
        BackendStub stub = BackendStub.start();
        HomeActivity home = profile();
        int sent = stub.records("sms").size();
        sendOtp(home, "9876543210");
        // Back is pressed right after the send tap, before the sms record exists.
        home.onBackPressed();
        // Waiting for the sms record means the response arrives after the user left; the real
        // sleep and the idle then let any late screen change happen before the check.
        Ui.await(() -> stub.records("sms").size() > sent);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The late response must not switch the screen to VerifyOTPFragment.
        assertEquals(ProfileFragment.class, home.getCurrentFragment().getClass());
    }

    @Test
    public void aResendAfterTheCountdownSendsOneMoreOtp() throws Exception {
        BackendStub stub = BackendStub.start();
        HomeActivity home = profile();
        sendOtp(home, "9876543210");
        Ui.await(() -> home.getCurrentFragment() instanceof VerifyOTPFragment && home.findViewById(R.id.et_digit1) != null);
        // Moves the main looper 61 simulated seconds on, past the countdown, after which the
        // resend link is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Ui.await(() -> home.findViewById(R.id.tv_resend_otp).getVisibility() == View.VISIBLE);
        // Counted only after the countdown, so the comparison covers just the resend's message.
        int sent = stub.records("sms").size();
        home.findViewById(R.id.tv_resend_otp).performClick();
        // The timer showing again confirms the countdown restarted; the sleep and idle give the
        // request time to be recorded before counting.
        Ui.await(() -> home.findViewById(R.id.tv_Timer).getVisibility() == View.VISIBLE);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(sent + 1, stub.records("sms").size());
    }

    @Test
    public void theHomeLocationPickedOnTheMapIsSaved() throws Exception {
        BackendStub stub = BackendStub.start();
        HomeActivity home = Home.signIn("demo", "demo@123");
        // Location is switched on and a last known GPS point is seeded before the profile opens;
        // the map screen below starts from that point.
        Settings.Secure.putInt(home.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6139);
        here.setLongitude(77.209);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Home.open(home, home.getString(R.string.profile));
        Ui.await(() -> home.getCurrentFragment() instanceof ProfileFragment);

        home.findViewById(R.id.img_update_employee_home_location).performClick();
        // awaitStarted returns the intent the home activity started; the map is built from it, and
        // its result is passed back with receiveResult.
        Intent toMap = Ui.awaitStarted(home);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        // Waits for the address lookup to fill the map's address field before confirming.
        Ui.await(() -> ((TextView) map.findViewById(R.id.tv_address)).getText().toString().startsWith("5 Janpath"));
        map.findViewById(R.id.btn_confirm).performClick();
        shadowOf(home).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        Ui.await(() -> ((TextView) home.findViewById(R.id.employee_home_location)).getText().toString().contains("New Delhi"));

        String shown = ((TextView) home.findViewById(R.id.employee_home_location)).getText().toString();
        int before = stub.received("Updateprofile").size();
        shadowOf(home).clickMenuItem(R.id.itemSave);
        Ui.await(() -> stub.received("Updateprofile").size() > before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        JsonObject sent = stub.received("Updateprofile").get(before);
        // The sent address must equal the text shown, and slat the seeded latitude within 1e-9.
        assertEquals(shown, sent.get("address").getAsString());
        assertEquals(28.6139, sent.get("slat").getAsDouble(), 1e-9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aDealersShopPhotoAndLocationComeBackAtTheNextSignIn() throws Exception {
        BackendStub stub = BackendStub.start();
        // The dealer account opens ProfileFragmentDealer from the my_profile entry instead of
        // ProfileFragment.
        HomeActivity home = Home.signIn("dealer", "dealer@123");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6139);
        here.setLongitude(77.209);
        Settings.Secure.putInt(home.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Home.open(home, home.getString(R.string.my_profile));
        Ui.await(() -> home.getCurrentFragment() instanceof ProfileFragmentDealer);

        // The inner photo button opens a chooser dialog; its camera option starts CameraActivity
        // for a result.
        home.findViewById(R.id.profile_inner_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        CameraActivity cameraScreen = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // the device's camera app takes the picture
        Intent capture = shadowOf(cameraScreen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 64x48 bitmap in the data extra is returned as the capture; CameraActivity then
        // finishes, and its own result is handed to the home activity.
        shadowOf(cameraScreen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        assertTrue(cameraScreen.isFinishing());
        shadowOf(home).receiveResult(camera, shadowOf(cameraScreen).getResultCode(), shadowOf(cameraScreen).getResultIntent());
        // The upload runs as soon as the photo comes back, before any save; exactly one
        // UploadImage is expected.
        Ui.await(() -> stub.received("UploadImage").size() == 1);

        home.findViewById(R.id.img_update_employee_home_location).performClick();
        Intent toMap = Ui.awaitStarted(home);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        Ui.await(() -> ((TextView) map.findViewById(R.id.tv_address)).getText().toString().startsWith("5 Janpath"));
        map.findViewById(R.id.btn_confirm).performClick();
        shadowOf(home).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        Ui.await(() -> ((TextView) home.findViewById(R.id.employee_home_location)).getText().toString().contains("New Delhi"));
        String address = ((TextView) home.findViewById(R.id.employee_home_location)).getText().toString();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the one-request lock of the address lookup
        shadowOf(home).clickMenuItem(R.id.itemSave);
        // Save sends UpdateRetailerprofile once, after which the screen leaves
        // ProfileFragmentDealer.
        Ui.await(() -> stub.received("UpdateRetailerprofile").size() == 1);
        Ui.await(() -> !(home.getCurrentFragment() instanceof ProfileFragmentDealer));
        // The inner image URL in the sent body is what the next sign-in must give back.
        String photo = stub.received("UpdateRetailerprofile").get(0).get("innerImageUrl").getAsString();

        // A second sign-in refreshes UserPreference; its user data must hold the photo URL, the
        // shown address and the latitude as a string.
        HomeActivity again = Home.signIn("dealer", "dealer@123");
        Employeedata dealer = UserPreference.getInstance(again).getUserData();
        assertEquals(photo, dealer.getInnerImageUrl());
        assertEquals(address, dealer.getHomeLocation());
        assertEquals("28.6139", dealer.getSlat());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aDealersNewOuterShopPhotoAloneKeepsSaveWhenTheMenuIsBuiltAgain() throws Exception {
        HomeActivity home = Home.signIn("dealer", "dealer@123");
        Home.open(home, home.getString(R.string.my_profile));
        Ui.await(() -> home.getCurrentFragment() instanceof ProfileFragmentDealer);
        // Only the outer photo changes here, with no other edit.
        home.findViewById(R.id.profile_outer_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        CameraActivity cameraScreen = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shadowOf(cameraScreen).receiveResult(shadowOf(cameraScreen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        shadowOf(home).receiveResult(camera, shadowOf(cameraScreen).getResultCode(), shadowOf(cameraScreen).getResultIntent());
        androidx.appcompat.widget.Toolbar toolbar = home.findViewById(R.id.toolbar);
        // Save becomes visible once the new photo has been handled.
        Ui.await(() -> toolbar.getMenu().findItem(R.id.itemSave).isVisible());

        home.invalidateOptionsMenu(); // the system builds the toolbar's menu again
        // Idles 100 ms so the rebuilt menu is in place before visibility is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(toolbar.getMenu().findItem(R.id.itemSave).isVisible());
    }
}
