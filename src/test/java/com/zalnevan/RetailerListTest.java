package com.zalnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvelix.rise.Edit1RetailerActivity;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.solvelix.rise.ViewRetailersListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The retailer menu's verified list: search, open one. */
@RunWith(RobolectricTestRunner.class)
public class RetailerListTest {

    /** Opening and closing the search keeps the list; a search in the verified list asks the server by name and lists the verified match only (not the unverified one); a tap opens it. */
    @Test
    public void searchesTheVerifiedRetailersAndOpensOne() throws Exception {
        ViewRetailersListActivity list = verifiedList();
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        ProspectTestSupport.waitFor(() -> ProspectTestSupport.shows(rows, "Rao Electronics"));
        assertEquals(false, ProspectTestSupport.shows(rows, "LMS"));
        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        list.onBackPressed();
        assertEquals(View.VISIBLE, rows.getVisibility());

        search(list, "Kumar");
        ProspectTestSupport.waitFor(() -> ProspectTestSupport.shows(rows, "Kumar Stores") && !ProspectTestSupport.shows(rows, "Rao Electronics"));
        assertEquals(false, ProspectTestSupport.shows(rows, "Kumar Traders"));
        JsonObject asked = ProspectTestSupport.received("SearchVerifiedDealer", 0);
        assertEquals("Kumar", asked.get("DealerName").getAsString());

        ProspectTestSupport.rowOf(rows, "Kumar Stores").performClick();
        Edit1RetailerActivity retailer = ProspectTestSupport.started(list);
        assertEquals("9876500002", ((EditText) retailer.findViewById(R.id.et_owner_number)).getText().toString());
    }

    /** A search sent while the list's first page is still on its way leaves no progress dialog up once the list shows. */
    @Test
    public void aSearchWhileTheFirstPageLoadsLeavesNoProgressDialogUp() throws Exception {
        ViewRetailersListActivity list = verifiedList();
        search(list, "Kumar");
        RecyclerView rows = list.findViewById(R.id.rv_view_retailers);
        ProspectTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(android.app.Dialog::isShowing));
    }

    /** Signs in as field and opens Retailer > the verified list. */
    private static ViewRetailersListActivity verifiedList() throws Exception {
        HomeActivity home = Home.signIn("field", "field@123");
        ProspectTestSupport.allowDevice();
        Home.open(home, home.getString(R.string.retailer));
        ViewRetailersListActivity list = (ViewRetailersListActivity) Home.open(home, home.getString(R.string.view_verified_retailers));
        ProspectTestSupport.here();
        return list;
    }

    /** Opens the toolbar's search and sends this name from the keyboard. */
    private static void search(ViewRetailersListActivity list, String name) {
        shadowOf(list).clickMenuItem(R.id.search);
        EditText query = (EditText) ((ViewGroup) list.findViewById(R.id.search_view)).getChildAt(0);
        query.setText(name);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
