package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stands in for the target, scheme and performance services of MobileService.asmx (part P09):
 * a dealer's scheme invoices of a year and FOC scheme achievements of a month are listed from
 * what is stored (stubs/server/data/schemeInvoices.json, schemeAchievements.json, or added);
 * the retailer schemes (retailerSchemes) are answered as the HTML page the scheme screen shows;
 * the performance of the ASMs under the asking user (asmPerformance, rmId = its UserId) with their BPs.
 */
class P09Endpoints {

    static void register(final BackendStub stub) {
        stub.lists("getSchemePerformance", "schemeInvoices", "invoiceList");
        stub.lists("SchemeAchievementView", "schemeAchievements", "SchemeAchievementDetails");
        stub.on("rmperformance", call -> {
            JsonArray performances = new JsonArray();
            for (JsonObject asm : stub.records("asmPerformance")) {
                if (asm.get("rmId").getAsString().equals(BackendStub.field(call.body, "UserId"))) performances.add(asm);
            }
            JsonObject status = new JsonObject();
            status.addProperty("code", "1");
            status.addProperty("message", performances.size() + " record(s)");
            JsonObject reply = new JsonObject();
            reply.add("status", status);
            reply.add("performances", performances);
            return reply;
        });
        stub.on("viewQuameTec", call -> {
            StringBuilder html = new StringBuilder("<html><body>");
            for (JsonObject scheme : stub.records("retailerSchemes")) {
                html.append("<h3>").append(BackendStub.field(scheme, "title")).append("</h3><p>")
                        .append(BackendStub.field(scheme, "description")).append("</p>");
            }
            JsonObject reply = stub.records("retailerSchemes").isEmpty() ? BackendStub.res("0", "No scheme found") : BackendStub.res("1", "Success");
            reply.addProperty("HTMLText", html.append("</body></html>").toString());
            return reply;
        });
    }
}
