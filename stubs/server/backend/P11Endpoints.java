package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Leads, orders and sales executives (part P11, the LMS of MobileService.asmx): a lead's status
 * history ("leadHistory", seeded from data/leadHistory.json) and the lead summary report, counted
 * per assigned executive from the leads ("leads", seeded from data/leads.json); the leads by
 * status tab, one lead's detail, a status update (which adds to the history) and an assignment.
 */
class P11Endpoints {

    static final String[] STATUSES = {"New", "Waiting", "Follow Up", "Lost", "Success", "Rejected"};
    static JsonObject lead(BackendStub stub, String id) {
        for (JsonObject lead : stub.records("leads")) {
            if (id != null && id.equals(BackendStub.field(lead, "ProspectsId"))) return lead;
        }
        return null;
    }

    static final String[] COLUMNS = {"allocated", "waiting", "metCustomer", "lost", "success", "rejected"};

    static void register(final BackendStub stub) {
        stub.on("LMSLeadHistory", call -> {
            String id = BackendStub.field(call.body, "prospectid");
            JsonArray found = new JsonArray();
            for (JsonObject h : stub.records("leadHistory")) {
                if (id != null && id.equals(BackendStub.field(h, "prospectid"))) found.add(h);
            }
            JsonObject reply = found.size() > 0 ? BackendStub.res("1", "") : BackendStub.res("0", "No history found");
            reply.add("LMSLeadHistory", found);
            return reply;
        });

        stub.on("LMSProspectList", call -> {
            JsonObject reply = BackendStub.res("1", "");
            for (String tab : new String[]{"NEW", "WAITING", "FOLLOWUP", "CLOSED"}) reply.add("LMSProspectList" + tab, new JsonArray());
            for (JsonObject lead : stub.records("leads")) {
                String status = BackendStub.field(lead, "leadstatus");
                String tab = "New".equals(status) ? "NEW" : "Waiting".equals(status) ? "WAITING" : "Follow Up".equals(status) ? "FOLLOWUP" : "CLOSED";
                reply.getAsJsonArray("LMSProspectList" + tab).add(lead);
            }
            return reply;
        });

        stub.on("ViewLMSProspectDetail", call -> {
            JsonObject lead = lead(stub, BackendStub.field(call.body, "prospectid"));
            JsonObject reply = lead != null ? BackendStub.res("1", "") : BackendStub.res("0", "No lead found");
            JsonArray found = new JsonArray();
            if (lead != null) found.add(lead);
            reply.add("LMSProspectList", found);
            return reply;
        });

        // the new status is kept on the lead and written to its history under the user's name
        stub.on("UpdateLMSProspectDetail", call -> {
            JsonObject lead = lead(stub, BackendStub.field(call.body, "prospectid"));
            if (lead == null) return BackendStub.res("0", "No lead found");
            String status = BackendStub.field(call.body, "leadstatus");
            if (status != null && !status.isEmpty()) lead.addProperty("leadstatus", status);
            JsonObject history = new JsonObject();
            history.add("prospectid", lead.get("ProspectsId"));
            history.add("changedStatus", lead.get("leadstatus"));
            history.addProperty("modifiedDate", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
            history.add("modifiedBy", call.user.getAsJsonObject("data").getAsJsonObject("Employeedata").get("name"));
            stub.add("leadHistory", history);
            return BackendStub.res("1", "Lead status updated");
        });

        stub.on("AssignLMSToExecutive", call -> {
            JsonObject lead = lead(stub, BackendStub.field(call.body, "prospectid"));
            if (lead == null) return BackendStub.res("0", "No lead found");
            lead.addProperty("Assiginto", BackendStub.field(call.body, "UserId"));
            return BackendStub.res("1", "Lead assigned");
        });

        // a lead's status falls in one report column; leads with nobody assigned are counted apart
        stub.on("LMSLeadReport", call -> {
            String from = BackendStub.field(call.body, "fromDate"), to = BackendStub.field(call.body, "toDate");
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            int unassigned = 0;
            for (JsonObject lead : stub.records("leads")) {
                String date = BackendStub.field(lead, "leaddate");
                if (from != null && !from.isEmpty() && (date == null || date.compareTo(from) < 0 || date.compareTo(to) > 0)) continue;
                String who = BackendStub.field(lead, "Assiginto");
                if (who == null || who.isEmpty()) {
                    unassigned++;
                    continue;
                }
                JsonObject row = rows.computeIfAbsent(who, k -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("userID", k);
                    r.addProperty("userName", k);
                    for (String c : COLUMNS) r.addProperty(c, "0");
                    return r;
                });
                String column = COLUMNS[Math.max(0, Arrays.asList(STATUSES).indexOf(BackendStub.field(lead, "leadstatus")))];
                row.addProperty(column, String.valueOf(row.get(column).getAsInt() + 1));
            }
            JsonObject reply = BackendStub.res("1", "Success");
            JsonArray headers = new JsonArray(), counts = new JsonArray(), names = new JsonArray();
            for (String h : new String[]{"Allocated", "Waiting", "Met Customer", "Lost", "Success", "Rejected"}) {
                JsonObject header = new JsonObject();
                header.addProperty("header", h);
                headers.add(header);
            }
            for (JsonObject row : rows.values()) {
                counts.add(row);
                names.add(row.get("userName"));
            }
            reply.add("leadStatus", headers);
            reply.add("leadCount", counts);
            reply.add("userNames", names);
            reply.addProperty("unassignedCount", String.valueOf(unassigned));
            return reply;
        });
    }
}
