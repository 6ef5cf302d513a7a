package com.drarilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.base.FragmentBaseActivity;
import com.drarilia.model.CustomerVisitData;
import com.google.gson.JsonObject;
import com.solvelix.rise.R;
import com.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** At a customer: mark a favourite and add remarks; both reach the server for that customer. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCheckInFragmentTest {

    @Test
    public void favouriteAndRemarksAreSentForTheCustomer() throws Exception {
        CustomerVisitData visit = new CustomerVisitData();
        visit.setCustomerId("C1001");
        visit.setCustGuid("9f1c2a10-0001");
        visit.setCustomerName("Anil Mehta");
        visit.setIsFavourite(false);
        visit.setUpdateRemark("");
        Intent intent = new Intent(P06Session.signIn(), FragmentBaseActivity.class).setAction(FragmentBaseActivity.CUSTOMER_VISIT_CHECK_IN)
                .putExtra(Constant.EXTRA_DATA, visit).putExtra("custStatus", "Service Due");
        FragmentBaseActivity activity = Robolectric.buildActivity(FragmentBaseActivity.class, intent).setup().get();
        assertEquals("Anil Mehta", ((TextView) activity.findViewById(R.id.tvCustomerName)).getText().toString());

        int updates = P06Session.count("UpdateFavouriteOrRemarks");
        activity.findViewById(R.id.ivAddFavourite).performClick();
        JsonObject favourite = P06Session.received("UpdateFavouriteOrRemarks", updates);
        assertEquals("favourite", favourite.get("Type").getAsString());
        assertTrue(favourite.get("isFavourite").getAsBoolean());

        activity.findViewById(R.id.tvAddRemark).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(UpdateRemarksDialog.class.getName())).getView();
        ((EditText) dialog.findViewById(R.id.etRemarks)).setText("Call before visiting");
        P06Session.await(() -> true); // ButterKnife drops a second tap in the same frame
        dialog.findViewById(R.id.btn_submit).performClick();
        JsonObject remark = P06Session.received("UpdateFavouriteOrRemarks", updates + 1);
        assertEquals("C1001", remark.get("Cust_id").getAsString());
        assertEquals("Call before visiting", remark.get("UpdateRemark").getAsString());
    }
}
