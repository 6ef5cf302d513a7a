package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Surveys (part P10): appliance (SCA), RO and vacuum-cleaner surveys are stored with the day they
 * were taken ("scaSurveys", "roSurveys", "vcSurveys"); the view calls list the user's surveys of
 * the day asked for (VisitDate yyyy/MM/dd), under the key each screen reads.
 */
class P10Endpoints {

    static void register(final BackendStub stub) {
        survey(stub, "saveSCASurveyNew", "viewSCASurveyedNew", "scaSurveys", "scaSurveyList");
        survey(stub, "SaveROSurvey", "viewROSurvey", "roSurveys", "DSDSurveyList");
        survey(stub, "saveVCSurvey", "viewVCSurveyed", "vcSurveys", "vacuumCleanerList");
    }

    private static void survey(final BackendStub stub, String save, String view, final String collection, final String replyKey) {
        stub.on(save, call -> {
            JsonObject record = call.body.deepCopy();
            record.remove(BackendStub.authKey(record));
            record.add("_user", call.user.get("uid"));
            record.addProperty("_day", new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date()));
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
