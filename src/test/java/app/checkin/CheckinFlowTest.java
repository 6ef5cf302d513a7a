package app.checkin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.database.KentRiseDatabase;
import com.dradaza.prospect.StoreItem;
import com.drarilia.P06Session;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvelix.rise.HomeActivity;
import com.utils.UserPreference;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Rules of the check-in flow: a discard is asked first, sent on Yes and reported only when the
 * server accepts it; the masters are fetched only when missing or behind their version; a check-in
 * is refused while another is open, and the open one's place is kept for the check-out.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinFlowTest {

    int discarded;

    void discard(Activity screen) throws Exception {
        CheckinFlow.confirmDiscard(screen, "R42", () -> discarded++);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void onlyADiscardTheServerAcceptsIsReported() throws Exception {
        P06Session.signIn();
        P06Session.stub().records("visits").clear();
        P06Session.stub().add("visits", JsonParser.parseString(
                "{\"Id\":\"4\",\"_user\":\"demo\",\"DealerId\":\"R42\",\"Open\":true}").getAsJsonObject());
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int before = P06Session.count("DiscardCheckIn");

        discard(home);
        assertEquals("R42", P06Session.received("DiscardCheckIn", before).get("DealerId").getAsString());
        P06Session.await(() -> discarded == 1);
        assertEquals(1, discarded);
        assertEquals(0, P06Session.stub().records("visits").size());

        discard(home);
        P06Session.received("DiscardCheckIn", before + 1);
        P06Session.await(() -> "No open check-in to discard".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No open check-in to discard", ShadowToast.getTextOfLatestToast());
        assertEquals(1, discarded);
    }

    @Test
    public void theMastersAreFetchedOnlyWhenMissingOrBehindTheirVersion() throws Exception {
        P06Session.signIn();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UserPreference preference = UserPreference.getInstance(home);
        int before = P06Session.count("DropDownService");
        int[] fetched = {0};

        CheckinFlow.fetchDropDowns(home, false, false, () -> fetched[0]++);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(before, P06Session.count("DropDownService"));

        preference.setSavedDropDownVersion(-1);
        CheckinFlow.fetchDropDowns(home, false, false, () -> fetched[0]++);
        P06Session.received("DropDownService", before);
        P06Session.await(() -> fetched[0] == 1);
        assertEquals(1, fetched[0]);
        assertEquals(0, preference.getSavedDropDownVersion());
    }

    @Test
    public void aCheckInIsSentOnceAndItsPlaceIsKeptForTheCheckOut() throws Exception {
        P06Session.signIn();
        P06Session.stub().records("visits").clear();
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int before = P06Session.count("AddCheckInOut");
        String[] saved = {null};
        CheckinFlow.CheckinListener listener = new CheckinFlow.CheckinListener() {
            public void onCheckinSaved(String checkinId) {
                saved[0] = checkinId;
            }

            public void onLocationReceived(double latitude, double longitude) {
            }
        };

        CheckinFlow.sendCheckin(home, "", "R42", "Retailer", 18.52, 73.85, 18.5, 73.8, "{}", "City Electronics", listener);
        JsonObject entry = P06Session.received("AddCheckInOut", before).getAsJsonArray("AddAttendence").get(0).getAsJsonObject();
        assertEquals("R42", entry.get("DealerId").getAsString());
        assertEquals("Retailer", entry.get("CheckinType").getAsString());
        P06Session.await(() -> saved[0] != null);
        assertEquals(P06Session.stub().records("visits").get(0).get("Id").getAsString(), saved[0]);
        Callable<List<StoreItem>> stored = () -> KentRiseDatabase.getInstance(home).getAtCheckinDao().getAll();
        P06Session.await(() -> { try { return Executors.newSingleThreadExecutor().submit(stored).get().size() == 1; } catch (Exception e) { return false; } });
        assertEquals("18.5", Executors.newSingleThreadExecutor().submit(stored).get().get(0).getDetail());

        saved[0] = null;
        CheckinFlow.sendCheckin(home, "", "R43", "Retailer", 18.52, 73.85, 18.5, 73.8, "{}", "", listener);
        P06Session.received("AddCheckInOut", before + 1);
        P06Session.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("You are already checked in"));
        assertEquals("You are already checked in at R42", ShadowToast.getTextOfLatestToast());
        assertEquals(null, saved[0]);
    }
}
