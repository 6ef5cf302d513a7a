/*
 * Drives the FOC scheme screens under Robolectric, from a demo sign-in through home's Verify
 * Scheme hub. One test opens the first scheme in the list and waits for its declaration to fill
 * in. It then checks the retailer, the credit note, the distributor and the single item, saves the
 * declaration and looks for the picture file. The other test opens the approve list and is refused
 * without an invoice. It then answers the camera request with a small PNG, submits, and checks the
 * approval and upload requests the backend recorded and the reloaded list.
 */
package com.quametec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.google.gson.JsonObject;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.ViewIds;
import com.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** FOC schemes from home's Verify Scheme: the month's scheme shown as its declaration and saved as an image; an approved one claimed with its image. */
@RunWith(RobolectricTestRunner.class)
public class FocSchemeTest {

    @Test
    public void theMonthsSchemeIsShownAsItsDeclarationAndSavedAsAnImage() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        VerifySchemeActivity hub = SalesTestSupport.open(home, home.getString(R.string.verify_scheme));
        ViewFocSchemeActivity list = SalesTestSupport.open(hub, hub.getString(R.string.verify_foc_scheme));
        SalesTestSupport.laidOut(list.findViewById(R.id.scheme_list)).getChildAt(0).performClick();
        // The row's click only records a started intent, so the test builds FragmentBaseActivity
        // from that captured intent and takes it through setup.
        FragmentBaseActivity form = Robolectric.buildActivity(FragmentBaseActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The declaration's views are not there straight after setup, so the test idles until
        // tvRetailerName can be found before reading any of them.
        SalesTestSupport.idleUntil(() -> form.findViewById(R.id.tvRetailerName) != null);
        assertEquals("To, Demo User,\n(E1001)", ((TextView) form.findViewById(R.id.tvRetailerName)).getText().toString());
        assertEquals("Credit Note: Rs. 1500", ((TextView) form.findViewById(R.id.creditNoteText)).getText().toString());
        assertTrue(((TextView) form.findViewById(R.id.tvSchemeDescription)).getText().toString().contains("from Shree Distributors (D2001)"));
        // the scheme's one RO item is listed
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.rvSchemeItems)).getAdapter().getItemCount());
        shadowOf(form).clickMenuItem(R.id.itemSave);
        // Saving writes into the app's external Pictures directory; the check needs at least one
        // file there and looks at the first one listed for the FieldApp_FOC_Scheme_ prefix.
        File[] saved = form.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved.length > 0 && saved[0].getName().startsWith("FieldApp_FOC_Scheme_"));
    }

    @Test
    public void anApprovedSchemeIsClaimedWithItsImage() throws Exception {
        HomeActivity home = SalesTestSupport.signIn("demo", "demo@123");
        VerifySchemeActivity hub = SalesTestSupport.open(home, home.getString(R.string.verify_scheme));
        ViewFocSchemeActivity list = SalesTestSupport.open(hub, hub.getString(R.string.add_scheme));
        RecyclerView rows = SalesTestSupport.laidOut(list.findViewById(R.id.scheme_list));
        // Kept to compare by identity later: the list counts as reloaded once it holds a different
        // adapter object.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        rows.getChildAt(0).performClick();
        ApproveFocActivity approve = Robolectric.buildActivity(ApproveFocActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        approve.findViewById(ViewIds.btnSubmit).performClick();
        assertEquals("Please select an invoice", ShadowToast.getTextOfLatestToast());
        // The capture button starts an activity; below, its result is answered by hand with the
        // path of an 8 by 8 PNG written into the cache directory.
        approve.findViewById(ViewIds.btnCaptureSchemeImage).performClick();
        File photo = new File(approve.getCacheDir(), "scheme.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(approve).receiveResult(shadowOf(approve).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(Constant.EXTRA_DATA, photo.getPath()).putExtra(Constant.CAMERA_ACTION, 1));
        // The image view turns visible once the returned photo is taken in; two more seconds of
        // virtual time then let delayed work on the main looper finish before the second submit.
        SalesTestSupport.idleUntil(() -> approve.findViewById(ViewIds.ivSchemeImage).getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        approve.findViewById(ViewIds.btnSubmit).performClick();
        SalesTestSupport.idleUntil(approve::isFinishing);
        // The first request recorded under DealerSchemeApprove is read; exactly one UploadImage
        // call is expected, and the approval's URL ends with the uploads path of that image.
        JsonObject sent = SalesTestSupport.backend.received("DealerSchemeApprove").get(0);
        assertEquals("T7001", sent.get("TransactionId").getAsString());
        assertEquals(1, SalesTestSupport.backend.received("UploadImage").size());
        assertTrue(sent.get("URL").getAsString().endsWith("/uploads/1.jpg"));
        assertEquals("Scheme submitted successfully", ShadowToast.getTextOfLatestToast());
        // Waits for the adapter to be replaced, then lays the list out again so that row 0's
        // submitted layout is read from a freshly bound view.
        SalesTestSupport.idleUntil(() -> rows.getAdapter() != before);
        assertEquals(View.VISIBLE, SalesTestSupport.laidOut(rows).getChildAt(0).findViewById(ViewIds.submittedLayout).getVisibility());
    }
}
