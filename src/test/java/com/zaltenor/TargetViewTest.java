/*
 * Checks under Robolectric that the target view lists the partners of the chosen product and asks
 * the backend for that product only. After signing in and starting BackendStub, it clicks a view
 * button on home and builds TargetViewActivity from the intent home started. It then compares the
 * partner names in the rows with the productcategory recorded in each request, first for the
 * default product, then after switching the spinner, then for secondary targets.
 */
package com.zaltenor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zaltenor.viewtarget.views.TargetViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;

/** Viewing targets from home's Add Target menu: the chosen product's primary and secondary targets per partner. */
@RunWith(RobolectricTestRunner.class)
public class TargetViewTest {

    /**
     * Idles the main looper and sleeps 25 ms up to 200 times, about five seconds, until the
     * adapter holds count items. On timeout it returns anyway, and the caller's assertion then
     * fails. The explicit measure and layout give the list child views for getChildAt to return.
     */
    private static RecyclerView rows(TargetViewActivity screen, int count) throws InterruptedException {
        RecyclerView rows = screen.findViewById(R.id.rv_sales_view);
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() != count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    @Test
    public void theChosenProductsPrimaryAndSecondaryTargetsAreListedPerPartner() throws Exception {
        HomeActivity home = Home.signIn("demo", "demo@123");
        BackendStub backend = BackendStub.start();
        Home.open(home, home.getString(R.string.add_target));
        home.findViewById(R.id.btn_view_primary).performClick();
        TargetViewActivity primary = Robolectric.buildActivity(TargetViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Metro Traders", ((TextView) rows(primary, 2).getChildAt(1).findViewById(R.id.tv_dealer_name)).getText().toString());
        // Index 0 is the first recorded ViewPrimaryTarget request; the spinner change below is
        // expected to add index 1.
        assertEquals("1", backend.received("ViewPrimaryTarget").get(0).get("productcategory").getAsString());
        // another product, offered by its name: its own targets only
        Spinner products = primary.findViewById(R.id.sp_product);
        assertEquals("Water Softener", ((TextView) products.getAdapter().getDropDownView(1, null, products)).getText().toString());
        products.setSelection(1);
        assertEquals("Shree Distributors", ((TextView) rows(primary, 1).getChildAt(0).findViewById(R.id.tv_dealer_name)).getText().toString());
        assertEquals("2", backend.received("ViewPrimaryTarget").get(1).get("productcategory").getAsString());

        home.findViewById(R.id.btn_view_secondary).performClick();
        // Each getNextStartedActivity call consumes one started intent, so this returns the
        // secondary screen's intent.
        TargetViewActivity secondary = Robolectric.buildActivity(TargetViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Sai Electronics", ((TextView) rows(secondary, 2).getChildAt(0).findViewById(R.id.tv_dealer_name)).getText().toString());
        assertEquals("1", backend.received("ViewSecondaryTarget").get(0).get("productcategory").getAsString());
    }
}
