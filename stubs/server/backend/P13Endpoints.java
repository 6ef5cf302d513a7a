package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports (part P13): the ISP sales review of a month, one row per ISP counting that month's ISP
 * invoices (seeded ispInvoices.json and those stored since) by status: 0 pending, 1 approved, 2 rejected;
 * the daily report's remarks ("dailyRemarks") and the day's check-ins kept for it ("dailyVisits").
 */
final class P13Endpoints {

    static void register(BackendStub stub) {
        stub.saves("submitDailyRemark", "dailyRemarks");
        stub.lists("dailyReportVisits", "dailyVisits", "checkinList");
        stub.on("ASMWiseISPVisitStatusReport", call -> {
            String month = BackendStub.field(call.body, "year") + "-" + String.format("%02d", Integer.parseInt(BackendStub.field(call.body, "month")));
            List<JsonElement> invoices = new ArrayList<>();
            BackendStub.seed("ispInvoices").getAsJsonArray().forEach(invoices::add);
            invoices.addAll(stub.records("ispInvoices"));
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonElement element : invoices) {
                JsonObject invoice = element.getAsJsonObject();
                String date = BackendStub.field(invoice, "invoiceDate");
                if (date == null || !date.startsWith(month)) continue;
                JsonObject row = rows.computeIfAbsent(BackendStub.field(invoice, "ispCode"), code -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("empCode", code);
                    r.addProperty("name", BackendStub.field(invoice, "ispName"));
                    for (String key : new String[]{"total", "pending", "approved", "rejected"}) r.addProperty(key, 0);
                    return r;
                });
                String key = new String[]{"pending", "approved", "rejected"}[Integer.parseInt(BackendStub.field(invoice, "status"))];
                row.addProperty(key, row.get(key).getAsInt() + 1);
                row.addProperty("total", row.get("total").getAsInt() + 1);
            }
            JsonObject reply = BackendStub.res("1", rows.isEmpty() ? "No ISP sales in this month" : "");
            JsonArray list = new JsonArray();
            rows.values().forEach(list::add);
            reply.add("isp", list);
            return reply;
        });
    }
}
