/*
 * Walks a customer visit from check-in through the four check-out pages, checking the requests
 * sent and the page moves along the way. A second test checks that an open visit is offered again
 * from Visit, and that a missing sticker answer keeps the first page. checkIn taps check-in,
 * reports a position and waits until the checkout activity has attached its fragments. page reads
 * the ViewPager's current item to tell which step is shown, and tap runs pending main-thread work
 * before each click.
 */
package com.drarilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.FragmentBaseActivity;
import com.google.gson.JsonObject;
import com.solvelix.rise.AlreadyCheckInDialogActivity;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zalnevan.DeviceLocation;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A customer visit from home "Visit": checked in, then out through its steps (service feedback, AMC, upsales, replacement). */
@RunWith(RobolectricTestRunner.class)
public class CustomerCheckoutActivityTest {

    /** Checks in at the customer shown on the screen; the check-out opens once the check-in is saved. */
    static CustomerCheckoutActivity checkIn(FragmentBaseActivity screen) throws Exception {
        screen.findViewById(R.id.cvCheckIn).performClick();
        DeviceLocation.report(screen.getApplication(), 18.52, 73.85);
        CustomerCheckoutActivity checkout = DeviceLocation.next(screen);
        // The fragment list is waited on because the pages' views exist only once the fragments
        // are attached.
        BackendCalls.await(() -> !checkout.getSupportFragmentManager().getFragments().isEmpty());
        return checkout;
    }

    private static int page(CustomerCheckoutActivity activity) {
        return ((ViewPager) activity.findViewById(R.id.vp_cust_chekout)).getCurrentItem();
    }

    /** A tap as a user makes it: a frame later than the last one (ButterKnife drops a second tap in one frame). */
    private static void tap(CustomerCheckoutActivity activity, int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    @Test
    public void checkoutThroughTheStepsSendsTheAnswersAndClosesTheVisit() throws Exception {
        HomeActivity home = DeviceLocation.visits("demo", "demo@123");
        CustomerCheckoutActivity activity = checkIn(CustomerCheckInFragmentTest.customer(CustomerVisitFragmentTest.customers(home), "Meera Iyer"));
        // The check-in goes out as AddCheckInOut, with the customer's id as DealerId in the first
        // entry of its AddAttendence array.
        assertEquals("C1004", BackendCalls.received("AddCheckInOut", 0).getAsJsonArray("AddAttendence").get(0).getAsJsonObject().get("DealerId").getAsString());
        assertEquals("Meera Iyer", ((TextView) activity.findViewById(R.id.tvCustomerName)).getText().toString());
        activity.findViewById(R.id.rb_sticker_yes).performClick();
        activity.findViewById(R.id.rbSerContYes).performClick();
        ((RatingBar) activity.findViewById(R.id.service_rating)).setRating(4);
        activity.findViewById(R.id.btn_product).performClick();
        DeviceLocation.photo(activity, 1);
        // The product photo is supplied as image 1. The test waits for product_img to become
        // visible before tapping Next, so the service step is complete.
        BackendCalls.await(() -> activity.findViewById(R.id.product_img).getVisibility() == View.VISIBLE);
        tap(activity, R.id.btn_service_next);
        // Index 1 means the service step at index 0 was accepted.
        assertEquals(1, page(activity));

        tap(activity, R.id.btn_amc);
        // Tapping AMC sends AMCGenerate with RequestType AMC before the step moves on.
        assertEquals("AMC", BackendCalls.received("AMCGenerate", 0).get("RequestType").getAsString());
        tap(activity, R.id.btn_amc_next);
        assertEquals(2, page(activity));
        AutoCompleteTextView product = activity.findViewById(R.id.autoCompleteTextView);
        // Builds the first suggestion's row view from the adapter and clicks it, which picks that
        // product.
        product.getAdapter().getView(0, null, (android.view.ViewGroup) product.getParent()).performClick();
        tap(activity, R.id.rb_seven_day);
        tap(activity, R.id.rb_type_hot);
        tap(activity, R.id.et_followup_date);
        // The follow-up date opens a dialog, and its done button accepts the date already set in
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        tap(activity, R.id.btn_next);
        assertEquals(3, page(activity));

        tap(activity, R.id.btn_checkout);
        JsonObject sent = BackendCalls.received("customervisitcheckincheckout", 0);
        assertEquals("C1004", sent.get("Cust_id").getAsString());
        assertTrue(sent.get("StickerAvailable").getAsBoolean());
        assertEquals(4, sent.get("Recommendation").getAsInt());
        // The final request carries the answers: sticker yes as true, the rating of 4 as
        // Recommendation, and the picked product as the first Upsale's ProdCode.
        assertEquals(201, sent.getAsJsonArray("Upsale").get(0).getAsJsonObject().get("ProdCode").getAsInt());
        BackendCalls.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // After the visit closes, opening Visit again is expected to reach its menu instead of the
        // already-checked-in dialog that the second test meets.
        DeviceLocation.menu(DeviceLocation.again(home));
    }

    @Test
    public void anOpenCustomerVisitIsResumedAndUnansweredFeedbackStaysOnItsStep() throws Exception {
        HomeActivity home = DeviceLocation.visits("demo", "demo@123");
        // The check-in leaves the visit open, and no check-out follows.
        checkIn(CustomerCheckInFragmentTest.customer(CustomerVisitFragmentTest.customers(home), "Anil Mehta"));

        // the user comes back to "Visit" before checking out
        DeviceLocation.again(home);
        AlreadyCheckInDialogActivity dialog = DeviceLocation.next(home);
        String message = ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString();
        // The message must name the customer and the address, and passing it as the first argument
        // shows the text on failure.
        assertTrue(message, message.contains("already checked-in at customer") && message.contains("Anil Mehta") && message.contains("12 Park Street"));
        dialog.findViewById(R.id.rl_ok_option).performClick();
        CustomerCheckoutActivity activity = DeviceLocation.next(dialog);
        BackendCalls.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals("Anil Mehta", ((TextView) activity.findViewById(R.id.tvCustomerName)).getText().toString());
        activity.findViewById(R.id.rb_sticker_no).performClick();
        tap(activity, R.id.btn_service_next);
        // Answering no on the sticker without the follow-up keeps page 0 and shows the
        // sticker-replacement error toast.
        assertEquals(0, page(activity));
        assertEquals(activity.getString(R.string.error_sticker_replace), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS); // frees the throttled toast for the next test
    }
}
