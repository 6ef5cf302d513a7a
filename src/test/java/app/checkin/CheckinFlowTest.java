package app.checkin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.drarilia.P06Session;
import com.google.gson.JsonParser;
import com.solvelix.rise.HomeActivity;
import com.utils.UserPreference;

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
 * server accepts it; the masters are fetched only when missing or behind their version.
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
}
