package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the retail purchase, sales and invoice services of MobileService.asmx:
 * purchases and sales are kept as sent and listed back by month or date range; a serial number
 * that is already stored, or given twice, is refused; linked distributors and distributor or ISP
 * invoices are seeded (data/linkedDistributors.json, retailInvoices.json, ispInvoices.json) and
 * their status changes are kept; the demo user's earlier purchases and sales are seeded (purchases.json, sales.json). UploadImage keeps an invoice photo and answers with its address.
 */
class SalesEndpoints {

    /** The invoice lists by status: 0 pending, 1 received or approved, 2 rejected. */
    private static final String[] STATUS_KEYS = {"pendingList", "approveList", "rejectList"};

    static void register(final BackendStub stub) {
        stub.on("retailerPurchasePunch", call -> punch(stub, call, "purchases"));
        stub.on("retailerSalePunch", call -> punch(stub, call, "sales"));
        stub.on("viewRetailersPurchase", call -> list(stub, call, "purchases", "purchaseList"));
        stub.on("viewRetailersSales", call -> list(stub, call, "sales", "salesList"));
        stub.saves("AddSecondarySales", "secondarySales");
        // the invoice photo (AwsUpload): kept with its description; the reply names where it lies
        stub.on("UploadImage", call -> {
            JsonObject image = call.body.deepCopy();
            image.remove(BackendStub.authKey(image));
            stub.add("uploads", image);
            JsonObject reply = new JsonObject();
            reply.addProperty("Status", "1");
            // the file keeps its own kind: a PDF (a leave's attachment) stays .pdf
            boolean pdf = new String(java.util.Base64.getMimeDecoder().decode(BackendStub.field(image, "Image")), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF");
            reply.addProperty("Url", stub.address() + "/uploads/" + stub.records("uploads").size() + (pdf ? ".pdf" : ".jpg"));
            return reply;
        });
        stub.lists("getRetailersLinkedDistributors", "linkedDistributors", "linkedDistributorList");
        stub.on("getRetailInvoiceList", call -> byStatus(stub, "retailInvoices"));
        // View Invoice (list and details) reads invoiceDate as yyyy/MM/dd; the record keeps yyyy-MM-dd, which the ISP sales reply matches by month
        stub.on("getInvoiceListForASM", call -> {
            JsonObject reply = byStatus(stub, "ispInvoices");
            for (String key : STATUS_KEYS) {
                for (JsonElement e : reply.getAsJsonArray(key)) {
                    JsonObject invoice = e.getAsJsonObject();
                    if (invoice.has("invoiceDate")) invoice.addProperty("invoiceDate", BackendStub.field(invoice, "invoiceDate").replace('-', '/'));
                }
            }
            return reply;
        });
        // a retailer receives ("1") or rejects ("2") the distributor's invoices it names
        stub.on("updateRetailInvoiceStatus", call -> {
            for (JsonElement e : call.body.getAsJsonArray("invoiceList")) {
                JsonObject change = e.getAsJsonObject();
                JsonObject invoice = find(stub, "retailInvoices", "Id", change.get("id").getAsString());
                if (invoice == null) return BackendStub.res("0", "Invoice not found");
                invoice.add("status", change.get("status"));
                if (change.has("InvoiceImageUrl")) invoice.add("InvoiceImageUrl", change.get("InvoiceImageUrl"));
            }
            return BackendStub.res("1", "Invoice status updated");
        });
        // an ASM approves ("1") or rejects ("0", as the View Invoice screen sends it; kept as "2") one ISP invoice, with remarks
        stub.on("updateInvoiceStatusByASM", call -> {
            JsonObject invoice = find(stub, "ispInvoices", "invoiceId", BackendStub.field(call.body, "invoiceId"));
            if (invoice == null) return BackendStub.res("0", "Invoice not found");
            String status = BackendStub.field(call.body, "updateStatus");
            invoice.addProperty("status", "0".equals(status) ? "2" : status);
            invoice.addProperty("remarks", BackendStub.field(call.body, "remarks"));
            return BackendStub.res("1", "Invoice status updated");
        });
    }

    /** Stores a purchase or a sale unless one of its serial numbers is stored already or repeated. */
    private static JsonObject punch(BackendStub stub, BackendStub.Call call, String collection) {
        Set<String> stored = new HashSet<>();
        for (JsonObject record : stub.records(collection)) stored.addAll(serials(record));
        JsonArray errors = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (String serial : serials(call.body)) {
            if (stored.contains(serial) || !seen.add(serial)) {
                JsonObject error = new JsonObject();
                error.addProperty("serialNumber", serial);
                error.addProperty("errorMessage", "Serial number " + serial + " is already entered");
                errors.add(error);
            }
        }
        if (errors.size() > 0) {
            JsonObject reply = BackendStub.res("0", errors.get(0).getAsJsonObject().get("errorMessage").getAsString());
            reply.add("errList", errors);
            return reply;
        }
        JsonObject record = call.body.deepCopy();
        record.remove(BackendStub.authKey(record));
        record.add("_user", call.user.get("uid"));
        record.addProperty("createOn", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        record.addProperty("status", "2");
        stub.add(collection, record);
        return BackendStub.res("1", ("purchases".equals(collection) ? "Purchase" : "Sale") + " saved successfully");
    }

    /** The non-blank serial numbers of a request: serials[], products[].serialNumber or products[].serials[]. */
    private static Set<String> serials(JsonObject body) {
        Set<String> found = new HashSet<>();
        for (String key : new String[]{"serials", "products"}) {
            if (!body.has(key) || !body.get(key).isJsonArray()) continue;
            for (JsonElement e : body.getAsJsonArray(key)) {
                JsonObject line = e.getAsJsonObject();
                for (String name : new String[]{"serial", "serialNumber"}) {
                    String serial = BackendStub.field(line, name);
                    if (serial != null && !serial.trim().isEmpty()) found.add(serial.trim());
                }
                if (line.has("serials") && line.get("serials").isJsonArray()) found.addAll(serials(line));
            }
        }
        return found;
    }

    /** The user's records of a month (month/year, blank = this month) or date range (fromDate/toDate yyyy/MM/dd, blank = all). */
    private static JsonObject list(BackendStub stub, BackendStub.Call call, String collection, String replyKey) {
        String from = "", to = "9999-99-99";
        if (call.body.has("month")) {
            String month = BackendStub.field(call.body, "month"), year = BackendStub.field(call.body, "year");
            Calendar now = Calendar.getInstance();
            if (month == null || month.isEmpty()) month = String.valueOf(now.get(Calendar.MONTH) + 1);
            if (year == null || year.isEmpty()) year = String.valueOf(now.get(Calendar.YEAR));
            from = year + "-" + (month.length() == 1 ? "0" + month : month);
            to = from + "-99";
        } else {
            String fromDate = BackendStub.field(call.body, "fromDate"), toDate = BackendStub.field(call.body, "toDate");
            if (fromDate != null && !fromDate.isEmpty()) from = fromDate.replace('/', '-');
            if (toDate != null && !toDate.isEmpty()) to = toDate.replace('/', '-');
        }
        JsonArray found = new JsonArray();
        for (JsonObject record : stub.records(collection)) {
            String date = BackendStub.field(record, "invoiceDate");
            if (record.get("_user").equals(call.user.get("uid")) && date != null && date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                found.add(invoice(record, call.body.has("month")));
            }
        }
        JsonObject reply = found.size() > 0 ? BackendStub.res("1", found.size() + " invoice(s)") : BackendStub.res("0", "No invoice found");
        reply.add(replyKey, found);
        return reply;
    }

    /**
     * A stored purchase or sale as the list screens read it: its lines under serialList, its dates
     * MM/dd/yyyy for a month's list (the landing pages' views and their details), dd/MM/yyyy for a
     * date range (Sales List, Purchase List and the hub's views).
     */
    private static JsonObject invoice(JsonObject record, boolean byMonth) {
        JsonObject invoice = record.deepCopy();
        invoice.addProperty("distributorId", BackendStub.field(record, "distributorCode"));
        invoice.addProperty("invoiceBasicAmt", BackendStub.field(record, "invoiceBasicAmount"));
        for (String key : new String[]{"invoiceDate", "createOn"}) {
            String[] date = String.valueOf(BackendStub.field(record, key)).split("-");
            if (date.length == 3) invoice.addProperty(key, byMonth ? date[1] + "/" + date[2] + "/" + date[0] : date[2] + "/" + date[1] + "/" + date[0]);
        }
        JsonArray lines = new JsonArray();
        for (String key : new String[]{"serials", "products"}) {
            if (!record.has(key)) continue;
            for (JsonElement e : record.getAsJsonArray(key)) {
                JsonObject line = e.getAsJsonObject().deepCopy();
                if (line.has("serialNumber")) line.add("serial", line.get("serialNumber"));
                lines.add(line);
            }
        }
        invoice.add("serialList", lines);
        return invoice;
    }

    /** Copies of the seeded invoices split by status: 0 pending, 1 received or approved, 2 rejected. */
    private static JsonObject byStatus(BackendStub stub, String collection) {
        JsonObject reply = BackendStub.res("1", "Success");
        for (String key : STATUS_KEYS) reply.add(key, new JsonArray());
        for (JsonObject invoice : stub.records(collection)) {
            int status = Integer.parseInt(BackendStub.field(invoice, "status"));
            reply.getAsJsonArray(STATUS_KEYS[status]).add(invoice.deepCopy());
        }
        return reply;
    }

    private static JsonObject find(BackendStub stub, String collection, String key, String value) {
        for (JsonObject record : stub.records(collection)) {
            if (value != null && value.equals(BackendStub.field(record, key))) return record;
        }
        return null;
    }
}
