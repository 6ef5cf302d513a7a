package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Stands in for the prospect services of MobileService.asmx: saving or editing a prospect of each type
 * (RetailerProspect, AddProsDsd_Distributor, AddPros_SF, SendCustomerProspets), the prospect list
 * (ViewProspect; each save also goes in the history that LMSLeadHistory lists, collection "leadHistory"),
 * an LMS prospect opened (UpdateLmsSeen), the prospect report (ProspectStatusWiseReport) and the look-ups of a service call's
 * CRM id or an LMS lead (GetServiceCRMDATA, GetLMSCRMDATA; records in data/crm.json).
 */
class ProspectEndpoints {

    /** The app's status radios, in order: the list filter sends their position + 1. */
    static final String[] STATUS = {"Hot", "Warm", "Cold"};

    static void register(final BackendStub stub) {
        for (String action : new String[]{"RetailerProspect", "AddProsDsd_Distributor", "AddPros_SF", "SendCustomerProspets"}) {
            stub.on(action, call -> save(stub, call));
        }
        stub.on("ViewProspect", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : mine(stub, call)) {
                if (wanted(p, call.body)) found.add(p);
            }
            String sort = text(call.body, "sortBy");
            Comparator<JsonObject> order = "2".equals(sort) ? Comparator.comparing(p -> text(common(p), "followupDate"))
                    : Comparator.comparing((JsonObject p) -> text(p, "createdOn")).reversed();
            if ("4".equals(sort)) order = Comparator.comparingDouble(p -> distance(p, call.body));
            found.sort(order);
            int page = Integer.parseInt(text(call.body, "page").isEmpty() ? "0" : text(call.body, "page"));
            JsonArray list = new JsonArray();
            for (int i = page * PAGE; i < Math.min(found.size(), (page + 1) * PAGE); i++) {
                // the list reads isLms and seen (the "LMS" label, the unseen marker), the opened prospect isLmsLead and
                // lmsSeen: "1" for a prospect tied to an LMS lead by its lead id, seen once UpdateLmsSeen recorded it
                JsonObject row = found.get(i).deepCopy();
                String lms = text(row, "leadId").isEmpty() && text(row, "lmsLeadId").isEmpty() ? "0" : "1";
                row.addProperty("isLms", lms);
                row.addProperty("isLmsLead", lms);
                row.addProperty("lmsSeen", row.has("lmsSeen") && row.get("lmsSeen").getAsBoolean());
                row.add("seen", row.get("lmsSeen"));
                list.add(row);
            }
            JsonObject reply = list.size() > 0 ? BackendStub.res("1", list.size() + " prospect(s)") : BackendStub.res("0", "No prospect found");
            reply.add("ProspectsList", list);
            return reply;
        });
        stub.on("ProspectStatusWiseReport", call -> {
            JsonObject count = new JsonObject();
            count.addProperty("userID", call.user.get("uid").getAsString());
            count.addProperty("userName", call.user.getAsJsonObject("data").getAsJsonObject("Employeedata").get("name").getAsString());
            for (String s : new String[]{"allocated", "waiting", "lost", "success"}) count.addProperty(s, "0");
            for (JsonObject p : mine(stub, call)) {
                String s = text(p, "leadStatus").toLowerCase();
                String key = Arrays.asList("waiting", "lost", "success").contains(s) ? s : "allocated";
                count.addProperty(key, String.valueOf(count.get(key).getAsInt() + 1));
            }
            JsonObject reply = BackendStub.res("1", "Success");
            JsonArray headers = new JsonArray();
            for (String h : new String[]{"Allocated", "Waiting", "Lost", "Success"}) {
                JsonObject header = new JsonObject();
                header.addProperty("header", h);
                headers.add(header);
            }
            reply.add("leadStatus", headers);
            JsonArray counts = new JsonArray();
            counts.add(count);
            reply.add("leadCount", counts);
            JsonArray names = new JsonArray();
            names.add(count.get("userName"));
            reply.add("userNames", names);
            return reply;
        });
        // an opened LMS prospect (ProspectsId is its code) is kept as seen
        stub.on("UpdateLmsSeen", call -> {
            for (JsonObject p : mine(stub, call)) {
                if (text(p, "prospectCode").equals(text(call.body, "ProspectsId"))) {
                    p.addProperty("lmsSeen", Boolean.parseBoolean(text(call.body, "hasSeen")));
                    return BackendStub.res("1", "Seen updated");
                }
            }
            return BackendStub.res("0", "No prospect found");
        });
        stub.on("GetServiceCRMDATA", call -> lookUp("service", text(call.body, "crmid")));
        stub.on("GetLMSCRMDATA", call -> lookUp("lms", text(call.body, "LMSid")));
    }

    static final int PAGE = 20;

    /** Stores the prospect (a known prospectCode of the user's replaces its record) and sends it back as saved. */
    private static JsonObject save(BackendStub stub, BackendStub.Call call) {
        JsonObject p = call.body.deepCopy();
        p.remove(BackendStub.authKey(p));
        p.add("_user", call.user.get("uid"));
        if (text(p, "prospectType").isEmpty()) p.addProperty("prospectType", text(p, "module"));
        if (text(p, "newLeadFlag").isEmpty()) p.addProperty("newLeadFlag", "0");
        // the list shows the business name as the store's, the contact person as a customer's name, the products by id
        if (text(common(p), "storeName").isEmpty()) common(p).addProperty("storeName", text(common(p), "businessName"));
        if (text(common(p), "customerName").isEmpty()) common(p).addProperty("customerName", text(common(p), "contactPerson"));
        for (JsonElement e : RetailerEndpoints.array(p, "interestedProducts")) {
            if (text(e.getAsJsonObject(), "productId").isEmpty()) e.getAsJsonObject().addProperty("productId", productId(e.getAsJsonObject()));
        }
        List<JsonObject> all = stub.records("prospects");
        JsonObject old = null;
        for (JsonObject q : mine(stub, call)) {
            if (!text(p, "prospectCode").isEmpty() && text(q, "prospectCode").equals(text(p, "prospectCode"))) old = q;
        }
        synchronized (stub) {
            if (old != null) {
                p.add("prospectId", old.get("prospectId"));
                all.set(all.indexOf(old), p);
            } else {
                p.addProperty("prospectId", String.valueOf(all.size() + 1));
                p.addProperty("prospectCode", "PRO" + (1000 + all.size() + 1));
                all.add(p);
            }
        }
        // its history (LMSLeadHistory lists it): each save with the status, the day and who saved it
        JsonObject history = new JsonObject();
        history.addProperty("prospectid", text(p, "prospectId"));
        history.addProperty("changedStatus", text(common(p), "status"));
        history.addProperty("modifiedDate", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
        history.add("modifiedBy", call.user.getAsJsonObject("data").getAsJsonObject("Employeedata").get("name"));
        stub.add("leadHistory", history);
        JsonObject reply = BackendStub.res("1", old != null ? "Prospect updated successfully" : "Prospect added successfully");
        JsonObject data = p.deepCopy();
        data.remove("_user");
        reply.add("data", data);
        return reply;
    }

    /** The master product's id by the product's code or name ("" when none is known). */
    private static String productId(JsonObject product) {
        for (JsonElement e : BackendStub.seed("DropDownService").getAsJsonObject().getAsJsonArray("products")) {
            JsonObject master = e.getAsJsonObject();
            if (text(master, "productCode").equalsIgnoreCase(text(product, "productCode"))
                    || text(master, "productName").equalsIgnoreCase(text(product, "productName"))) return text(master, "productId");
        }
        return "";
    }

    private static List<JsonObject> mine(BackendStub stub, BackendStub.Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : stub.records("prospects")) {
            if (p.get("_user").equals(call.user.get("uid"))) list.add(p);
        }
        return list;
    }

    /** The list's filters: type N is PROS000N, status N the Nth status radio, Search any name or code. */
    private static boolean wanted(JsonObject p, JsonObject request) {
        String type = text(request, "type"), status = text(request, "status"), search = text(request, "Search").toLowerCase();
        if (!type.isEmpty() && !text(p, "prospectType").equals("PROS000" + type)) return false;
        if (!status.isEmpty() && !text(common(p), "status").equalsIgnoreCase(STATUS[Integer.parseInt(status) - 1])) return false;
        String names = (text(common(p), "businessName") + " " + text(common(p), "contactPerson") + " " + text(p, "prospectCode")).toLowerCase();
        return search.isEmpty() || names.contains(search);
    }

    private static double distance(JsonObject p, JsonObject request) {
        JsonObject address = common(p).has("address") ? common(p).getAsJsonObject("address") : new JsonObject();
        try {
            return Math.hypot(Double.parseDouble(text(address, "latitude")) - Double.parseDouble(text(request, "slat")),
                    Double.parseDouble(text(address, "longitude")) - Double.parseDouble(text(request, "slong")));
        } catch (NumberFormatException unknown) {
            return Double.MAX_VALUE;
        }
    }

    /** A record of data/crm.json of the kind with the id, with the usual "res" status. */
    private static JsonObject lookUp(String kind, String id) {
        for (JsonElement e : BackendStub.seed("crm").getAsJsonArray()) {
            JsonObject record = e.getAsJsonObject();
            if (text(record, "kind").equals(kind) && text(record, "id").equalsIgnoreCase(id.trim())) {
                JsonObject reply = BackendStub.res("1", "Success");
                for (String key : record.keySet()) reply.add(key, record.get(key));
                return reply;
            }
        }
        return BackendStub.res("0", "No record found for " + id);
    }

    private static JsonObject common(JsonObject p) {
        return p.has("commonFields") && p.get("commonFields").isJsonObject() ? p.getAsJsonObject("commonFields") : new JsonObject();
    }

    private static String text(JsonObject object, String name) {
        String value = BackendStub.field(object, name);
        return value == null ? "" : value;
    }
}
