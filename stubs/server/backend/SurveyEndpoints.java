package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Surveys: appliance (SCA), RO and vacuum-cleaner surveys are stored with the day they
 * were taken ("scaSurveys", "roSurveys", "vcSurveys"); the view calls list the user's surveys of
 * the day asked for (VisitDate yyyy/MM/dd), under the key each screen reads. Dealer and DSD surveys
 * ("dealerSurveys", "dsdSurveys") are taken of the seeded partners (dealers LB0002, DSDs LB0001):
 * the survey list offers those the user has not surveyed yet (with the day each was created), the surveyed lists those they have
 * (with the partner's name, mobile and address, and the day surveyed).
 */
class SurveyEndpoints {

    static void register(final BackendStub stub) {
        survey(stub, "saveSCASurveyNew", "viewSCASurveyedNew", "scaSurveys", "scaSurveyList", "createdOn", "yyyy-MM-dd");
        survey(stub, "SaveROSurvey", "viewROSurvey", "roSurveys", "DSDSurveyList", "creationDate", "yyyy-MM-dd hh:mm");
        survey(stub, "saveVCSurvey", "viewVCSurveyed", "vcSurveys", "vacuumCleanerList", "createdOn", "yyyy-MM-dd");

        stub.on("dealermastersurveylist", call -> {
            boolean dsd = "survey_dsd".equals(BackendStub.field(call.body, "outletType"));
            JsonArray outlets = new JsonArray();
            for (JsonElement element : BackendStub.seed("partners").getAsJsonArray()) {
                JsonObject partner = element.getAsJsonObject();
                String code = partner.get("code").getAsString();
                if (!partner.get("bpType").getAsString().equals(dsd ? "LB0001" : "LB0002")
                        || surveyed(stub, call, dsd ? "dsdSurveys" : "dealerSurveys").containsKey(code)) continue;
                JsonObject outlet = new JsonObject();
                outlet.addProperty("Dealer_Id", code);
                outlet.add("RetailOutletName", partner.get("name"));
                outlet.add("Dealer_AddressLine1", partner.get("address1"));
                outlet.add("Dealer_City", partner.get("city"));
                outlet.add("Dealer_State", partner.get("state"));
                outlet.add("Dealer_Pincode", partner.get("pincode"));
                outlet.add("Mobile", partner.get("mobile"));
                outlet.add("Created_Date", partner.get("createdOn"));
                outlets.add(outlet);
            }
            JsonObject reply = BackendStub.res("1", outlets.size() + " outlet(s)");
            reply.add("dealerSurvey", outlets);
            return reply;
        });
        stub.on("dealersurveyinformation", call -> keep(stub, call, call.body.getAsJsonObject("dealersurvey"), "DealerId", "dealerSurveys"));
        stub.on("DSDSurveyInsert", call -> keep(stub, call, call.body, "DSD_Code", "dsdSurveys"));
        stub.saves("BPSFSurveyInsert", "sfSurveys");
        // a service franchise's call summary: its partner and the service cases on record (crm.json)
        stub.on("getBPCrmSummary", call -> {
            JsonObject summary = new JsonObject();
            summary.addProperty("BPCode", BackendStub.field(call.body, "BPCode"));
            int cases = 0;
            for (JsonElement record : BackendStub.seed("crm").getAsJsonArray()) {
                if ("service".equals(BackendStub.field(record.getAsJsonObject(), "kind"))) cases++;
            }
            for (String key : new String[]{"TotalCase", "SrvCount", "EngCount", "IPCount"}) summary.addProperty(key, String.valueOf(cases));
            summary.addProperty("InstCount", "0");
            summary.addProperty("CaseCountMorethan48", "0");
            JsonObject reply = BackendStub.res("1", "");
            reply.add("BPCall", summary);
            return reply;
        });
        stub.on("DealerSurveyedList", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject survey : surveyed(stub, call, "dealerSurveys").values()) {
                JsonObject item = survey.deepCopy();
                JsonArray lines = new JsonArray();
                for (JsonElement line : survey.getAsJsonArray("dealersurveylines")) {
                    JsonObject copy = line.getAsJsonObject().deepCopy();
                    // the line's product (PrdCategory, the id in the user's product list) by name
                    for (JsonElement product : call.user.getAsJsonObject("data").getAsJsonObject("Employeedata").getAsJsonArray("productList")) {
                        if (product.getAsJsonObject().get("id").getAsString().equals(BackendStub.field(copy, "PrdCategory"))) copy.add("PrdName", product.getAsJsonObject().get("productName"));
                    }
                    // the surveyed list says yes/no where the survey sent 1/0
                    if (copy.has("KentAsBestBrand")) copy.addProperty("KentAsBestBrand", copy.get("KentAsBestBrand").getAsInt() == 1);
                    lines.add(copy);
                }
                item.add("listSurveyedLines", lines);
                list.add(item);
            }
            JsonObject reply = BackendStub.res("1", list.size() + " survey(s)");
            reply.add("listDealerSurveyed", list);
            return reply;
        });
        stub.on("DsdSurveyedList", call -> {
            JsonArray list = new JsonArray();
            surveyed(stub, call, "dsdSurveys").values().forEach(list::add);
            JsonObject reply = BackendStub.res("1", list.size() + " survey(s)");
            reply.add("DSDSurveyedList", list);
            return reply;
        });
    }

    /** Keeps a dealer's or DSD's survey, with the user and the partner's name; one survey per partner. */
    private static JsonObject keep(BackendStub stub, BackendStub.Call call, JsonObject survey, String codeKey, String collection) {
        String code = BackendStub.field(survey, codeKey);
        if (code == null || surveyed(stub, call, collection).containsKey(code)) return BackendStub.res("0", "This outlet is already surveyed");
        JsonObject record = survey.deepCopy();
        record.remove(BackendStub.authKey(record));
        record.add("_user", call.user.get("uid"));
        for (JsonElement partner : BackendStub.seed("partners").getAsJsonArray()) {
            if (code.equals(partner.getAsJsonObject().get("code").getAsString())) {
                // the partner's name, mobile and address under the names of the DSD and the dealer lists
                for (String[] names : new String[][]{{"name", "Name", "DealerName"}, {"mobile", "Mobile", "Mobile"}, {"address1", "DsdAddress", "DealerAddress"},
                        {"city", "City", "Dealer_City"}, {"state", "State", "Dealer_State"}, {"pincode", "PinCode", "Dealer_Pincode"}}) {
                    record.add(names[1], partner.getAsJsonObject().get(names[0]));
                    record.add(names[2], partner.getAsJsonObject().get(names[0]));
                }
            }
        }
        record.addProperty("CreatedOn", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date()));
        stub.add(collection, record);
        return BackendStub.res("1", "Survey saved successfully");
    }

    /** The user's surveys of the collection by partner code. */
    private static Map<String, JsonObject> surveyed(BackendStub stub, BackendStub.Call call, String collection) {
        Map<String, JsonObject> found = new LinkedHashMap<>();
        for (JsonObject record : stub.records(collection)) {
            if (record.get("_user").equals(call.user.get("uid"))) {
                found.put(BackendStub.field(record, record.has("DSD_Code") ? "DSD_Code" : "DealerId"), record);
            }
        }
        return found;
    }

    /** The server stamps each survey with the day it was taken (dateKey, in the format the list shows). */
    private static void survey(final BackendStub stub, String save, String view, final String collection, final String replyKey, String dateKey, String dateFormat) {
        stub.on(save, call -> {
            JsonObject record = call.body.deepCopy();
            record.remove(BackendStub.authKey(record));
            record.add("_user", call.user.get("uid"));
            record.addProperty("_day", new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date()));
            record.addProperty(dateKey, new SimpleDateFormat(dateFormat, Locale.US).format(new Date()));
            stub.add(collection, record);
            return BackendStub.res("1", "Survey saved successfully");
        });
        stub.on(view, call -> {
            String day = BackendStub.field(call.body, "VisitDate");
            JsonArray found = new JsonArray();
            for (JsonObject record : stub.records(collection)) {
                if (record.get("_user").equals(call.user.get("uid")) && (day == null || day.equals(record.get("_day").getAsString()))) {
                    found.add(record);
                }
            }
            JsonObject reply = BackendStub.res("1", found.size() > 0 ? found.size() + " survey(s)" : "No survey found");
            reply.add(replyKey, found);
            return reply;
        });
    }
}
