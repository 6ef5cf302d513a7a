package com.zaltenor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.model.DropDownService_data;
import com.solvelix.rise.R;
import com.utils.UserPreference;
import com.zaltenor.viewtarget.views.TargetViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStub;

/** Viewing targets (P09): the chosen product's secondary targets per dealer. */
@RunWith(RobolectricTestRunner.class)
public class TargetViewTest {

    @Test
    public void secondaryTargetsOfTheChosenProductAreListedPerDealer() throws Exception {
        BackendStub backend = com.eltelin.P07TestSupport.signIn("demo", "demo@123");
        UserPreference.getInstance(RuntimeEnvironment.getApplication()).saveDropDownData(new Gson().fromJson(
                "{\"products\":[{\"productId\":\"1\",\"productName\":\"RO\",\"type\":\"1\"}]}", DropDownService_data.class), RuntimeEnvironment.getApplication());
        backend.add("secondaryTargets", JsonParser.parseString("{\"Dealerid\":\"R3001\",\"DealerName\":\"Sai Electronics\",\"productCode\":\"1\","
                + "\"traget\":\"20\",\"achieved\":\"5\"}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TargetViewActivity.class).putExtra("view_view_target", "SECONDARY");
        TargetViewActivity screen = Robolectric.buildActivity(TargetViewActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_sales_view);
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        assertEquals("Sai Electronics", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_dealer_name)).getText().toString());
        assertEquals("1", backend.received("ViewSecondaryTarget").get(0).get("productcategory").getAsString());
    }
}
