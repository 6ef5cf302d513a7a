package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Leads, orders and sales executives (part P11, the LMS of MobileService.asmx): a lead's status
 * history ("leadHistory", seeded from data/leadHistory.json).
 */
class P11Endpoints {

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
    }
}
