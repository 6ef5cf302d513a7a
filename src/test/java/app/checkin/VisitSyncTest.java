package app.checkin;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.database.KentRiseDatabase;
import com.dradaza.checkout.CheckoutOfflineData;
import com.dradaza.checkout.RetailerCheckoutDao;
import com.drarilia.P06Session;
import com.google.gson.JsonParser;
import com.model.request.UserCheckOutRequest;
import com.utils.AppUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stored check-out leaves the local database only when the server accepts it. */
@RunWith(RobolectricTestRunner.class)
public class VisitSyncTest {

    static <T> T inBackground(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void aStoredCheckOutIsRemovedOnlyWhenTheServerAcceptsIt() throws Exception {
        Application app = P06Session.signIn();
        P06Session.stub().records("visits").clear();
        P06Session.stub().add("visits", JsonParser.parseString(
                "{\"Id\":\"3\",\"_user\":\"demo\",\"DealerId\":\"OFF001\",\"Open\":true}").getAsJsonObject());
        UserCheckOutRequest checkOut = new UserCheckOutRequest();
        checkOut.setAuthRequest(AppUtils.buildAuthRequest(app, ApiEndpoints.addCheckOutOffice));
        checkOut.setDealerId("OFF001");
        checkOut.setRemarks("Weekly meeting");
        String json = AppUtils.getGson().toJson(checkOut);
        RetailerCheckoutDao stored = KentRiseDatabase.getInstance(app).getRetailerCheckoutDao();
        CheckoutOfflineData record = new CheckoutOfflineData();
        record.setRequestString(json);
        inBackground(() -> { stored.insert(record); return null; });
        int slNo = inBackground(() -> stored.getAll().get(0).getCount());

        assertEquals("1", inBackground(() -> VisitSync.postRequest(app, json, slNo)).getRes().getStatus());
        assertEquals(0, (int) inBackground(stored::count));

        inBackground(() -> { stored.insert(record); return null; });
        assertEquals("0", inBackground(() -> VisitSync.postRequest(app, json, slNo)).getRes().getStatus());
        assertEquals(1, (int) inBackground(stored::count));
    }
}
