package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the target, scheme and performance services of MobileService.asmx:
 * a dealer's scheme invoices of a year and FOC scheme achievements of a month are listed from
 * what is stored (seeded from stubs/server/data/schemeInvoices.json, schemeAchievements.json), and a
 * dealer's claim of an FOC scheme (DealerSchemeApprove) marks it submitted with its image;
 * the retailer schemes (retailerSchemes) are answered as the HTML page the scheme screen shows;
 * the performance of the ASMs under the asking user (asmPerformance, rmId = its UserId) with their BPs, and
 * of the BPs under the asking ASM (asmCode = its UserId);
 * the primary or secondary targets of a product (primaryTargets, secondaryTargets) with their totals;
 * the month's new-retailer-opening target (retailerOpeningTargets); the outlets' primary and the dealers'
 * secondary targets by product category (primaryTargetOutlets, secondaryTargetDealers: a save makes the sent
 * quantities the outlet's entered targets and answers with the month's totals); a retailer's incentive slabs (incentiveSlabs); a dealer's
 * target against achievement of a year by product and quarter (retailerProgress) and by quarter and month
 * (annualTargets). Each collection is seeded from stubs/server/data/NAME.json for the seeded users.
 */
class TargetSchemeEndpoints {

    static void register(final BackendStub stub) {
        stub.lists("getSchemePerformance", "schemeInvoices", "invoiceList");
        stub.lists("SchemeAchievementView", "schemeAchievements", "SchemeAchievementDetails");
        stub.on("DealerSchemeApprove", call -> {
            for (JsonObject scheme : stub.records("schemeAchievements")) {
                boolean same = true;
                for (String key : new String[]{"TransactionId", "Month", "Year"}) {
                    same &= String.valueOf(BackendStub.field(scheme, key)).equals(String.valueOf(BackendStub.field(call.body, key)));
                }
                if (!same) continue;
                scheme.addProperty("isSubmitted", 1);
                scheme.addProperty("SchemeImage", BackendStub.field(call.body, "URL"));
                return BackendStub.res("1", "Scheme submitted successfully");
            }
            return BackendStub.res("0", "No scheme found");
        });
        stub.on("rmperformance", call -> {
            JsonArray performances = new JsonArray();
            for (JsonObject asm : stub.records("asmPerformance")) {
                if (asm.get("rmId").getAsString().equals(BackendStub.field(call.body, "UserId"))) performances.add(asm);
            }
            return performances(performances);
        });
        // the BPs of the asking ASM (its UserId is their ASM's asmCode)
        stub.on("asmsoperformance", call -> {
            JsonArray performances = new JsonArray();
            for (JsonObject asm : stub.records("asmPerformance")) {
                if (asm.get("asmCode").getAsString().equals(BackendStub.field(call.body, "UserId"))) performances.addAll(asm.getAsJsonArray("bpPerformances"));
            }
            return performances(performances);
        });
        stub.lists("ViewRetailerCreationTargetForMonthly", "retailerOpeningTargets", "dealerList");
        stub.saves("AddRetailerCreationTargetForMonthly", "retailerOpeningTargets");
        stub.lists("ViewDistributorListNew", "primaryTargetOutlets", "List");
        stub.on("AddPrimaryTargetRequest", call -> saveTargets(stub, call, "primaryTargetOutlets"));
        stub.on("AddSecondaryTargetRequest", call -> saveTargets(stub, call, "secondaryTargetDealers"));
        for (String action : new String[]{"ViewDealerListNEW", "SearchDealerKentNEW"}) {
            stub.on(action, call -> {
                JsonArray dealers = new JsonArray();
                String name = BackendStub.field(call.body, "dealerName");
                for (JsonObject dealer : stub.records("secondaryTargetDealers")) {
                    String user = BackendStub.field(dealer, "User_Id");
                    if ((user == null || user.equals(BackendStub.field(call.body, "userId")))
                            && (name == null || BackendStub.field(dealer, "Dealer_Name").toLowerCase().contains(name.toLowerCase()))) dealers.add(dealer);
                }
                JsonObject reply = totals(stub, "secondaryTargetDealers", dealers.size() + " dealer(s)");
                JsonObject list = new JsonObject();
                list.add("Dealers", dealers);
                reply.add("DealerList", list);
                return reply;
            });
        }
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

    private static JsonObject performances(JsonArray performances) {
        JsonObject status = new JsonObject();
        status.addProperty("code", "1");
        status.addProperty("message", performances.size() + " record(s)");
        JsonObject reply = new JsonObject();
        reply.add("status", status);
        reply.add("performances", performances);
        return reply;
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

    /** The sent quantities become the outlet's entered targets; the reply carries the new totals. */
    private static JsonObject saveTargets(BackendStub stub, BackendStub.Call call, String collection) {
        for (JsonObject outlet : stub.records(collection)) {
            if (!outlet.get("Dealer_Id").getAsString().equals(BackendStub.field(call.body, "Dealerid"))) continue;
            JsonArray targets = call.body.getAsJsonArray("quantityModelArrayList").deepCopy();
            for (JsonElement target : targets) {
                String quantity = BackendStub.field(target.getAsJsonObject(), "Quantity");
                target.getAsJsonObject().addProperty("IsEntered", quantity == null || quantity.isEmpty() ? "0" : "1");
            }
            outlet.add("ProducttargetList", targets);
            outlet.addProperty("IsEntered", "1");
            return totals(stub, collection, "Target saved successfully");
        }
        return BackendStub.res("0", "No outlet with this id");
    }

    /** The month's totals of the collection: the target, the partners, those entered and not, and each category's sum. */
    private static JsonObject totals(BackendStub stub, String collection, String message) {
        long month = 0;
        int entered = 0;
        Map<String, JsonObject> categories = new LinkedHashMap<>();
        for (JsonObject outlet : stub.records(collection)) {
            if ("1".equals(BackendStub.field(outlet, "IsEntered"))) entered++;
            for (JsonElement element : outlet.getAsJsonArray("ProducttargetList")) {
                JsonObject target = element.getAsJsonObject();
                String quantity = BackendStub.field(target, "Quantity");
                long value = quantity != null && quantity.matches("\\d+(\\.\\d+)?") ? (long) Double.parseDouble(quantity) : 0;
                month += value;
                JsonObject sum = categories.computeIfAbsent(BackendStub.field(target, "Productcode"), code -> {
                    JsonObject category = new JsonObject();
                    category.addProperty("Productcode", code);
                    category.addProperty("Productname", BackendStub.field(target, "Productname"));
                    category.addProperty("Quantity", "0");
                    return category;
                });
                sum.addProperty("Quantity", String.valueOf(Long.parseLong(sum.get("Quantity").getAsString()) + value));
            }
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("monthtraget", String.valueOf(month));
        detail.addProperty("totalpartner", String.valueOf(stub.records(collection).size()));
        detail.addProperty("enterned", String.valueOf(entered));
        detail.addProperty("unenterned", String.valueOf(stub.records(collection).size() - entered));
        JsonObject reply = BackendStub.res("1", message);
        reply.add("targetDetail", detail);
        JsonArray sums = new JsonArray();
        categories.values().forEach(sums::add);
        reply.add("ProductTotaltargetList", sums);
        return reply;
    }
}
