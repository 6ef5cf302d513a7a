package com.reports.asmreport;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltelin.P07TestSupport;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvelix.rise.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ISPReviewTest {

    @Test
    public void anAsmSeesTheMonthsIspSalesCountedByStatus() throws Exception {
        BackendStub backend = P07TestSupport.signIn("demo", "demo@123");
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        for (String status : new String[]{"0", "1", "1"}) {
            backend.add("ispInvoices", JsonParser.parseString("{\"ispCode\":\"I7\",\"ispName\":\"Asha\",\"status\":\"" + status + "\",\"invoiceDate\":\"" + today + "\"}").getAsJsonObject());
        }
        ASMReviewIspReportActivity activity = Robolectric.buildActivity(ASMReviewIspReportActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.reportRecycler);
        P07TestSupport.await(() -> list.getAdapter().getItemCount() > 0 && backend.received("ASMWiseISPVisitStatusReport").size() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals("I7", ((TextView) row.findViewById(R.id.layoutEmpCode).findViewById(R.id.tvValue)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.layoutApproved).findViewById(R.id.tvValue)).getText().toString());
        JsonObject sent = backend.received("ASMWiseISPVisitStatusReport").get(0);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), sent.get("month").getAsString());
    }
}
