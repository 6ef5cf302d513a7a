package com.valdator;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.drarilia.P06Session;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** P14: the auto check-in suggestions a notification hands to the hub are listed, and one opens its check-in card. */
@RunWith(RobolectricTestRunner.class)
public class ValdaTorTest {

    @Test
    public void listsTheSuggestionsAndOpensOne() throws Exception {
        Application app = P06Session.signIn();
        // what ValdaTorObserver's notification carries: the server's GetValdaTorList answer
        String response = "{\"res\":{\"Status\":\"1\",\"Msg\":\"\"},\"valdaTorList\":[{\"dealerId\":\"D2001\",\"dealerName\":\"Shree Distributors\","
                + "\"address1\":\"12 Market Road\",\"city\":\"Pune\",\"state\":\"Maharashtra\",\"pincode\":\"411005\",\"prospectsType\":\"PROS0003\"}]}";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("response", response)).setup().get();
        Intent listIntent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(FragmentBaseActivity.AUTO_CHECK_IN_LIST, listIntent.getAction());
        FragmentBaseActivity list = Robolectric.buildActivity(FragmentBaseActivity.class, listIntent).setup().get();
        P06Session.await(() -> false);
        RecyclerView rows = list.findViewById(R.id.rvValdaTor);
        assertEquals(1, rows.getAdapter().getItemCount());

        rows.getChildAt(0).performClick();
        Intent cardIntent = Shadows.shadowOf(list).getNextStartedActivity();
        FragmentBaseActivity card = Robolectric.buildActivity(FragmentBaseActivity.class, cardIntent).setup().get();
        P06Session.await(() -> false);
        assertEquals("Shree Distributors", ((TextView) card.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(app.getString(R.string.distributor), ((TextView) card.findViewById(R.id.txt_my_dealer)).getText().toString());
    }
}
