package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Visits (part P05): check-in and check-out at offices, retailers, DSDs and distributors. A user
 * has at most one open check-in ("visits"); every check-out closes it and is kept in "checkouts".
 * Offices come from data/offices.json.
 */
class P05Endpoints {

    static void register(final BackendStub stub) {
        stub.lists("OfficeList", "offices", "OfficeGetList");

        stub.on("AddCheckInOut", call -> {
            JsonObject entry = call.body.getAsJsonArray("AddAttendence").get(0).getAsJsonObject();
            JsonObject open = open(stub, call, null);
            JsonArray list = new JsonArray();
            JsonObject reply = new JsonObject();
            if (open != null) {
                list.add(BackendStub.res("0", "You are already checked in at " + open.get("DealerId").getAsString()).get("res"));
            } else {
                JsonObject visit = entry.deepCopy();
                visit.addProperty("Id", String.valueOf(stub.records("visits").size() + 1));
                visit.add("_user", call.user.get("uid"));
                visit.addProperty("Open", true);
                stub.add("visits", visit);
                list.add(BackendStub.res("1", "Checked in successfully").get("res"));
                reply.add("checkincheckoutId", visit.get("Id"));
            }
            reply.add("AttnList", list);
            return reply;
        });

        stub.on("DiscardCheckIn", call -> {
            JsonObject open = open(stub, call, BackendStub.field(call.body, "DealerId"));
            if (open == null) return BackendStub.res("0", "No open check-in to discard");
            stub.records("visits").remove(open);
            return BackendStub.res("1", "Check-in discarded");
        });

        BackendStub.Handler checkInCheck = call -> {
            JsonObject open = open(stub, call, null);
            JsonObject reply = BackendStub.res("1", "");
            reply.addProperty("AlreadyCheckedIn", open != null ? "1" : "0");
            if (open != null) {
                String dealerId = open.get("DealerId").getAsString();
                JsonObject office = find(stub, "offices", dealerId), retailer = find(stub, "retailers", dealerId);
                // 8: a modern-trade retailer (channel "MT"), whose visit goes on to the dealer invoice
                boolean mt = office == null && retailer != null && "MT".equals(BackendStub.field(retailer, "channel"));
                reply.addProperty("CheckInWhere", mt ? "8" : where(office, BackendStub.field(open, "CheckinType")));
                reply.add("CheckedInId", open.get("Id"));
                JsonObject dealer = office != null ? office : mt ? retailer.deepCopy() : new JsonObject();
                dealer.addProperty("dealerId", dealerId);
                reply.add("Dealer", dealer);
            }
            return reply;
        };
        stub.on("CheckInCheck", checkInCheck);
        // the auto check-in screen (P14 ValdaTorFragment) asks the same under its own name
        stub.on("ViewAlreadyCheckingList", checkInCheck);

        // a DSD's or distributor's visit: its open check-in, its partner and this month's products
        BackendStub.Handler bpSale = call -> {
            String bpCode = BackendStub.field(call.body, "BpCode");
            JsonObject reply = BackendStub.res("1", "");
            reply.addProperty("CheckInStatus", open(stub, call, bpCode) != null ? "1" : "0");
            JsonObject bp = new JsonObject();
            bp.addProperty("bpCode", bpCode);
            bp.addProperty("bpType", BackendStub.field(call.body, "bpType"));
            bp.addProperty("address2", "");
            reply.add("BpDetails", bp);
            reply.add("GlDetails", new JsonObject());
            reply.add("CurrentMonthSales", products(stub, "ProductName"));
            JsonArray list = new JsonArray();
            list.add(reply);
            return list;
        };
        stub.on("getExistingBPSale", bpSale);
        stub.on("getBPSale", bpSale);

        // a retailer's visit: whether it is checked in, and the month's report rows per product
        stub.on("getExistingDealerByCheckIn", call -> {
            String retailerCode = BackendStub.field(call.body, "RetailerCode");
            JsonObject reply = BackendStub.res("1", "");
            reply.addProperty("isCheckIn", open(stub, call, retailerCode) != null ? "1" : "0");
            JsonObject dealer = new JsonObject();
            dealer.addProperty("retailerCode", retailerCode);
            JsonArray dealers = new JsonArray();
            dealers.add(dealer);
            reply.add("Dealer", dealers);
            JsonObject report = new JsonObject();
            report.add("VisitReports", products(stub, "ProductCode"));
            report.add("StockList", products(stub, "ProductKey", "ProductCode"));
            reply.add("ValidateCheckInResponse", report);
            return reply;
        });

        // the retailers to visit (AddVisitViewDealerActivity): the retailer list, and the retailer already checked in at
        for (String action : new String[]{"ViewDealerList", "SearchDealerKent"}) {
            stub.on(action, call -> {
                JsonObject reply = RetailerEndpoints.listRetailers(stub, call);
                JsonObject open = open(stub, call, null);
                reply.addProperty("isCheckIn", open != null ? "1" : "0");
                if (open != null) reply.add("ExistingDealer", RetailerEndpoints.retailer(stub, open.get("DealerId").getAsString()));
                return reply;
            });
        }

        BackendStub.Handler checkOut = call -> {
            String id = BackendStub.field(call.body, "checkincheckoutId");
            String party = first(BackendStub.field(call.body, "DealerId"), BackendStub.field(call.body, "BpCode"),
                    BackendStub.field(call.body, "RetailerCode"), BackendStub.field(call.body, "ProspectCode"));
            JsonObject open = open(stub, call, party);
            if (open == null && id != null) open = find(stub, "visits", id);
            if (open == null) return BackendStub.res("0", "No open check-in to check out from");
            open.addProperty("Open", false);
            JsonObject record = call.body.deepCopy();
            record.remove(BackendStub.authKey(record));
            record.addProperty("Action", call.action);
            record.add("VisitId", open.get("Id"));
            record.add("_user", call.user.get("uid"));
            stub.add("checkouts", record);
            return BackendStub.res("1", "true".equals(BackendStub.field(call.body, "isSkipData")) ? "Visit skipped" : "Checked out successfully");
        };
        for (String action : new String[]{"AddCheckOutOffice", "AddCheckOutOfficeAlrifen", "AddBPSalesData",
                "AddBPSalesDataAlriFen", "AddDealerSales", "AddDealerSalesAlrifen", "sfCheckout", "ProspectChecking"}) {
            stub.on(action, checkOut);
        }
    }

    /** One row per product of the dropdown masters, named under each key. */
    static JsonArray products(BackendStub stub, String... keys) {
        JsonArray rows = new JsonArray();
        for (JsonElement product : BackendStub.seed("DropDownService").getAsJsonObject().getAsJsonArray("products")) {
            JsonObject row = new JsonObject();
            for (String key : keys) row.add(key, product.getAsJsonObject().get(key.equals("ProductName") ? "name" : "id"));
            row.addProperty("EditFlag", 1);
            rows.add(row);
        }
        return rows;
    }

    /** The user's open check-in, at the given party if one is named. */
    static JsonObject open(BackendStub stub, BackendStub.Call call, String dealerId) {
        for (JsonObject visit : stub.records("visits")) {
            if (visit.get("_user").equals(call.user.get("uid")) && visit.get("Open").getAsBoolean()
                    && (dealerId == null || dealerId.equalsIgnoreCase(visit.get("DealerId").getAsString()))) return visit;
        }
        return null;
    }

    static JsonObject find(BackendStub stub, String collection, String id) {
        for (JsonObject record : stub.records(collection)) {
            JsonElement key = record.has("Id") ? record.get("Id") : record.get("dealerId");
            if (key != null && key.getAsString().equalsIgnoreCase(id)) return record;
        }
        return null;
    }

    /** The app's codes for where a check-in is: 0 office, 1 retailer, 2 DSD, 3 distributor, 4 SF, 5 prospect. */
    static String where(JsonObject office, String type) {
        if (office != null) return "0";
        if ("Prospect".equals(type)) return "5";
        if ("LB0001".equals(type)) return "2";
        if ("LB0002".equals(type) || "LB0003".equals(type)) return "3";
        if ("LB0004".equals(type)) return "4";
        return "1";
    }

    static String first(String... values) {
        for (String value : values) if (value != null && !value.isEmpty()) return value;
        return null;
    }
}
