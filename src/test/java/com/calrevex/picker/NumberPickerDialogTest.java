/*
 * Shows the number picker on a map screen with a callback that stores the confirmed number, taps
 * the seventh cell of the first page and confirms it, then steps one page right and checks that
 * the right arrow turns off and the left one on.
 */
package com.calrevex.picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvelix.rise.MapActivity;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberPickerDialogTest {

    /**
     * Written only by onConfirm, so it stays null unless the done button confirms a number.
     */
    String picked;

    @Test
    public void theTappedNumberIsConfirmedAndTheArrowsTurnThePage() {
        MapActivity host = Robolectric.buildActivity(MapActivity.class).setup().get();
        NumberPickerHelper.show(host, "Quantity", "0", 1, 30, 20, 5, new PickerCallback() {
            public void onConfirm(NumberPickerDialog fragment, String selectedNumber) {
                picked = selectedNumber;
            }

            public void onDismiss() {
            }

            public void onCancel() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((NumberPickerDialog) host.getSupportFragmentManager().getFragments().get(0)).getView();
        RecyclerView firstPage = dialog.findViewById(R.id.rvNumbers);
        firstPage.measure(0, 0);
        // The RecyclerView creates no child views until it is measured and laid out; these calls
        // do it by hand.
        firstPage.layout(0, 0, 500, 1000);
        // Child index 6 is the seventh cell, labelled 7.
        View seven = firstPage.getChildAt(6);
        assertEquals("7", ((TextView) seven.findViewById(R.id.tv_p1)).getText().toString());
        seven.performClick();
        dialog.findViewById(R.id.btn_done).performClick();
        assertEquals("7", picked);

        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals(false, dialog.findViewById(R.id.btn_right).isEnabled());
        assertEquals(true, dialog.findViewById(R.id.btn_left).isEnabled());
    }
}
