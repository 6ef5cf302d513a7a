package com.lanbetor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.calrevex.picker.NumberPickerDialog;
import com.eltelin.P07TestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lms.createorder.CreateOrderActivity;
import com.model.Dealer;
import com.model.DropDownService_data;
import com.solvelix.rise.AlreadyCheckInDialogActivity;
import com.solvelix.rise.R;
import com.utils.Constant;
import com.utils.UserPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import backend.BackendStub;

/** A dealer invoice (P12): the server reports an open MT store visit, and going on from it opens the invoice form. */
@RunWith(RobolectricTestRunner.class)
public class AddDealerInvoiceFragmentTest {

    @Test
    public void aDealerInvoiceIsAddedWithItsProductAndPhoto() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        Application app = RuntimeEnvironment.getApplication();
        UserPreference.getInstance(app).saveDropDownData(new Gson().fromJson("{\"products\":[],\"productLNewList\":"
                + "[{\"ProductCode\":\"201\",\"ProductName\":\"Grand Plus RO\",\"category\":\"RO\"}]}", DropDownService_data.class), null);
        FragmentBaseActivity screen = openForm(app);
        assertEquals("Ganesh Stores", ((TextView) screen.findViewById(R.id.txt_store_name)).getText().toString());

        screen.findViewById(R.id.et_distributor).performClick();
        ListView choices = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.popuplist);
        shadowOf(choices).performItemClick(0);
        ((EditText) screen.findViewById(R.id.et_invoice)).setText("INV-42");
        screen.findViewById(R.id.rl_btn_add2).performClick();
        AutoCompleteTextView product = screen.findViewById(R.id.autoCompleteTextView);
        product.getAdapter().getView(0, null, screen.findViewById(R.id.linear_listview)).performClick();
        screen.findViewById(R.id.et_quantity).performClick();
        ShadowLooper.idleMainLooper();
        View picker = ((NumberPickerDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NumberPickerDialog).findFirst().get()).getView();
        RecyclerView numbers = picker.findViewById(R.id.rvNumbers);
        numbers.measure(0, 0);
        numbers.layout(0, 0, 500, 1000);
        numbers.getChildAt(1).performClick();
        picker.findViewById(R.id.btn_done).performClick();

        screen.findViewById(R.id.capture_activity_image).performClick();
        File file = new File(app.getCacheDir(), "invoice.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(Constant.EXTRA_DATA, file.getPath()).putExtra(Constant.CAMERA_ACTION, 1));
        P07TestSupport.await(() -> screen.getString(R.string.label_update_invoice_inside).equals(((TextView) screen.findViewById(R.id.capture_activity_image)).getText().toString()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.invoice_submission_btn).performClick();
        P07TestSupport.await(screen::isFinishing);
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        JsonObject sent = backend.received("AddDealerInvoice").get(0);
        assertEquals("D2001", sent.get("distributor").getAsString());
        assertEquals("INV-42", sent.get("invoice_no").getAsString());
        assertEquals("2", sent.getAsJsonArray("products").get(0).getAsJsonObject().get("ProductQty").getAsString());
    }

    @Test
    public void withoutTheProductMasterTheMastersAreFetchedAndAnOrderFollows() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        // the masters the home screen keeps, without the product master
        UserPreference.getInstance(RuntimeEnvironment.getApplication()).saveDropDownData(new Gson().fromJson("{\"products\":[]}", DropDownService_data.class), null);
        FragmentBaseActivity screen = openForm(RuntimeEnvironment.getApplication());
        P07TestSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(CreateOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, backend.received("DropDownService").size());
    }

    /** The open visit of kind "8" that the visit menu reports (its texts stay empty); going on opens the invoice form. */
    private static FragmentBaseActivity openForm(Application app) {
        Dealer dealer = new Gson().fromJson("{\"dealerCode\":\"R2001\",\"storeName\":\"Ganesh Stores\",\"category\":\"A\",\"productsDealingIn\":"
                + "[{\"productCode\":\"201\",\"distributors\":[{\"distributorCode\":\"D2001\",\"distributorName\":\"Shree Distributors\"}]}]}", Dealer.class);
        Intent prompt = new Intent(app, AlreadyCheckInDialogActivity.class).putExtra("checkInWhere", "8").putExtra("dealer", dealer).putExtra("checkedinId", "7")
                .putExtra("normalText1", "").putExtra("boldText", "").putExtra("normaltext2", "");
        AlreadyCheckInDialogActivity dialog = Robolectric.buildActivity(AlreadyCheckInDialogActivity.class, prompt).setup().get();
        dialog.findViewById(R.id.rl_ok_option).performClick();
        FragmentBaseActivity screen = Robolectric.buildActivity(FragmentBaseActivity.class, shadowOf(dialog).getNextStartedActivity()).setup().get();
        return screen;
    }
}
