package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stands in for the target, scheme and performance services of MobileService.asmx (part P09):
 * a dealer's scheme invoices of a year and FOC scheme achievements of a month are listed from
 * what is stored (stubs/server/data/schemeInvoices.json, schemeAchievements.json, or added);
 * the retailer schemes (retailerSchemes) are answered as the HTML page the scheme screen shows;
 * the performance of the ASMs under the asking user (asmPerformance, rmId = its UserId) with their BPs;
 * the primary or secondary targets of a product (primaryTargets, secondaryTargets) with their totals;
 * the month's new-retailer-opening target and the outlets' primary targets as saved (retailerOpeningTargets,
 * primaryTargetOutlets, primaryTargetEntries); a retailer's incentive slabs (incentiveSlabs); a dealer's
 * target against achievement of a year by product and quarter (retailerProgress) and by quarter and month
 * (annualTargets).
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
        stub.lists("ViewRetailerCreationTargetForMonthly", "retailerOpeningTargets", "dealerList");
        stub.saves("AddRetailerCreationTargetForMonthly", "retailerOpeningTargets");
        stub.lists("ViewDistributorListNew", "primaryTargetOutlets", "List");
        stub.saves("AddPrimaryTargetRequest", "primaryTargetEntries");
        stub.lists("QuameTecSlabView", "incentiveSlabs", "QuameTecSlabViewDetails");
        stub.on("viewRetailerProgress", call -> dealerYear(stub, call, "retailerProgress"));
        stub.on("DealerAnnualTarget", call -> dealerYear(stub, call, "annualTargets"));
        stub.on("ViewPrimaryTarget", call -> targets(stub, call, "primaryTargets"));
        stub.on("ViewSecondaryTarget", call -> targets(stub, call, "secondaryTargets"));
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

    /** The dealer's record of the year asked for, its fields beside the status. */
    private static JsonObject dealerYear(BackendStub stub, BackendStub.Call call, String collection) {
        for (JsonObject progress : stub.records(collection)) {
            if (progress.get("dealerCode").getAsString().equals(BackendStub.field(call.body, "dealerCode"))
                    && progress.get("Year").getAsString().equals(BackendStub.field(call.body, "Year"))) {
                JsonObject reply = BackendStub.res("1", "Success");
                for (String key : progress.keySet()) reply.add(key, progress.get(key));
                return reply;
            }
        }
        return BackendStub.res("0", "No progress found");
    }

    /** The targets of the product asked for, with the sums of target and achieved. */
    private static JsonObject targets(BackendStub stub, BackendStub.Call call, String collection) {
        JsonArray rows = new JsonArray();
        long target = 0, achieved = 0;
        for (JsonObject row : stub.records(collection)) {
            if (!row.get("productCode").getAsString().equals(BackendStub.field(call.body, "productcategory"))) continue;
            rows.add(row);
            target += Long.parseLong(row.get("traget").getAsString());
            achieved += Long.parseLong(row.get("achieved").getAsString());
        }
        JsonObject reply = rows.size() > 0 ? BackendStub.res("1", "Success") : BackendStub.res("0", "No target found");
        reply.addProperty("Totaltarget", String.valueOf(target));
        reply.addProperty("TotalAchived", String.valueOf(achieved));
        reply.add("quantityModelArrayList", rows);
        return reply;
    }
}
