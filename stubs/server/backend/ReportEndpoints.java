package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Reports: the ISP sales review of a month, one row per ISP counting that month's ISP
 * invoices (seeded ispInvoices.json and those stored since) by status: 0 pending, 1 approved, 2 rejected, with their products' categories,
 * and for an RM the same per ASM reporting to them (the invoice's asmCode);
 * the daily report's remarks ("dailyRemarks"), its last seven days (each with its remarks) and a day's check-ins;
 * a user's daily visit report of a day from the check-ins (each with its kind, a prospect's with the prospect; the hours of the closed ones), with the remarks a supervisor sent on it ("reportRemarks"); the monthly report (purchase and sale
 * invoices of the month per distributor, a sale's under the dealer who made it, from SalesEndpoints' "purchases" and "sales"); the team list of the report screens (the seeded users) and the ASM/RM lists (the user and those
 * whose supervisor the user is); the ASM report of a date range (each partner's visits, those with an activity done, and the purchase and sale
 * quantities of the month it made) and the RM
 * report of a month (each team member's check-ins with an activity done, under the RM's product category) from the check-ins; yesterday's snapshot and the end-of-day
 * report, both from the check-ins the visit screens stored ("visits") and the seeded past ones
 * (pastVisits.json, dated relative to today). Each check-in's row names its partner (VisitEndpoints' records), its kind and, once
 * checked out, its check-out's time, activity and remarks (VisitEndpoints' "checkouts"); the end-of-day reports received ("endDayReports");
 * the retailer sales report of a month (purchase and sale quantities per product category).
 */
final class ReportEndpoints {

    static void register(BackendStub stub) {
        stub.on("GetUserList", call -> {
            JsonArray team = new JsonArray();
            for (JsonElement user : BackendStub.seed("users").getAsJsonArray()) {
                JsonObject employee = user.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("Employeedata"), row = new JsonObject();
                row.add("userName", employee.get("name"));
                row.add("userCode", employee.get("empcode"));
                row.add("userId", employee.get("userId"));
                team.add(row);
            }
            JsonObject reply = BackendStub.res("1", "");
            reply.add("data", team);
            return reply;
        });
        stub.on("YesterdaySnapShotReport", call -> {
            String date = BackendStub.field(call.body, "date").replace('/', '-');
            int day = 0, month = 0, active = 0, monthActive = 0, prospects = 0, firstDayOffice = 0;
            Map<String, Integer> byType = new LinkedHashMap<>();
            for (JsonObject visit : visits(stub, call, date.substring(0, 8))) {
                String where = VisitEndpoints.where(stub, visit);
                boolean done = active(stub, visit);
                month++;
                if (done) monthActive++;
                // office visits of the month's first day
                if ("0".equals(where) && BackendStub.field(visit, "DateTime").startsWith(date.substring(0, 8) + "01")) firstDayOffice++;
                if (!BackendStub.field(visit, "DateTime").startsWith(date)) continue;
                day++;
                if (done) active++;
                if ("5".equals(where)) prospects++;
                byType.merge(kind(BackendStub.field(visit, "CheckinType")), 1, Integer::sum);
            }
            JsonObject row = new JsonObject(), type = call.user.getAsJsonObject("data").getAsJsonObject("UserType");
            row.add("name", call.user.getAsJsonObject("data").getAsJsonObject("Employeedata").get("name"));
            row.add("id", call.user.getAsJsonObject("data").getAsJsonObject("Employeedata").get("empcode"));
            row.addProperty("visit", String.valueOf(day));
            row.addProperty("mtdTotalVisit", String.valueOf(month));
            row.addProperty("activity", String.valueOf(active));
            row.addProperty("mtdAc", String.valueOf(monthActive));
            row.addProperty("prospects", String.valueOf(prospects));
            row.addProperty("firstDayOfficeVisit", String.valueOf(firstDayOffice));
            row.addProperty("myDealer", String.valueOf(byType.getOrDefault("MyRetailers", 0)));
            row.addProperty("dsd", String.valueOf(byType.getOrDefault("DSDVisits", 0)));
            row.addProperty("dist", String.valueOf(byType.getOrDefault("DistributorVisits", 0)));
            row.addProperty("sf", String.valueOf(byType.getOrDefault("SFVisits", 0)));
            JsonObject reply = new JsonObject(), status = new JsonObject();
            status.addProperty("ResponseStatus", "1");
            reply.add("response", status);
            reply.addProperty("date", BackendStub.field(call.body, "date"));
            for (String[] right : new String[][]{{"dealerRight", "Retailer"}, {"dsdRight", "DSD"}, {"distRight", "Distributor"}, {"sfRight", "SF"}}) {
                reply.addProperty(right[0], type.has(right[1]) ? type.get(right[1]).getAsString() : "0");
            }
            JsonArray data = new JsonArray();
            if (day > 0) data.add(row);
            reply.add("data", data);
            return reply;
        });
        for (String action : new String[]{"View_ASMList", "View_RMList"}) {
            stub.on(action, call -> {
                List<JsonObject> rows = new ArrayList<>();
                String name = call.user.getAsJsonObject("data").getAsJsonObject("Employeedata").get("name").getAsString();
                for (JsonElement user : BackendStub.seed("users").getAsJsonArray()) {
                    JsonObject employee = user.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("Employeedata");
                    boolean self = name.equals(employee.get("name").getAsString());
                    if (!self && !name.equals(BackendStub.field(employee, "supervisor_Name"))) continue;
                    JsonObject row = new JsonObject();
                    row.add("EmployeeCode", employee.get("userId"));
                    row.add("Department", employee.get("department"));
                    row.add("Location", employee.get("location"));
                    row.add("name", employee.get("name"));
                    rows.add(self ? 0 : rows.size(), row);
                }
                JsonArray list = new JsonArray();
                rows.forEach(list::add);
                JsonObject reply = BackendStub.res("1", "");
                reply.add("List", list);
                return reply;
            });
        }
        stub.on("View_RMReport", call -> {
            String month = BackendStub.field(call.body, "year") + "-" + String.format("%02d", Integer.parseInt(BackendStub.field(call.body, "Month")));
            JsonArray details = new JsonArray();
            // the masters' category name of each product, by its code
            JsonObject masters = BackendStub.seed("DropDownService").getAsJsonObject();
            Map<String, String> names = new HashMap<>(), categoryOf = new HashMap<>();
            for (JsonElement category : masters.getAsJsonArray("productCategories")) names.put(BackendStub.field(category.getAsJsonObject(), "Id"), BackendStub.field(category.getAsJsonObject(), "PrdCategoryName"));
            for (JsonElement product : masters.getAsJsonArray("products")) categoryOf.put(BackendStub.field(product.getAsJsonObject(), "productCode"), names.get(BackendStub.field(product.getAsJsonObject(), "category")));
            Set<String> categories = new LinkedHashSet<>();
            for (JsonElement user : BackendStub.seed("users").getAsJsonArray()) {
                JsonObject employee = user.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("Employeedata"), row = new JsonObject();
                boolean asked = employee.get("userId").getAsString().equals(BackendStub.field(call.body, "UserId"));
                if (!asked && !call.user.getAsJsonObject("data").getAsJsonObject("Employeedata").get("name").getAsString().equals(BackendStub.field(employee, "supervisor_Name"))) continue;
                // the report's product category: the masters' categories of the products assigned to the RM asked for
                for (JsonElement assigned : asked && employee.has("assignedProducts") ? employee.getAsJsonArray("assignedProducts") : new JsonArray()) {
                    String name = categoryOf.get(BackendStub.field(assigned.getAsJsonObject(), "ProductCode"));
                    if (name != null) categories.add(name);
                }
                // the member's visits of the month with an activity done
                int visits = 0;
                for (JsonObject visit : visits(stub)) {
                    String time = BackendStub.field(visit, "DateTime");
                    if (visit.get("_user").equals(user.getAsJsonObject().get("uid")) && time != null && time.startsWith(month) && active(stub, visit)) visits++;
                }
                row.add("Asm_userid", employee.get("userId"));
                row.add("Location", employee.get("location"));
                row.add("Asm_Name", employee.get("name"));
                row.addProperty("NoOfActivities", String.valueOf(visits));
                details.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("productcategory", String.join(", ", categories));
            data.add("ASMDetails", details);
            for (String key : new String[]{"ASMMyRetailer", "ASMdsdDis", "ASMNewReatilerOpen"}) data.add(key, new JsonArray());
            JsonObject reply = BackendStub.res("1", "");
            reply.add("RMData", data);
            return reply;
        });
        stub.on("View_ASMReport", call -> {
            String uid = uid(BackendStub.field(call.body, "UserId")), from = BackendStub.field(call.body, "fromdate").replace('/', '-'), to = BackendStub.field(call.body, "todate").replace('/', '-');
            Map<String, Map<String, JsonObject>> sections = new LinkedHashMap<>();
            for (JsonObject visit : visits(stub)) {
                String day = BackendStub.field(visit, "DateTime");
                // a partner's visit only (VisitEndpoints' kinds 1-4, 8): not an office's, a prospect's or a customer's
                if (!visit.get("_user").getAsString().equals(uid) || day == null || day.compareTo(from) < 0 || day.substring(0, 10).compareTo(to) > 0
                        || !"12348".contains(VisitEndpoints.where(stub, visit))) continue;
                JsonObject row = sections.computeIfAbsent(kind(BackendStub.field(visit, "CheckinType")), k -> new LinkedHashMap<>())
                        .computeIfAbsent(BackendStub.field(visit, "DealerId"), id -> {
                            JsonObject r = new JsonObject();
                            r.addProperty("DealerId", id);
                            r.add("DealerName", partner(stub, visit).get("name"));
                            r.addProperty("NoofVisit", 0);
                            r.addProperty("NoofActivity", 0);
                            r.addProperty("LastVisitDate", "");
                            r.addProperty("LastActivityDate", "");
                            // the quantities of the month's purchases and sales the dealer made (their userId)
                            for (String[] kind : new String[][]{{"purchases", "MTDPurchase"}, {"sales", "MTDSales"}}) {
                                int quantity = 0;
                                for (JsonObject invoice : ofMonth(stub, kind[0], from.substring(0, 7))) {
                                    if (id.equals(BackendStub.field(invoice, "userId"))) for (int q : quantities(invoice).values()) quantity += q;
                                }
                                r.addProperty(kind[1], String.valueOf(quantity));
                            }
                            return r;
                        });
                // each visit counts, and one with an activity done (as the RM report counts) also as an activity; each keeps its latest day
                for (String key : active(stub, visit) ? new String[]{"Visit", "Activity"} : new String[]{"Visit"}) {
                    row.addProperty("Noof" + key, row.get("Noof" + key).getAsInt() + 1);
                    if (day.substring(0, 10).compareTo(row.get("Last" + key + "Date").getAsString()) > 0) row.addProperty("Last" + key + "Date", day.substring(0, 10));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("MonthYear", from.substring(0, 7));
            sections.forEach((key, rows) -> {
                JsonArray list = new JsonArray();
                rows.values().forEach(list::add);
                data.add(key, list);
            });
            JsonObject reply = BackendStub.res("1", sections.isEmpty() ? "No visits in these dates" : "");
            reply.add("ASMData", data);
            return reply;
        });
        stub.on("DailyReport", call -> {
            String date = BackendStub.field(call.body, "FromDate").replace('/', '-');
            JsonArray visits = new JsonArray();
            int active = 0;
            long minutes = 0;
            SimpleDateFormat clock = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (JsonObject visit : visits(stub)) {
                String time = BackendStub.field(visit, "DateTime");
                if (!visit.get("_user").getAsString().equals(uid(BackendStub.field(call.body, "UserId"))) || time == null || !time.startsWith(date)) continue;
                // the visit's partner as the app reads a Dealer, its kind VisitEndpoints' code for where it is (an MT retailer's a retailer's, 1); its tracking record (a checked-out visit) is what a tap opens,
                // a skipped visit's attendance record (its id, and the skip reason the skip view shows) instead
                // (its check-out's remarks on the tracking record; its times there as the row reads them: the attendance's only when both are set)
                String where = VisitEndpoints.where(stub, visit);
                JsonObject dealer = partner(stub, visit), out = checkout(stub, visit);
                JsonObject attendance = new JsonObject(), row = new JsonObject(), tracked = new JsonObject();
                if (active(stub, visit)) active++;
                // a closed visit's time, from check-in to check-out
                if (out != null) minutes += (clock.parse(BackendStub.field(out, "CheckOutTime")).getTime() - clock.parse(time).getTime()) / 60000;
                dealer.addProperty("visitType", "8".equals(where) ? "1" : where);
                // a prospect's visit carries the prospect as ProspectRetailerRequest reads it: its firm name, its address's cityName and stateName
                // (the row), its name and address as retailerDetails (the visit's details)
                JsonObject prospect = "5".equals(where) ? VisitEndpoints.prospect(stub, BackendStub.field(visit, "DealerId")) : new JsonObject();
                if (prospect.has("commonFields")) {
                    JsonObject common = prospect.getAsJsonObject("commonFields"), address = common.getAsJsonObject("address"), details = new JsonObject(), lines = new JsonObject();
                    common.add("firmName", common.get("businessName"));
                    VisitEndpoints.place(address, address);
                    lines.add("addressLine1", address.get("address1"));
                    lines.add("addressLine2", address.get("address2"));
                    lines.add("pinCode", address.get("pincode"));
                    VisitEndpoints.place(lines, address);
                    details.add("name", common.get("businessName"));
                    details.add("address", lines);
                    prospect.add("retailerDetails", details);
                }
                if (out != null && "true".equals(BackendStub.field(out, "isSkipData"))) {
                    attendance.add("attendanceId", visit.get("Id"));
                    attendance.add("remarks", out.get("Remarks"));
                }
                dealer.add("retailerCode", visit.get("DealerId"));
                dealer.add("dealerName", dealer.get("name"));
                dealer.add("retailerName", dealer.get("name"));
                attendance.addProperty("status", "1");
                attendance.addProperty("activity", out != null && out.has("ActivityDone") ? BackendStub.field(out, "ActivityDone") : "");
                attendance.addProperty("orderCreated", "");
                attendance.add("checkInTime", visit.get("DateTime"));
                row.add("Dealer", dealer);
                row.add("Attendence", attendance);
                JsonObject customer = CustomerServiceEndpoints.visitDetails(stub, BackendStub.field(visit, "DealerId"));
                row.add("customerDetails", customer != null ? customer : new JsonObject());
                tracked.addProperty("checkInTime", format(time, "MM/dd/yyyy hh:mm:ss a"));
                tracked.addProperty("checkOutTime", format(out != null ? BackendStub.field(out, "CheckOutTime") : null, "MM/dd/yyyy hh:mm:ss a"));
                if (out != null) tracked.add("remarks", out.get("Remarks"));
                row.add("draneTecCheckOut", tracked);
                row.add("Prospects", prospect);
                visits.add(row);
            }
            JsonObject report = new JsonObject();
            report.addProperty("visitCount", String.valueOf(visits.size()));
            report.addProperty("activityCount", String.valueOf(active));
            report.addProperty("totalHours", String.format("%02d:%02d", minutes / 60, minutes % 60));
            report.addProperty("date", date.replace('-', '/'));
            for (JsonObject remark : stub.records("reportRemarks")) {
                if (BackendStub.field(call.body, "UserId").equals(BackendStub.field(remark, "UserId")) && date.equals(BackendStub.field(remark, "date"))) report.add("remarks", remark.get("remarks"));
            }
            report.add("visits", visits);
            JsonArray reports = new JsonArray();
            reports.add(report);
            JsonObject reply = BackendStub.res("1", "");
            reply.add("status", reply.remove("res"));
            reply.add("reports", reports);
            return reply;
        });
        stub.on("MonthlySaleReport", call -> {
            Map<String, JsonObject> dealers = new LinkedHashMap<>();
            for (String[] kind : new String[][]{{"purchases", "Purchase"}, {"sales", "Sales"}}) {
                for (JsonObject invoice : ofMonth(stub, call, kind[0])) {
                    // a purchase's distributor; a sale, which names none, under the dealer who made it (its userId)
                    JsonObject row = dealers.computeIfAbsent(VisitEndpoints.first(BackendStub.field(invoice, "distributorCode"), BackendStub.field(invoice, "userId")), code -> noSales("Dealer_Id", code));
                    row.addProperty(kind[1], String.valueOf(row.get(kind[1]).getAsInt() + 1));
                }
            }
            JsonObject list = new JsonObject();
            JsonArray rows = new JsonArray();
            dealers.values().forEach(rows::add);
            list.add("Dealers", rows);
            JsonObject reply = BackendStub.res(dealers.isEmpty() ? "0" : "1", dealers.isEmpty() ? "No invoices in this month" : "");
            reply.add("DealerList", list);
            return reply;
        });
        // the month's purchase and sale quantities per product category (the masters' productLNewList)
        stub.on("RetailerReport", call -> {
            Map<String, String> categories = new LinkedHashMap<>();
            for (JsonElement product : BackendStub.seed("DropDownService").getAsJsonObject().getAsJsonArray("productLNewList")) {
                categories.put(BackendStub.field(product.getAsJsonObject(), "ProductCode"), BackendStub.field(product.getAsJsonObject(), "category"));
            }
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (String[] kind : new String[][]{{"purchases", "Purchase"}, {"sales", "Sales"}}) {
                for (JsonObject invoice : ofMonth(stub, call, kind[0])) {
                    for (Map.Entry<String, Integer> line : quantities(invoice).entrySet()) {
                        String category = categories.get(line.getKey());
                        if (category == null) continue;
                        JsonObject row = rows.computeIfAbsent(category, name -> noSales("Category", name));
                        row.addProperty("dealerName", category);
                        row.addProperty(kind[1], String.valueOf(row.get(kind[1]).getAsInt() + line.getValue()));
                    }
                }
            }
            JsonObject list = new JsonObject();
            JsonArray category = new JsonArray();
            rows.values().forEach(category::add);
            list.add("Category", category);
            JsonObject reply = BackendStub.res(rows.isEmpty() ? "0" : "1", rows.isEmpty() ? "No purchases or sales in this month" : "");
            reply.add("CategoryList", list);
            return reply;
        });
        stub.on("UserEndDayCheckoutDetail", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject visit : visits(stub, call, new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) {
                JsonObject row = new JsonObject(), out = checkout(stub, visit);
                row.add("visitId", visit.get("Id"));
                row.addProperty("visitName", type(stub, visit));
                row.add("dealerCode", visit.get("DealerId"));
                row.add("dealerName", partner(stub, visit).get("name"));
                row.add("checkInTime", visit.get("DateTime"));
                if (out != null) row.add("checkOutTime", out.get("CheckOutTime"));
                row.addProperty("startTime", format(BackendStub.field(visit, "DateTime"), "yyyy/MM/dd hh:mm aaa"));
                list.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("status", code(BackendStub.res("1", "").getAsJsonObject("res")));
            reply.addProperty("question", list.size() == 0 ? "Why were there no visits today" : "");
            reply.addProperty("visitCount", list.size());
            reply.add("visitList", list);
            return reply;
        });
        stub.on("SaveUserEndDayCheckOut", call -> {
            JsonObject report = call.body.deepCopy();
            report.remove(BackendStub.authKey(report));
            report.add("_user", call.user.get("uid"));
            stub.add("endDayReports", report);
            return BackendStub.res("1", "Daily report submitted");
        });
        stub.saves("submitDailyRemark", "dailyRemarks");
        // a supervisor's remarks on a member's daily report (Sub_id, the member's user id) of a day (yyyy-MM-dd), which that day's report then carries
        stub.on("Send_Remarks", call -> {
            JsonObject remark = new JsonObject();
            remark.addProperty("UserId", BackendStub.field(call.body, "Sub_id"));
            remark.addProperty("date", BackendStub.field(call.body, "date"));
            remark.addProperty("remarks", BackendStub.field(call.body, "VisitRemarks"));
            remark.add("postedBy", call.user.get("uid"));
            stub.add("reportRemarks", remark);
            return BackendStub.res("1", "Remarks sent successfully");
        });
        stub.on("dailyReportVisits", call -> {
            // the last seven days, oldest first, each with the remarks sent for it; the check-ins of the asked day (today when none)
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            JsonArray days = new JsonArray(), checkins = new JsonArray();
            for (int i = 6; i >= 0; i--) {
                JsonObject day = new JsonObject();
                day.addProperty("date", format.format(new Date(System.currentTimeMillis() - i * 86400000L)));
                day.addProperty("Issubmited", false);
                for (JsonObject remark : stub.records("dailyRemarks")) {
                    if (!remark.get("_user").equals(call.user.get("uid")) || !day.get("date").getAsString().equals(BackendStub.field(remark, "VisitDate"))) continue;
                    day.addProperty("Issubmited", true);
                    day.add("remarks", remark.get("Remarks"));
                }
                days.add(day);
            }
            String asked = BackendStub.field(call.body, "VisitDate");
            for (JsonObject visit : visits(stub, call, asked == null || asked.isEmpty() ? format.format(new Date()) : asked)) {
                JsonObject row = new JsonObject(), dealer = partner(stub, visit), out = checkout(stub, visit);
                row.add("DealerId", visit.get("DealerId"));
                row.add("Name", dealer.get("name"));
                row.add("CityName", dealer.get("cityName"));
                row.add("StateName", dealer.get("stateName"));
                row.addProperty("CheckinType", type(stub, visit));
                row.addProperty("CheckIn", format(BackendStub.field(visit, "DateTime"), "yyyy/MM/dd hh:mm:ss a"));
                row.addProperty("CheckOut", format(out != null ? BackendStub.field(out, "CheckOutTime") : null, "yyyy/MM/dd hh:mm:ss a"));
                checkins.add(row);
            }
            JsonObject reply = BackendStub.res("1", checkins.size() + " check-in(s)");
            reply.add("reportDates", days);
            reply.add("checkinList", checkins);
            return reply;
        });
        stub.on("ASMWiseISPVisitStatusReport", call -> {
            JsonArray list = ispSales(stub, call, null);
            JsonObject reply = BackendStub.res("1", list.size() == 0 ? "No ISP sales in this month" : "");
            reply.add("isp", list);
            return reply;
        });
        stub.on("RMWiseISPVisitStatusReport", call -> {
            String name = call.user.getAsJsonObject("data").getAsJsonObject("Employeedata").get("name").getAsString();
            JsonArray asms = new JsonArray();
            for (JsonElement user : BackendStub.seed("users").getAsJsonArray()) {
                JsonObject employee = user.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("Employeedata"), asm = new JsonObject();
                if (!name.equals(BackendStub.field(employee, "supervisor_Name"))) continue;
                asm.add("asmEmpcode", employee.get("empcode"));
                asm.add("asmName", employee.get("name"));
                asm.add("ispSales", ispSales(stub, call, employee.get("empcode").getAsString()));
                asms.add(asm);
            }
            JsonObject reply = BackendStub.res("1", asms.size() == 0 ? "No ASM reports to you" : "");
            reply.add("asm", asms);
            return reply;
        });
    }

    /**
     * One row per ISP counting the ISP invoices of the month asked for (year, month) by status: 0
     * pending, 1 approved, 2 rejected; only those of the ASM with asmCode when one is given.
     */
    static JsonArray ispSales(BackendStub stub, BackendStub.Call call, String asmCode) {
        String month = BackendStub.field(call.body, "year") + "-" + String.format("%02d", Integer.parseInt(BackendStub.field(call.body, "month")));
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject invoice : stub.records("ispInvoices")) {
            String date = BackendStub.field(invoice, "invoiceDate");
            if (date == null || !date.startsWith(month) || asmCode != null && !asmCode.equals(BackendStub.field(invoice, "asmCode"))) continue;
            JsonObject row = rows.computeIfAbsent(BackendStub.field(invoice, "ispCode"), code -> {
                JsonObject r = new JsonObject();
                r.addProperty("empCode", code);
                r.addProperty("name", BackendStub.field(invoice, "ispName"));
                for (String key : new String[]{"total", "pending", "approved", "rejected"}) r.addProperty(key, 0);
                return r;
            });
            String key = new String[]{"pending", "approved", "rejected"}[Integer.parseInt(BackendStub.field(invoice, "status"))];
            row.addProperty(key, row.get(key).getAsInt() + 1);
            row.addProperty("total", row.get("total").getAsInt() + 1);
            // the product categories of the ISP's invoiced products
            for (JsonElement product : invoice.getAsJsonArray("productList")) {
                String category = BackendStub.field(product.getAsJsonObject(), "category"), had = BackendStub.field(row, "prodCategory");
                if (category != null && !(", " + had + ", ").contains(", " + category + ", ")) row.addProperty("prodCategory", had == null ? category : had + ", " + category);
            }
        }
        JsonArray list = new JsonArray();
        rows.values().forEach(list::add);
        return list;
    }

    /** The caller's stored purchases or sales (KIND) dated in the month the request names (Year, Month). */
    private static List<JsonObject> ofMonth(BackendStub stub, BackendStub.Call call, String kind) {
        List<JsonObject> invoices = ofMonth(stub, kind, BackendStub.field(call.body, "Year") + "-" + String.format("%02d", Integer.parseInt(BackendStub.field(call.body, "Month"))));
        invoices.removeIf(invoice -> !invoice.get("_user").equals(call.user.get("uid")));
        return invoices;
    }

    /** The stored purchases or sales (KIND) dated in MONTH (yyyy-MM). */
    private static List<JsonObject> ofMonth(BackendStub stub, String kind, String month) {
        List<JsonObject> invoices = new ArrayList<>();
        for (JsonObject invoice : stub.records(kind)) {
            String date = BackendStub.field(invoice, "invoiceDate");
            if (date != null && date.replace('/', '-').startsWith(month)) invoices.add(invoice);
        }
        return invoices;
    }

    /** The quantities of an invoice's lines (products[], serials[]) by product code; a line naming none counts 1. */
    private static Map<String, Integer> quantities(JsonObject invoice) {
        Map<String, Integer> quantities = new LinkedHashMap<>();
        for (String key : new String[]{"products", "serials"}) {
            if (!invoice.has(key)) continue;
            for (JsonElement line : invoice.getAsJsonArray(key)) {
                String quantity = BackendStub.field(line.getAsJsonObject(), "quantity");
                quantities.merge(BackendStub.field(line.getAsJsonObject(), "productCode"), quantity == null || quantity.isEmpty() ? 1 : Integer.parseInt(quantity), Integer::sum);
            }
        }
        return quantities;
    }

    /** A report row named NAME under KEY, with nothing purchased or sold yet. */
    private static JsonObject noSales(String key, String name) {
        JsonObject row = new JsonObject();
        row.addProperty(key, name);
        row.addProperty("Purchase", "0");
        row.addProperty("Sales", "0");
        row.addProperty("CompSales", "0");
        return row;
    }

    /** The sign-in id of the seeded user with this user id, or null. */
    private static String uid(String userId) {
        for (JsonElement user : BackendStub.seed("users").getAsJsonArray()) {
            if (user.getAsJsonObject().getAsJsonObject("data").getAsJsonObject("Employeedata").get("userId").getAsString().equals(userId))
                return user.getAsJsonObject().get("uid").getAsString();
        }
        return null;
    }

    /**
     * The check-ins the visit screens stored ("visits") and the seeded ones of the last days
     * (pastVisits.json: the DateTime of each is its time on the day daysAgo days before today, its CheckOutTime its outTime).
     */
    private static List<JsonObject> visits(BackendStub stub) {
        List<JsonObject> all = new ArrayList<>(stub.records("visits"));
        for (JsonObject seeded : stub.records("pastVisits")) {
            JsonObject visit = seeded.deepCopy();
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - visit.get("daysAgo").getAsInt() * 86400000L));
            visit.addProperty("DateTime", day + " " + visit.get("time").getAsString());
            if (visit.has("outTime")) visit.addProperty("CheckOutTime", day + " " + visit.get("outTime").getAsString());
            all.add(visit);
        }
        return all;
    }

    /** The user's check-ins whose DateTime (yyyy-MM-dd HH:mm:ss) starts with prefix. */
    private static List<JsonObject> visits(BackendStub stub, BackendStub.Call call, String prefix) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject visit : visits(stub)) {
            String time = BackendStub.field(visit, "DateTime");
            if (visit.get("_user").equals(call.user.get("uid")) && time != null && time.startsWith(prefix)) found.add(visit);
        }
        return found;
    }

    /** The report section of a check-in type (VisitEndpoints' codes: LB0001 DSD, LB0002/3 distributor, LB0004 SF). */
    private static String kind(String type) {
        return "LB0001".equals(type) ? "DSDVisits" : "LB0002".equals(type) || "LB0003".equals(type) ? "DistributorVisits"
                : "LB0004".equals(type) ? "SFVisits" : "MyRetailers";
    }

    /** yyyy-MM-dd HH:mm:ss (a DateTime or CheckOutTime) in the pattern a screen reads; "" for none. */
    private static String format(String time, String pattern) {
        try {
            return time == null ? "" : new SimpleDateFormat(pattern, Locale.US).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /** A check-in's check-out (VisitEndpoints' "checkouts": Remarks, ActivityDone, CheckOutTime), a seeded one's its own; null while it is open. */
    private static JsonObject checkout(BackendStub stub, JsonObject visit) {
        for (JsonObject out : stub.records("checkouts")) {
            if (out.get("VisitId").equals(visit.get("Id"))) return out;
        }
        return visit.has("CheckOutTime") ? visit : null;
    }

    /** Whether the check-in was checked out with an activity done. */
    private static boolean active(BackendStub stub, JsonObject visit) {
        JsonObject out = checkout(stub, visit);
        return out != null && "Yes".equalsIgnoreCase(BackendStub.field(out, "ActivityDone"));
    }

    /** The kind of a check-in as the report rows name it, by VisitEndpoints' codes for where it is. */
    private static String type(BackendStub stub, JsonObject visit) {
        return new String[]{"Office", "Retailer", "DSD", "Distributor", "SF", "Prospect", "", "", "Retailer", "Customer"}[Integer.parseInt(VisitEndpoints.where(stub, visit))];
    }

    /** A check-in's partner as VisitEndpoints finds it, with its name, cityName and stateName (a prospect's from its address). */
    private static JsonObject partner(BackendStub stub, JsonObject visit) {
        String where = VisitEndpoints.where(stub, visit), id = BackendStub.field(visit, "DealerId");
        JsonObject dealer = VisitEndpoints.partner(stub, where, id), prospect = VisitEndpoints.find(stub, "prospects", id);
        if ("5".equals(where) && prospect != null && prospect.has("commonFields")) {
            dealer.add("name", prospect.getAsJsonObject("commonFields").get("businessName"));
            VisitEndpoints.place(dealer, prospect.getAsJsonObject("commonFields").getAsJsonObject("address"));
        }
        return dealer;
    }

    /** A res block ({Status, Msg}) as {code, message}. */
    private static JsonObject code(JsonObject res) {
        JsonObject status = new JsonObject();
        status.add("code", res.get("Status"));
        status.add("message", res.get("Msg"));
        return status;
    }
}
