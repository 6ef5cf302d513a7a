package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Visits: check-in and check-out at offices, retailers, DSDs and distributors. A user
 * has at most one open check-in ("visits"); every check-out closes it and is kept in "checkouts".
 * Offices come from data/offices.json, each with its distance from the position the list is asked from.
 */
class VisitEndpoints {

    static void register(final BackendStub stub) {
        stub.on("OfficeList", call -> {
            JsonArray offices = new JsonArray();
            for (JsonObject office : stub.records("offices")) {
                JsonObject row = office.deepCopy();
                row.addProperty("distance", String.format(java.util.Locale.US, "%.1f", km(BackendStub.field(call.body, "slat"),
                        BackendStub.field(call.body, "slong"), BackendStub.field(office, "latitude"), BackendStub.field(office, "longitude"))));
                offices.add(row);
            }
            JsonObject reply = BackendStub.res("1", offices.size() + " record(s)");
            reply.add("OfficeGetList", offices);
            return reply;
        });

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
                String dealerId = open.get("DealerId").getAsString(), where = where(stub, open);
                reply.addProperty("CheckInWhere", where);
                reply.add("CheckedInId", open.get("Id"));
                reply.add("Dealer", partner(stub, where, dealerId));
                if ("5".equals(where)) reply.add("Prospect", prospect(stub, dealerId));
            }
            return reply;
        };
        stub.on("CheckInCheck", checkInCheck);
        // the auto check-in screen (ValdaTorFragment) asks the same under its own name
        stub.on("ViewAlreadyCheckingList", checkInCheck);

        // a DSD's or distributor's visit: its open check-in, its partner and this month's products (those of its category)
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
            JsonObject partner = find(stub, "partners", bpCode);
            reply.add("CurrentMonthSales", products(stub, partner != null ? BackendStub.field(partner, "category") : null, "ProductName"));
            JsonArray list = new JsonArray();
            list.add(reply);
            return list;
        };
        stub.on("getExistingBPSale", bpSale);
        stub.on("getBPSale", bpSale);

        // a service franchisee's existing details: its engineers (data/sfEngineers.json)
        stub.on("getSfData", call -> {
            String bpCode = BackendStub.field(call.body, "BpCode");
            JsonArray engineers = new JsonArray();
            for (JsonObject engineer : stub.records("sfEngineers")) {
                if (engineer.get("bpCode").getAsString().equalsIgnoreCase(bpCode)) engineers.add(engineer);
            }
            JsonObject reply = BackendStub.res("1", "");
            reply.add("EngineerMaster", engineers);
            return reply;
        });

        // a retailer's visit: whether it is checked in, the retailer, and the month's report rows per product
        stub.on("getExistingDealerByCheckIn", call -> {
            String retailerCode = BackendStub.field(call.body, "RetailerCode");
            JsonObject reply = BackendStub.res("1", "");
            reply.addProperty("isCheckIn", open(stub, call, retailerCode) != null ? "1" : "0");
            JsonObject stored = RetailerEndpoints.retailer(stub, retailerCode);
            JsonObject dealer = stored != null ? stored.deepCopy() : new JsonObject();
            dealer.addProperty("retailerCode", retailerCode);
            JsonArray dealers = new JsonArray();
            dealers.add(dealer);
            reply.add("Dealer", dealers);
            JsonObject report = new JsonObject();
            report.add("VisitReports", products(stub, null, "ProductId", "ProductCode"));
            report.add("StockList", products(stub, null, "ProductKey", "ProductCode"));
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
            close(stub, call, open);
            return BackendStub.res("1", "true".equals(BackendStub.field(call.body, "isSkipData")) ? "Visit skipped" : "Checked out successfully");
        };
        for (String action : new String[]{"AddCheckOutOffice", "AddCheckOutOfficeAlrifen", "AddBPSalesData",
                "AddBPSalesDataAlriFen", "AddDealerSales", "AddDealerSalesAlrifen", "sfCheckout", "ProspectChecking"}) {
            stub.on(action, checkOut);
        }
    }

    /** One row per product of the dropdown masters (of the category, when one is given): its name, code or id under each key. */
    static JsonArray products(BackendStub stub, String category, String... keys) {
        JsonArray rows = new JsonArray();
        for (JsonElement product : BackendStub.seed("DropDownService").getAsJsonObject().getAsJsonArray("products")) {
            if (category != null && !category.equals(BackendStub.field(product.getAsJsonObject(), "category"))) continue;
            JsonObject row = new JsonObject();
            for (String key : keys) row.add(key, product.getAsJsonObject().get(key.equals("ProductName") ? "productName" : key.equals("ProductCode") ? "code" : "id"));
            row.addProperty("EditFlag", 1);
            rows.add(row);
        }
        return rows;
    }

    /**
     * Closes the open check-in and keeps what the check-out sent (less Authentication) in "checkouts", with the time
     * it was closed (CheckOutTime, yyyy-MM-dd HH:mm:ss as a check-in's DateTime), which the reports show.
     */
    static void close(BackendStub stub, BackendStub.Call call, JsonObject open) {
        open.addProperty("Open", false);
        JsonObject record = call.body.deepCopy();
        record.remove(BackendStub.authKey(record));
        record.addProperty("Action", call.action);
        record.addProperty("CheckOutTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        record.add("VisitId", open.get("Id"));
        record.add("_user", call.user.get("uid"));
        stub.add("checkouts", record);
    }

    /** The user's open check-in, at the given party if one is named. */
    static JsonObject open(BackendStub stub, BackendStub.Call call, String dealerId) {
        for (JsonObject visit : stub.records("visits")) {
            if (visit.get("_user").equals(call.user.get("uid")) && visit.get("Open").getAsBoolean()
                    && (dealerId == null || dealerId.equalsIgnoreCase(visit.get("DealerId").getAsString()))) return visit;
        }
        return null;
    }

    /** The record of the collection whose id (Id, dealerId, bpCode, Cust_id, prospectCode or dealerCode) is the given one. */
    static JsonObject find(BackendStub stub, String collection, String id) {
        for (JsonObject record : stub.records(collection)) {
            String key = first(BackendStub.field(record, "Id"), BackendStub.field(record, "dealerId"), BackendStub.field(record, "bpCode"),
                    BackendStub.field(record, "Cust_id"), BackendStub.field(record, "prospectCode"), BackendStub.field(record, "dealerCode"));
            if (key != null && key.equalsIgnoreCase(id)) return record;
        }
        return null;
    }

    /**
     * The app's codes for where a check-in is: 0 office, 1 retailer, 2 DSD, 3 distributor, 4 SF, 5 prospect,
     * 8 a modern-trade retailer (channel "MT": its visit goes on to the dealer invoice), 9 customer.
     */
    static String where(BackendStub stub, JsonObject open) {
        String type = BackendStub.field(open, "CheckinType"), id = BackendStub.field(open, "DealerId");
        if (find(stub, "offices", id) != null) return "0";
        if (find(stub, "customerVisits", id) != null) return "9";
        if ("Prospect".equals(type)) return "5";
        if ("LB0001".equals(type)) return "2";
        if ("LB0002".equals(type) || "LB0003".equals(type)) return "3";
        if ("LB0004".equals(type)) return "4";
        JsonObject retailer = find(stub, "retailers", id);
        return retailer != null && "MT".equals(BackendStub.field(retailer, "channel")) ? "8" : "1";
    }

    /** The open visit's partner as the app reads a Dealer: its id, name, address lines and place, cityName and stateName (a DSD's or distributor's type and products too). */
    static JsonObject partner(BackendStub stub, String where, String id) {
        JsonObject dealer = new JsonObject();
        JsonObject record = find(stub, "0".equals(where) ? "offices" : "9".equals(where) ? "customerVisits"
                : "1".equals(where) || "8".equals(where) ? "retailers" : "partners", id);
        if (record != null && !"9".equals(where)) dealer = record.deepCopy();
        if (record != null && "9".equals(where)) {
            dealer.add("name", record.get("CustomerName"));
            dealer.add("address", record.get("AddressLine1"));
            dealer.add("city", record.get("CityName"));
        }
        if (record != null && record.has("bpCode")) {
            dealer.add("name", record.get("bpName"));
            dealer.add("dealerName", record.get("bpName"));
            dealer.add("mobileNumber", record.get("mobile"));
            dealer.add("pinCode", record.get("pincode"));
            dealer.add("contactPerson", record.get("contactPersonName"));
            dealer.add("type", record.get("bpType"));
            dealer.add("businessType", record.get("bpType"));
            JsonArray dealing = new JsonArray();
            for (JsonElement product : products(stub, BackendStub.field(record, "category"), "ProductName", "ProductId")) {
                JsonObject one = new JsonObject();
                one.add("productName", product.getAsJsonObject().get("ProductName"));
                one.add("productId", product.getAsJsonObject().get("ProductId"));
                dealing.add(one);
            }
            dealer.add("productsDealingIn", dealing);
        }
        if (!dealer.has("address")) dealer.addProperty("address", BackendStub.field(dealer, "address1"));
        place(dealer, dealer);
        dealer.addProperty("dealerId", id);
        dealer.addProperty("dealerCode", id);
        return dealer;
    }

    /** Sets the Dealer's cityName and stateName from the record's (an address keeps them as city and state, or under those names). */
    static void place(JsonObject dealer, JsonObject from) {
        dealer.addProperty("cityName", first(BackendStub.field(from, "cityName"), BackendStub.field(from, "city")));
        dealer.addProperty("stateName", first(BackendStub.field(from, "stateName"), BackendStub.field(from, "state")));
    }

    /** A prospect as the visit menu reads it: its name and its address. */
    static JsonObject prospect(BackendStub stub, String code) {
        JsonObject prospect = find(stub, "prospects", code);
        prospect = prospect != null ? prospect.deepCopy() : new JsonObject();
        JsonObject common = prospect.has("commonFields") ? prospect.getAsJsonObject("commonFields") : new JsonObject();
        JsonObject address = common.has("address") ? common.getAsJsonObject("address") : new JsonObject(), detail = new JsonObject();
        prospect.addProperty("name", BackendStub.field(common, "businessName"));
        detail.addProperty("address", BackendStub.field(address, "address1"));
        detail.addProperty("shopAddress", BackendStub.field(address, "address1"));
        prospect.add("addressDetail", detail);
        return prospect;
    }

    /** Kilometres between two positions; an unknown position counts as 0, 0. */
    static double km(String lat1, String lng1, String lat2, String lng2) {
        return TrackingEndpoints.metres(number(lat1), number(lng1), number(lat2), number(lng2)) / 1000;
    }

    static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException unknown) {
            return 0;
        }
    }

    static String first(String... values) {
        for (String value : values) if (value != null && !value.isEmpty()) return value;
        return null;
    }
}
