package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ISP and GL stores: GL/ISP check-out with the store's retail sales ("ispSales", seeded
 * with a sale whose serial is taken), serial checks against the serials already sold, dealer invoices, rejected ISP invoices ("ispRejected",
 * put there by whoever rejects them; seeded) and the weekly stock report ("ispWeekly").
 */
class IspStoreEndpoints {

    static void register(final BackendStub stub) {
        stub.on("GLDSDCheckout", call -> {
            JsonObject open = VisitEndpoints.open(stub, call, BackendStub.field(call.body, "DealerId"));
            if (open == null) return BackendStub.res("0", "No open check-in to check out from");
            VisitEndpoints.close(stub, call, open);
            if (call.body.has("retailerSales")) {
                for (JsonElement sale : call.body.getAsJsonArray("retailerSales")) stub.add("ispSales", sale.getAsJsonObject());
            }
            return BackendStub.res("1", "Checked out successfully");
        });

        // a serial is invalid when a stored retail sale already holds it
        stub.on("ISPSerialValidate", call -> {
            JsonArray invalid = new JsonArray();
            for (JsonElement product : call.body.getAsJsonArray("productValidateList")) {
                String serial = BackendStub.field(product.getAsJsonObject(), "productSerialNumber");
                if (serial != null && !serial.isEmpty() && stub.records("ispSales").toString().contains("\"" + serial + "\"")) {
                    JsonObject row = new JsonObject();
                    row.addProperty("SerialNo", serial);
                    row.addProperty("status", "Already sold");
                    invalid.add(row);
                }
            }
            JsonObject reply = BackendStub.res("1", invalid.size() == 0 ? "Serials are valid" : "Serial already used");
            reply.addProperty("IsInValid", invalid.size() == 0 ? "0" : "1");
            reply.add("InvalidserialNOList", invalid);
            return reply;
        });

        stub.saves("AddDealerInvoice", "dealerInvoices");
        stub.on("updateISPRejectedInvoice", call -> {
            for (JsonElement invoice : call.body.getAsJsonArray("invoiceList")) {
                String id = BackendStub.field(invoice.getAsJsonObject(), "invoiceUpdationID");
                stub.records("ispRejected").removeIf(r -> id != null && id.equals(BackendStub.field(r, "invoiceUpdationID")));
                stub.add("ispInvoices", invoice.getAsJsonObject());
            }
            return BackendStub.res("1", "Invoice updated");
        });

        // the user's rejected invoices dated (invoicedate yyyy/MM/dd) in the month asked for; no month asked: this month
        stub.on("getISPRejectedInvoice", call -> {
            String month = BackendStub.field(call.body, "month"), year = BackendStub.field(call.body, "year");
            String period = month == null || month.isEmpty() || year == null || year.isEmpty() ? new SimpleDateFormat("yyyy/MM/", Locale.US).format(new Date())
                    : String.format(Locale.US, "%s/%02d/", year, Integer.parseInt(month));
            JsonArray found = new JsonArray();
            for (JsonObject invoice : stub.records("ispRejected")) {
                if (invoice.get("_user").equals(call.user.get("uid")) && BackendStub.field(invoice, "invoicedate").startsWith(period)) found.add(invoice);
            }
            JsonObject reply = found.size() > 0 ? BackendStub.res("1", "") : BackendStub.res("1", "No rejected invoice");
            reply.add("invoiceList", found);
            return reply;
        });

        stub.on("AddIspWeeklyReport", call -> {
            JsonObject day = new JsonObject();
            day.add("IspList", call.body.get("DataList"));
            day.add("UserId", call.user.get("uid"));
            day.addProperty("Date", new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date()));
            stub.add("ispWeekly", day);
            return BackendStub.res("1", "Report submitted");
        });

        stub.on("ViewIspWeeklyReport", call -> {
            String from = BackendStub.field(call.body, "fromDate"), to = BackendStub.field(call.body, "toDate");
            JsonArray found = new JsonArray();
            for (JsonObject day : stub.records("ispWeekly")) {
                String date = day.get("Date").getAsString();
                if (day.get("UserId").equals(call.user.get("uid")) && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) found.add(day);
            }
            JsonObject reply = found.size() > 0 ? BackendStub.res("1", "") : BackendStub.res("0", "No report found");
            reply.add("IspWeeklyList", found);
            return reply;
        });
    }
}
