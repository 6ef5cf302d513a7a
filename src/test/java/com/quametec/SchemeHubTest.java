package com.quametec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solvelix.rise.R;
import com.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The retailer scheme hub (P09): its action and the user's permissions choose the buttons shown. */
@RunWith(RobolectricTestRunner.class)
public class SchemeHubTest {

    @Test
    public void salesPurchaseModeShowsThePermittedEntriesAndOpensThem() throws Exception {
        P08TestSupport.signIn(",\"isEnterPurchase\":true,\"isTargetVsAchiv\":true");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuameTecActivity.class).setAction(Constant.RETAILER_ENTRY);
        QuameTecActivity hub = Robolectric.buildActivity(QuameTecActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.btnEnterPurchase).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.btnEnterSales).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.btnTargetVsAchiv).getVisibility());
        hub.findViewById(R.id.btnEnterPurchase).performClick();
        assertEquals(EnterPurchase.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAnActionTheHubCloses() throws Exception {
        P08TestSupport.signIn("");
        assertEquals(true, Robolectric.setupActivity(QuameTecActivity.class).isFinishing());
    }
}
