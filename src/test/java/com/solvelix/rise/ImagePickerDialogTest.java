/*
 * Signs in as dealer and grants camera and storage permissions before opening My Profile. It then
 * waits until ProfileFragmentDealer is the hub's current fragment. A tap on the profile button
 * shows the picker dialog, whose PDF button must be hidden. The gallery button must then start an
 * ACTION_PICK intent for images.
 */
package com.solvelix.rise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.cytalor.view.ProfileFragmentDealer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The shared picker sheet, as the dealer's shop photo opens it: the gallery opens the system picker (the camera: ProfileFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerDialogTest {

    @Test
    public void theGalleryOpensTheSystemPicker() throws Exception {
        HomeActivity home = Home.signIn("dealer", "dealer@123");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Home.open(home, home.getString(R.string.my_profile));
        Ui.await(() -> home.getCurrentFragment() instanceof ProfileFragmentDealer);

        home.findViewById(R.id.profile_outer_button).performClick();
        // The sheet's PDF button must not be shown when the profile photo opens it.
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pdf).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
        // The gallery is started for a result, so the intent is read with
        // getNextStartedActivityForResult.
        Intent gallery = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals("image/*", gallery.getType());
    }
}
