package com.drarilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.solvelix.rise.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Customer check-out through its steps: service feedback, AMC, upsales and replacement. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCheckoutActivityTest {

    private CustomerCheckoutActivity open(String customerId) throws Exception {
        Intent intent = new Intent(P06Session.signIn(), CustomerCheckoutActivity.class).putExtra("customer_id", customerId);
        CustomerCheckoutActivity activity = Robolectric.buildActivity(CustomerCheckoutActivity.class, intent).setup().get();
        P06Session.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        return activity;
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
        CustomerCheckoutActivity activity = open("C1004");
        activity.findViewById(R.id.rb_sticker_yes).performClick();
        activity.findViewById(R.id.rbSerContYes).performClick();
        ((RatingBar) activity.findViewById(R.id.service_rating)).setRating(4);
        ReflectionHelpers.callInstanceMethod(activity.getSupportFragmentManager().getFragments().get(0), "setProductImageUrl",
                ReflectionHelpers.ClassParameter.from(String.class, "http://127.0.0.1/product.jpg"));
        tap(activity, R.id.btn_service_next);
        assertEquals(1, page(activity));

        int amc = P06Session.count("AMCGenerate");
        tap(activity, R.id.btn_amc);
        assertEquals("AMC", P06Session.received("AMCGenerate", amc).get("RequestType").getAsString());
        tap(activity, R.id.btn_amc_next);
        assertEquals(2, page(activity));
        tap(activity, R.id.btn_next);
        assertEquals(3, page(activity));

        int before = P06Session.count("customervisitcheckincheckout");
        tap(activity, R.id.btn_checkout);
        JsonObject sent = P06Session.received("customervisitcheckincheckout", before);
        assertEquals("C1004", sent.get("Cust_id").getAsString());
        assertTrue(sent.get("StickerAvailable").getAsBoolean());
        assertEquals(4, sent.get("Recommendation").getAsInt());
        P06Session.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unansweredFeedbackStaysOnItsStep() throws Exception {
        CustomerCheckoutActivity activity = open("C1001");
        activity.findViewById(R.id.rb_sticker_no).performClick();
        tap(activity, R.id.btn_service_next);
        assertEquals(0, page(activity));
        assertEquals(activity.getString(R.string.error_sticker_replace), ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS); // frees the throttled toast for the next test
    }
}
