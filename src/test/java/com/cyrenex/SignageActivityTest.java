/*
 * Walks a signage request from the retailer menu: a retailer row is picked by name, the size and
 * remarks are typed, and submit is refused until the shop photo is there. Once both photos are
 * uploaded and shown, the signageRequest sent carries the dealer code, height and request type,
 * and the reply opens a DealerDialogFragment whose ISP name field is read.
 */
package com.cyrenex;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zalnevan.ProspectTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignageActivityTest {

    /**
     * Sets the text of the EditText with this id; the view is cast, so the id must name an
     * EditText.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Signage from the retailer menu: the retailer picked from the list gets a request with the size, the remarks and
     * both uploaded photos (refused until the shop photo is there); the reply shows the retailer's ISP.
     */
    @Test
    public void requestsSignageWithTwoPhotos() throws Exception {
        HomeActivity home = Home.signIn("field", "field@123");
        ProspectTestSupport.allowDevice();
        Home.open(home, home.getString(R.string.retailer));
        Activity retailers = Home.open(home, home.getString(R.string.signage));
        ProspectTestSupport.here();
        RecyclerView rows = retailers.findViewById(R.id.rv_view_retailers);
        ProspectTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        ProspectTestSupport.rowOf(rows, "Rao Electronics").performClick();
        Activity activity = ProspectTestSupport.started(retailers);
        type(activity, R.id.heightInput, "3");
        type(activity, R.id.widthInput, "5");
        type(activity, R.id.remarksInput, "Board above the shop front");

        activity.findViewById(R.id.submitButton).performClick();
        // The first submit has neither photo, and the toast names the shop photo.
        assertEquals("Please capture shop image", ShadowToast.getTextOfLatestToast());

        ProspectTestSupport.photo(activity, activity.findViewById(R.id.shopImageButton), 5);
        ProspectTestSupport.photo(activity, activity.findViewById(R.id.confirmationImageButton), 6);
        ProspectTestSupport.waitFor(() -> activity.findViewById(R.id.shopImage).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.confirmationImage).getVisibility() == View.VISIBLE); // both uploads answered
        activity.findViewById(R.id.submitButton).performClick();

        // Index 0 is the first signageRequest the backend received.
        JsonObject sent = ProspectTestSupport.received("signageRequest", 0);
        assertEquals("R9001", sent.get("dealerCode").getAsString());
        assertEquals("3", sent.get("height").getAsString());
        assertEquals("POP_SIGNAGE", sent.get("requestType").getAsString());
        // A one-element array lets the lambda hand back the fragment it finds, since a lambda can
        // capture only effectively final locals.
        DealerDialogFragment[] dialog = new DealerDialogFragment[1];
        // The fragment is looked up by its class name as tag, and the wait also needs its view,
        // which the next line reads.
        ProspectTestSupport.waitFor(() -> (dialog[0] = (DealerDialogFragment) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag(DealerDialogFragment.class.getName())) != null && dialog[0].getView() != null);
        assertEquals("Ravi Kumar", ((EditText) dialog[0].getView().findViewById(R.id.ispNameInput)).getText().toString());
    }
}
