package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Stands in for the retailer, distributor and business-partner services of MobileService.asmx:
 * adding and updating a retailer (AddDealerKent, UpdateDealerDetails), the retailer
 * lists and searches, the partner lists (ViewDistributorList), a partner's location update
 * (UpdateDistributor) and the signage / POP request (signageRequest). Retailers are kept in
 * collection "retailers", partners in "partners" (seeded from partners.json), requests in "signage".
 */
class RetailerEndpoints {

    static final int PAGE = 10;

    static void register(final BackendStub stub) {
        stub.on("AddDealerKent", call -> saveRetailer(stub, call));
        stub.on("UpdateDealerDetails", call -> saveRetailer(stub, call));
        for (String action : new String[]{"ViewDealerList", "VerifiedDealerList", "NonVerifyDealerList",
                "SearchDealerKent", "SearchVerifiedDealer", "SearchNonVerifiedDealerKent"}) {
            stub.on(action, call -> listRetailers(stub, call));
        }
        stub.on("ViewDistributorList", call -> {
            String type = BackendStub.field(call.body, "Type");
            String filter = BackendStub.field(call.body, "Filter");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject partner : stub.records("partners")) {
                if ((blank(type) || type.equalsIgnoreCase(text(partner, "bpTypeCode")))
                        && (blank(filter) || contains(partner, filter, "bpName", "bpCode", "name", "code"))) found.add(partner);
            }
            sort(found, call, "bpName", "bpCode");
            JsonObject reply = BackendStub.res("1", found.size() + " record(s)");
            reply.add("data", page(found, call));
            return reply;
        });
        stub.on("UpdateDistributor", call -> {
            for (JsonObject partner : stub.records("partners")) {
                if (text(partner, "code").equalsIgnoreCase(BackendStub.field(call.body, "BPCode"))) {
                    partner.addProperty("latitude", BackendStub.field(call.body, "Lat"));
                    partner.addProperty("longitude", BackendStub.field(call.body, "Lng"));
                    return BackendStub.res("1", "Location updated successfully");
                }
            }
            return BackendStub.res("0", "No business partner with this code");
        });
        stub.on("signageRequest", call -> {
            JsonObject retailer = retailer(stub, BackendStub.field(call.body, "dealerCode"));
            if (retailer == null) return BackendStub.res("0", "No retailer with this code");
            JsonObject request = call.body.deepCopy();
            request.remove(BackendStub.authKey(request));
            stub.add("signage", request);
            JsonObject reply = BackendStub.res("1", "Request submitted");
            reply.addProperty("ispAvailable", !blank(text(retailer, "ispName")));
            reply.addProperty("ispname", text(retailer, "ispName"));
            reply.addProperty("sixMonthSales", blank(text(retailer, "sixMonthSales")) ? "0" : text(retailer, "sixMonthSales"));
            reply.addProperty("sixMonthPurchase", blank(text(retailer, "sixMonthPurchase")) ? "0" : text(retailer, "sixMonthPurchase"));
            JsonArray linked = new JsonArray();
            for (JsonElement product : array(retailer, "productsDealingIn")) {
                for (JsonElement distributor : array(product.getAsJsonObject(), "distributors")) {
                    JsonObject d = new JsonObject();
                    d.addProperty("distributorsCode", text(distributor.getAsJsonObject(), "code"));
                    d.addProperty("distributorsName", text(distributor.getAsJsonObject(), "name"));
                    linked.add(d);
                }
            }
            reply.add("linkedDistributors", linked);
            return reply;
        });
    }

    /**
     * A new retailer whose owner number is already a retailer of the user is refused with status 5
     * and the matches, unless the user chose to create it anyway (skipExisting "1"); otherwise it
     * is stored with a new code. An update (employeeCode = the retailer's code) replaces the stored
     * one. Status 2 carries the saved retailer back.
     */
    static JsonObject saveRetailer(BackendStub stub, BackendStub.Call call) {
        JsonObject dealer = call.body.deepCopy();
        dealer.remove(BackendStub.authKey(dealer));
        JsonObject old = retailer(stub, BackendStub.field(dealer, "employeeCode"));
        String owner = text(dealer, "ownerNumber");
        if (old == null && !"1".equals(text(dealer, "skipExisting")) && !blank(owner)) {
            JsonArray same = new JsonArray();
            for (JsonObject r : stub.records("retailers")) {
                if (owner.equals(text(r, "ownerNumber")) && r.get("_user").equals(call.user.get("uid"))) same.add(r);
            }
            if (same.size() > 0) {
                JsonObject reply = BackendStub.res("5", "A retailer with mobile number " + owner + " already exists");
                reply.add("DealerList", same);
                return reply;
            }
        }
        dealer.addProperty("dealerCode", old != null ? text(old, "dealerCode") : "R" + (1001 + stub.records("retailers").size()));
        dealer.addProperty("code", text(dealer, "dealerCode"));
        dealer.addProperty("dealerName", text(dealer, "retailerName"));
        dealer.addProperty("name", text(dealer, "retailerName"));
        dealer.addProperty("address1", text(dealer, "addressLine1"));
        dealer.addProperty("address2", text(dealer, "addressLine2"));
        dealer.addProperty("location", text(dealer, "retailerLocation"));
        dealer.addProperty("category", text(dealer, "retailerType"));
        dealer.addProperty("mobile", blank(owner) ? text(dealer, "managerNumber") : owner);
        dealer.addProperty("focused", old != null ? text(old, "focused") : "No");
        dealer.addProperty("status", "1".equals(text(dealer, "verifiedFlag")) || old != null && "Verified".equals(text(old, "status")) ? "Verified" : "Unverified");
        dealer.addProperty("createdOn", old != null ? text(old, "createdOn") : new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        dealer.add("_user", call.user.get("uid"));
        if (old != null) stub.records("retailers").remove(old);
        stub.add("retailers", dealer);
        JsonObject reply = BackendStub.res("2", old != null ? "Retailer updated successfully" : "Retailer added successfully");
        reply.add("Dealer", dealer);
        return reply;
    }

    /** The user's retailers of the list the action names, searched by DealerName, sorted and paged. */
    static JsonObject listRetailers(BackendStub stub, BackendStub.Call call) {
        String action = call.action.toLowerCase();
        String search = BackendStub.field(call.body, "DealerName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : stub.records("retailers")) {
            if (!r.get("_user").equals(call.user.get("uid"))) continue;
            if (action.contains("nonverif") && "Verified".equals(text(r, "status"))) continue;
            if (action.contains("searchverified") || action.equals("verifieddealerlist")) {
                if (!"Verified".equals(text(r, "status"))) continue;
            }
            if (!blank(search) && !contains(r, search, "dealerName", "dealerCode", "ownerNumber")) continue;
            found.add(r);
        }
        sort(found, call, "dealerName", "dealerCode");
        JsonObject list = new JsonObject();
        list.add("Dealers", page(found, call));
        JsonObject reply = BackendStub.res("1", found.size() + " record(s)");
        reply.add("DealerList", list);
        return reply;
    }

    /** Sort ids of the list screens: 13 by name, 16 by code, 15 newest first; others keep the order. */
    static void sort(List<JsonObject> list, BackendStub.Call call, String name, String code) {
        String sortBy = BackendStub.field(call.body, "sortBy");
        if ("13".equals(sortBy)) list.sort(Comparator.comparing(r -> text(r, name).toLowerCase()));
        if ("16".equals(sortBy)) list.sort(Comparator.comparing(r -> text(r, code)));
        if ("15".equals(sortBy)) list.sort(Comparator.comparing((JsonObject r) -> text(r, code)).reversed());
    }

    static JsonArray page(List<JsonObject> list, BackendStub.Call call) {
        String index = BackendStub.field(call.body, "pageIndex");
        if (index == null) index = BackendStub.field(call.body, "page");
        int from = (index == null ? 0 : Integer.parseInt(index)) * PAGE;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + PAGE); i++) page.add(list.get(i));
        return page;
    }

    static JsonObject retailer(BackendStub stub, String code) {
        for (JsonObject r : stub.records("retailers")) {
            if (code != null && code.equalsIgnoreCase(text(r, "dealerCode"))) return r;
        }
        return null;
    }

    static boolean contains(JsonObject record, String text, String... fields) {
        for (String f : fields) if (text(record, f).toLowerCase().contains(text.trim().toLowerCase())) return true;
        return false;
    }

    static JsonArray array(JsonObject object, String name) {
        return object.has(name) && object.get(name).isJsonArray() ? object.getAsJsonArray(name) : new JsonArray();
    }

    static String text(JsonObject object, String name) {
        String value = BackendStub.field(object, name);
        return value == null ? "" : value;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
