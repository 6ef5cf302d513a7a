package com.quametec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.FragmentBaseActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvelix.rise.R;
import com.solvelix.rise.ViewIds;
import com.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** FOC schemes (P09): the month's scheme is verified on its declaration, saved as an image, and an approved one opens for approval. */
@RunWith(RobolectricTestRunner.class)
public class FocSchemeTest {

    private static RecyclerView laidOut(RecyclerView rows) throws InterruptedException {
        P08TestSupport.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    @Test
    public void theMonthsSchemeIsShownAsItsDeclarationAndSavedAsAnImage() throws Exception {
        P08TestSupport.signIn("");
        Calendar now = Calendar.getInstance();
        JsonObject row = JsonParser.parseString("{\"DistId\":\"D2001\",\"DistName\":\"Shree\",\"DlrId\":\"E1001\",\"DlrName\":\"Demo\",\"DlrAddress\":\"MG Road\","
                + "\"P_RO_Qty\":3,\"P_UV_Qty\":0,\"P_SCA_Qty\":0,\"S_RO_Qty\":1,\"S_UV_Qty\":0,\"S_SCA_Qty\":0,\"Status\":1,\"isSubmitted\":0,\"Amount\":1500,"
                + "\"ItemListRO\":[],\"ItemListUV\":[],\"ItemListSCA\":[],\"Dlr_Id\":\"E1001\"}").getAsJsonObject();
        row.addProperty("Month", String.valueOf(now.get(Calendar.MONTH) + 1));
        row.addProperty("Year", String.valueOf(now.get(Calendar.YEAR)));
        P08TestSupport.backend.records("schemeAchievements").clear();
        P08TestSupport.backend.add("schemeAchievements", row);

        VerifySchemeActivity hub = Robolectric.setupActivity(VerifySchemeActivity.class);
        hub.findViewById(R.id.btnViewPurchase).performClick();
        Intent verify = shadowOf(hub).getNextStartedActivity();
        ViewFocSchemeActivity list = Robolectric.buildActivity(ViewFocSchemeActivity.class, verify).setup().get();
        laidOut(list.findViewById(R.id.scheme_list)).getChildAt(0).performClick();
        FragmentBaseActivity form = Robolectric.buildActivity(FragmentBaseActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        P08TestSupport.idleUntil(() -> form.findViewById(R.id.tvRetailerName) != null);
        assertEquals("To, Demo,\n(E1001)", ((TextView) form.findViewById(R.id.tvRetailerName)).getText().toString());
        assertEquals("Credit Note: Rs. 1500", ((TextView) form.findViewById(R.id.creditNoteText)).getText().toString());
        assertTrue(((TextView) form.findViewById(R.id.tvSchemeDescription)).getText().toString().contains("3 RO units from Shree (D2001)"));
        shadowOf(form).clickMenuItem(R.id.itemSave);
        File[] saved = form.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertTrue(saved.length > 0 && saved[0].getName().startsWith("FieldApp_FOC_Scheme_"));

        hub.findViewById(R.id.btnEnterPurchase).performClick();
        ViewFocSchemeActivity add = Robolectric.buildActivity(ViewFocSchemeActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        laidOut(add.findViewById(R.id.scheme_list)).getChildAt(0).performClick();
        assertEquals(ApproveFocActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anApprovedSchemeIsClaimedWithItsImage() throws Exception {
        P08TestSupport.signIn("");
        Calendar now = Calendar.getInstance();
        JsonObject row = JsonParser.parseString("{\"DistId\":\"D2001\",\"DlrId\":\"E1001\",\"DlrName\":\"Demo\",\"TransactionId\":\"T7\",\"Status\":1,\"isSubmitted\":0,"
                + "\"P_RO_Qty\":3,\"P_UV_Qty\":0,\"P_SCA_Qty\":0,\"S_RO_Qty\":1,\"S_UV_Qty\":0,\"S_SCA_Qty\":0,\"Amount\":1500,\"ItemListRO\":[],\"ItemListUV\":[],\"ItemListSCA\":[]}").getAsJsonObject();
        row.addProperty("Month", String.valueOf(now.get(Calendar.MONTH) + 1));
        row.addProperty("Year", String.valueOf(now.get(Calendar.YEAR)));
        P08TestSupport.backend.add("schemeAchievements", row);

        VerifySchemeActivity hub = Robolectric.setupActivity(VerifySchemeActivity.class);
        hub.findViewById(R.id.btnEnterPurchase).performClick();
        ViewFocSchemeActivity list = Robolectric.buildActivity(ViewFocSchemeActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView rows = laidOut(list.findViewById(R.id.scheme_list));
        RecyclerView.Adapter<?> before = rows.getAdapter();
        rows.getChildAt(0).performClick();
        ApproveFocActivity approve = Robolectric.buildActivity(ApproveFocActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        approve.findViewById(ViewIds.btnSubmit).performClick();
        assertEquals("Please select an invoice", ShadowToast.getTextOfLatestToast());
        approve.findViewById(ViewIds.btnCaptureSchemeImage).performClick();
        File photo = new File(approve.getCacheDir(), "scheme.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(approve).receiveResult(shadowOf(approve).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(Constant.EXTRA_DATA, photo.getPath()).putExtra(Constant.CAMERA_ACTION, 1));
        P08TestSupport.idleUntil(() -> approve.findViewById(ViewIds.ivSchemeImage).getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        approve.findViewById(ViewIds.btnSubmit).performClick();
        P08TestSupport.idleUntil(approve::isFinishing);
        JsonObject sent = P08TestSupport.backend.received("DealerSchemeApprove").get(0);
        assertEquals("T7", sent.get("TransactionId").getAsString());
        assertEquals(1, P08TestSupport.backend.received("UploadImage").size());
        assertTrue(sent.get("URL").getAsString().endsWith("/uploads/1.jpg"));
        assertEquals("Scheme submitted successfully", ShadowToast.getTextOfLatestToast());
        P08TestSupport.idleUntil(() -> rows.getAdapter() != before);
        assertEquals(View.VISIBLE, laidOut(rows).getChildAt(0).findViewById(ViewIds.submittedLayout).getVisibility());
    }
}
