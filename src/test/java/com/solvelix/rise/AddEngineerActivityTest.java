package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drarilia.P06Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Add an engineer: the screen hands its result back as an edit. */
@RunWith(RobolectricTestRunner.class)
public class AddEngineerActivityTest {

    @Test
    public void addReturnsTheEngineerResult() throws Exception {
        AddEngineerActivity activity = Robolectric.buildActivity(AddEngineerActivity.class,
                new Intent(P06Session.signIn(), AddEngineerActivity.class)).setup().get();
        activity.findViewById(R.id.btn_add).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Intent.ACTION_EDIT, shadowOf(activity).getResultIntent().getAction());
    }
}
