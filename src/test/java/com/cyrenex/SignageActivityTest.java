package com.cyrenex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.drarilia.P06Session;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.model.Dealer;
import com.solvelix.rise.R;
import com.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignageActivityTest {

    static void photo(Activity activity, int button, int action) throws Exception {
        activity.findViewById(button).performClick();
        File file = new File(activity.getCacheDir(), action + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent data = new Intent().putExtra(Constant.EXTRA_DATA, file.getPath()).putExtra(Constant.CAMERA_ACTION, action);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, data);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A signage request goes out with the size, the remarks and both uploaded photos; the reply shows the dealer's ISP. */
    @Test
    public void requestsSignageWithTwoPhotos() throws Exception {
        Application app = P06Session.signIn();
        P06Session.stub().add("retailers", JsonParser.parseString("{\"dealerCode\":\"R2001\",\"ispName\":\"Ravi Kumar\",\"_user\":\"demo\"}").getAsJsonObject());
        Dealer dealer = new Gson().fromJson("{\"dealerCode\":\"R2001\",\"dealerName\":\"Ganesh Stores\"}", Dealer.class);
        Intent intent = new Intent(app, SignageActivity.class).setAction("POP_SIGNAGE").putExtra(Constant.EXTRA_DATA, dealer);
        Activity activity = Robolectric.buildActivity(SignageActivity.class, intent).setup().get();
        type(activity, R.id.heightInput, "3");
        type(activity, R.id.widthInput, "5");
        type(activity, R.id.remarksInput, "Board above the shop front");

        activity.findViewById(R.id.submitButton).performClick();
        assertEquals("Please capture shop image", ShadowToast.getTextOfLatestToast());

        int uploads = P06Session.count("UploadImage"), before = P06Session.count("signageRequest");
        photo(activity, R.id.shopImageButton, 5);
        P06Session.received("UploadImage", uploads);
        photo(activity, R.id.confirmationImageButton, 6);
        P06Session.received("UploadImage", uploads + 1);
        P06Session.await(() -> false);
        activity.findViewById(R.id.submitButton).performClick();

        JsonObject sent = P06Session.received("signageRequest", before);
        assertEquals("R2001", sent.get("dealerCode").getAsString());
        assertEquals("3", sent.get("height").getAsString());
        assertEquals("POP_SIGNAGE", sent.get("requestType").getAsString());
        P06Session.await(() -> activity.getWindow().getDecorView().findViewById(R.id.ispNameInput) != null);
        DealerDialogFragment dialog = (DealerDialogFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag(DealerDialogFragment.class.getName());
        assertEquals("Ravi Kumar", ((EditText) dialog.getView().findViewById(R.id.ispNameInput)).getText().toString());
    }
}
