package com.velnetia.pdfpickerlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PdfListActivityTest {

    private static void touch(File file) throws Exception {
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
    }

    @Test
    public void listsPdfFilesAndReturnsThePickedPath() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        touch(new File(root, "invoice.pdf"));
        touch(new File(root, "docs/policy.pdf"));
        touch(new File(root, "notes.txt"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        PdfListActivity activity = Robolectric.buildActivity(PdfListActivity.class).setup().get();
        ListView list = activity.findViewById(PdfIds.pdfListView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getAdapter().getCount());
        int policy = ((File) list.getAdapter().getItem(0)).getName().equals("policy.pdf") ? 0 : 1;
        TextView row = list.getChildAt(policy).findViewById(PdfIds.fileNameText);
        assertEquals("policy.pdf", row.getText().toString());

        shadowOf(list).performItemClick(policy);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(new File(root, "docs/policy.pdf").getAbsolutePath(),
                shadow.getResultIntent().getStringExtra("pdfPath"));
    }
}
