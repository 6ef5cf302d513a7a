/*
 * Runs a dealer invoice from check-in to save. The promoter checks in at a modern-trade store,
 * returns to Visit, confirms the already-checked-in dialog and lands on the MT_CHECK_IN screen.
 * The test then picks a distributor from a popup, types an invoice number, and adds a product with
 * a quantity chosen in NumberPickerDialog. It hands back a small PNG as the camera result,
 * submits, and reads the AddDealerInvoice request from BackendStub.
 */
package com.lanbetor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.FragmentBaseActivity;
import com.calrevex.picker.NumberPickerDialog;
import com.google.gson.JsonObject;
import com.reports.Steps;
import com.solvelix.rise.AlreadyCheckInDialogActivity;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;

/** A dealer invoice: checked in at a modern-trade store, the user comes back to "Visit"; going on from the open visit opens the invoice form. */
@RunWith(RobolectricTestRunner.class)
public class AddDealerInvoiceFragmentTest {

    @Test
    public void aDealerInvoiceIsAddedWithItsProductAndPhoto() throws Exception {
        BackendStub backend = Steps.backend();
        HomeActivity home = Home.signIn("promoter", "promoter@123");
        Steps.checkIn(Steps.retailer(Steps.visits(home), "Metro Mart"));
        // Opening Visit again while a check-in is open makes the app start
        // AlreadyCheckInDialogActivity, which the next two lines check.
        Steps.visits(home);
        Activity dialog = Steps.next(home);
        assertEquals(AlreadyCheckInDialogActivity.class, dialog.getClass());
        dialog.findViewById(R.id.rl_ok_option).performClick();
        Activity screen = Steps.next(dialog);
        assertEquals(FragmentBaseActivity.MT_CHECK_IN, screen.getIntent().getAction());
        assertEquals("Metro Mart", ((TextView) screen.findViewById(R.id.txt_store_name)).getText().toString());

        screen.findViewById(R.id.et_distributor).performClick();
        // The distributor list is shown in a popup window rather than a dialog, so it is fetched
        // from the application's latest popup.
        ListView choices = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist);
        // Position 0 is the distributor that the request later carries as D2001.
        shadowOf(choices).performItemClick(0);
        ((EditText) screen.findViewById(R.id.et_invoice)).setText("INV-42");
        screen.findViewById(R.id.rl_btn_add2).performClick();
        AutoCompleteTextView product = screen.findViewById(R.id.autoCompleteTextView);
        product.getAdapter().getView(0, null, screen.findViewById(R.id.linear_listview)).performClick();
        screen.findViewById(R.id.et_quantity).performClick();
        ShadowLooper.idleMainLooper();
        // The picker is a dialog fragment, so it is found among the activity's fragments and its
        // view is used directly.
        View picker = ((NumberPickerDialog) ((FragmentBaseActivity) screen).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NumberPickerDialog).findFirst().get()).getView();
        // The row at index 1 is the choice that the request later carries as ProductQty "2".
        Steps.row(picker, R.id.rvNumbers, 1).performClick();
        picker.findViewById(R.id.btn_done).performClick();

        screen.findViewById(R.id.capture_activity_image).performClick();
        File file = new File(screen.getCacheDir(), "invoice.png");
        // An 8x8 PNG written to the cache directory gives the screen a real image file at the path
        // it is handed.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult answers the activity that the capture tap started, with EXTRA_DATA holding
        // the written file's path.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(Constant.EXTRA_DATA, file.getPath()).putExtra(Constant.CAMERA_ACTION, 1));
        // The capture button's text changes to label_update_invoice_inside once the photo is taken
        // in, which marks it as accepted.
        Steps.await(() -> screen.getString(R.string.label_update_invoice_inside).equals(((TextView) screen.findViewById(R.id.capture_activity_image)).getText().toString()));
        // The extra second lets the earlier taps' pauses pass, so the submit tap is not dropped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.invoice_submission_btn).performClick();
        // The screen finishes only after the save goes through, so the toast and the request are
        // read after this wait.
        Steps.await(screen::isFinishing);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        JsonObject sent = backend.received("AddDealerInvoice").get(0);
        assertEquals("D2001", sent.get("distributor").getAsString());
        assertEquals("INV-42", sent.get("invoice_no").getAsString());
        assertEquals("2", sent.getAsJsonArray("products").get(0).getAsJsonObject().get("ProductQty").getAsString());
    }
}
