/*
 * One test: the policy list loads, and tapping a policy opens its PDF in the detail WebView. The
 * detail activity is built from the intent the tap records, and it checks the page URL and the
 * user id sent with the list request.
 */
package com.eltelin.hrpolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.PushTestSupport;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class HrPolicyActivityTest {

    @Test
    public void listsPoliciesAndOpensThePickedOne() throws Exception {
        BackendStub backend = BackendStub.start();
        HomeActivity home = Home.signIn("demo", "demo@123");
        HrPolicyActivity activity = (HrPolicyActivity) Home.open(home, home.getString(R.string.hr_policy));
        RecyclerView list = activity.findViewById(R.id.rv_sales_person);
        // The list waits for exactly two policies.
        PushTestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        // Measure and layout create the row views that getChildAt reads.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.btn_policies).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        HrDetailPolicyActivity detail = Robolectric.buildActivity(HrDetailPolicyActivity.class, opened).setup().get();
        assertEquals("Leave Policy", detail.getTitle().toString());
        // The last URL handed to the WebView shadow is read; the page itself is not loaded.
        String url = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the ending is checked: a url= parameter carrying the PDF's path on BackendStub's
        // address.
        assertTrue(url, url.endsWith("url=" + backend.address() + "/policies/leave-policy.pdf"));
        // The list request carries the employee code as UserId.
        assertEquals("E1001", backend.received("ViewHRPolicy").get(0).get("UserId").getAsString());
    }
}
