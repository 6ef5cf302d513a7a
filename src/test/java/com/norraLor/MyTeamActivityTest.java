/*
 * Checks the team map for a supervisor. It stands up the stub backend and lets the app read the
 * device location. A user with no team opening the screen gets a toast. A tracked user is checked
 * in at the head office. The manager's screen then asks the backend twice in total and is handed a
 * fake map whose delegates are dynamic proxies that record every marker the screen adds. Through
 * that map the test checks the one marker, its text and place, and the search box's count.
 */
package com.norraLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;

import com.alrifen.TrackingTestSupport;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solvelix.rise.Home;
import com.solvelix.rise.HomeActivity;
import com.solvelix.rise.R;
import com.zalnevan.DeviceLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStub;

/** A supervisor sees each team member where it last reported being, and the place it is checked in at; one that reported nowhere is not shown. */
@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest {

    /** Stands in for Play services' map, which does not draw here: the markers a screen adds are kept. */
    static GoogleMap map(List<MarkerOptions> markers) {
        // Both factories and the map are backed by proxies over the same list, so icons, camera
        // updates and markers the screen makes in onMapReady all get answers from host; the
        // factories are set before the map is built.
        BitmapDescriptorFactory.zza(host(com.google.android.gms.internal.maps.zze.class, markers));
        CameraUpdateFactory.zza(host(ICameraUpdateFactoryDelegate.class, markers));
        return new GoogleMap(host(IGoogleMapDelegate.class, markers));
    }

    /**
     * Makes a proxy for any interface. addMarker calls are recorded into markers. Every other
     * answer is chosen by the method's return type: a wrapper of the first argument, a further
     * proxy sharing the same list for interface types, zero or false for primitives, and null
     * otherwise.
     */
    static <T> T host(Class<T> type, List<MarkerOptions> markers) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> {
            if (method.getName().equals("addMarker")) markers.add((MarkerOptions) args[0]);
            Class<?> answer = method.getReturnType();
            // Proxy passes null args to a method that takes no parameters, so the wrapper then
            // holds null.
            if (answer == IObjectWrapper.class) return ObjectWrapper.wrap(args == null ? null : args[0]);
            // Nested delegates get a proxy over the same list, so markers added through them are
            // recorded too.
            if (answer.isInterface()) return host(answer, markers);
            // A proxy must return a value of the matching boxed type for a primitive return, since
            // returning null there throws a NullPointerException.
            if (answer == boolean.class) return false;
            if (answer == int.class) return 0;
            if (answer == float.class) return 0f;
            if (answer == double.class) return 0d;
            return null;
        }));
    }

    /**
     * Order matters: demo opens the screen first and gets the empty-team toast, and only then is
     * the tracked member checked in and the manager signed in.
     */
    @Test
    public void eachMemberIsShownWhereItLastReportedAndAUserWithoutATeamIsToldSo() throws Exception {
        BackendStub stub = BackendStub.start();
        DeviceLocation.allow(RuntimeEnvironment.getApplication());
        HomeActivity demo = Home.signIn("demo", "demo@123");
        Home.open(demo, demo.getString(R.string.where_my_team));
        // The team list loads asynchronously, so the toast is polled for rather than read at once.
        TrackingTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Team members available", ShadowToast.getTextOfLatestToast());

        // This check-in gives the manager's member the head office place that the marker's title
        // and snippet show below.
        TrackingTestSupport.checkInAtHeadOffice(TrackingTestSupport.signInTracked());
        HomeActivity home = Home.signIn("manager", "manager@123");
        MyTeamActivity team = (MyTeamActivity) Home.open(home, home.getString(R.string.where_my_team));
        // Two WhereIsMyTeam requests have gone out by now, demo's and the manager's, and the
        // loading dialog must be closed before the map is fed.
        TrackingTestSupport.await(() -> stub.received("WhereIsMyTeam").size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        // Index 1 is the manager's request because demo's was sent first.
        assertEquals("E0900", stub.received("WhereIsMyTeam").get(1).get("UserId").getAsString());

        // the map is ready: a marker for the manager's member that has checked in (field), none for demo, who has not
        List<MarkerOptions> markers = new ArrayList<>();
        // onMapReady is called directly with the recording map.
        team.onMapReady(map(markers));
        assertEquals(1, markers.size());
        MarkerOptions field = markers.get(0);
        assertEquals("OFF001", field.getTitle());
        // The snippet holds the place name, its address and the check-in time on separate lines.
        // Only its start is compared because the time varies from run to run.
        assertTrue(field.getSnippet(), field.getSnippet().startsWith("Head Office\n12 Ring Road\nCheck-in: "));
        // The coordinates are compared within a tolerance of 1e-6.
        assertEquals(28.6139, field.getPosition().latitude, 1e-6);
        assertEquals(77.2090, field.getPosition().longitude, 1e-6);
        // the search box lists it
        assertEquals(1, ((AutoCompleteTextView) team.findViewById(R.id.autoCompleteTextView)).getAdapter().getCount());
    }
}
