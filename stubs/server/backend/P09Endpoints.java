package backend;

import com.google.gson.JsonObject;

/**
 * Stands in for the target, scheme and performance services of MobileService.asmx (part P09):
 * a dealer's scheme invoices of a year and FOC scheme achievements of a month are listed from
 * what is stored (stubs/server/data/schemeInvoices.json, schemeAchievements.json, or added);
 * the retailer schemes (retailerSchemes) are answered as the HTML page the scheme screen shows.
 */
class P09Endpoints {

    static void register(final BackendStub stub) {
        stub.lists("getSchemePerformance", "schemeInvoices", "invoiceList");
        stub.lists("SchemeAchievementView", "schemeAchievements", "SchemeAchievementDetails");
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
