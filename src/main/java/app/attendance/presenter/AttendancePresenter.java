/*
 * Loads a user's attendance and turns it into sets of calendar dates for a view. The constructor
 * keeps the user, device, session and company values and creates an AttendanceFetcher with this
 * presenter as its callback. attachView then shows progress and starts the fetch, and the fetcher
 * reports back through onSuccess or onError. onSuccess parses each attendance category's date
 * strings into its own set and hands all ten sets, plus the raw response, to the view. attachView
 * must run before any result arrives, because onSuccess reads the view field it sets.
 */
package app.attendance.presenter;

import android.app.Activity;

import com.velnetia.attendance.util.AppUtils2;
import com.velnetia.attendance.view.CalendarView;

import app.attendance.module.StringIds;
import app.attendance.module.api.AttendanceCallback;
import app.attendance.module.api.AttendanceFetcher;
import app.attendance.model.AttendanceRecord;
import app.attendance.model.AttendanceResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class AttendancePresenter implements AttendanceCallback {
    String userId, deviceId, sessionToken, companyCode;
    AttendanceFetcher fetcher;
    private CalendarView view;
    Activity activity;

    /**
     * Only stores the values and builds the fetcher; no request is made until attachView is
     * called.
     */
    public AttendancePresenter(Activity activity, String userId, String deviceId, String sessionToken, String companyCode) {
        this.activity = activity;
        this.userId = userId;
        this.deviceId = deviceId;
        this.sessionToken = sessionToken;
        this.companyCode = companyCode;
        fetcher = new AttendanceFetcher(this);
    }

    @Override
    public void onError() {
        // Any fetch error ends the screen: a toast is shown and then the hosting activity is
        // finished.
        AppUtils2.showToast(activity, activity.getString(StringIds.errorMessage));
        this.activity.finish();
    }

    @Override
    public void onSuccess(AttendanceResponse response) {
        // A null response shows a toast and returns before any set is built or the view is called.
        if (response == null) {
            AppUtils2.showToast(activity, activity.getString(StringIds.noDataMessage));
            return;
        }

        // Dates must be year/month/day with slashes. Each parse gives midnight of that day in the
        // default time zone, and a string in another layout throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

        // A set drops repeats, so a date listed twice in one category appears once. The same date
        // can still sit in two different categories.
        HashSet<Date> leaves = new HashSet<>();
        List<AttendanceRecord> leaveList = response.getLeave();
        // A missing category list leaves its set empty, and the empty set is still passed to the
        // view.
        if (leaveList != null) {
            for (AttendanceRecord leave : leaveList) {
                try {
                    leaves.add(simpleDateFormat.parse(leave.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        HashSet<Date> absents = new HashSet<>();
        List<AttendanceRecord> absentList = response.getAbsent();
        if (absentList != null) {
            for (AttendanceRecord absent : absentList) {
                try {
                    absents.add(simpleDateFormat.parse(absent.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        HashSet<Date> halfDays = new HashSet<>();
        List<AttendanceRecord> halfDayList = response.getHalfDay();
        if (halfDayList != null) {
            for (AttendanceRecord halfDay : halfDayList) {
                try {
                    halfDays.add(simpleDateFormat.parse(halfDay.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        HashSet<Date> weeklyOffs = new HashSet<>();
        List<AttendanceRecord> weeklyOffList = response.getWeeklyOff();
        if (weeklyOffList != null) {
            for (AttendanceRecord weeklyOff : weeklyOffList) {
                try {
                    weeklyOffs.add(simpleDateFormat.parse(weeklyOff.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        HashSet<Date> holidays = new HashSet<>();
        List<AttendanceRecord> holidayList = response.getHoliday();
        if (holidayList != null) {
            for (AttendanceRecord holiday : holidayList) {
                try {
                    holidays.add(simpleDateFormat.parse(holiday.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        HashSet<Date> presents = new HashSet<>();
        List<AttendanceRecord> presentList = response.getPresent();
        if (presentList != null) {
            for (AttendanceRecord present : presentList) {
                try {
                    presents.add(simpleDateFormat.parse(present.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        HashSet<Date> workFromHome = new HashSet<>();
        List<AttendanceRecord> workFromHomeList = response.getWorkFromHome();
        if (workFromHomeList != null) {
            for (AttendanceRecord workFromHome1 : workFromHomeList) {
                try {
                    workFromHome.add(simpleDateFormat.parse(workFromHome1.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        HashSet<Date> compOff = new HashSet<>();
        List<AttendanceRecord> compOffList = response.getCompOff();
        if (compOffList != null) {
            for (AttendanceRecord compOff1 : compOffList) {
                try {
                    compOff.add(simpleDateFormat.parse(compOff1.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        HashSet<Date> covid = new HashSet<>();
        List<AttendanceRecord> covidList = response.getCovid();
        if (covidList != null) {
            for (AttendanceRecord covid1 : covidList) {
                try {
                    covid.add(simpleDateFormat.parse(covid1.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        HashSet<Date> notMarked = new HashSet<>();
        List<AttendanceRecord> notMarkedList = response.getNotMarked();
        if (notMarkedList != null) {
            for (AttendanceRecord notMarked1 : notMarkedList) {
                try {
                    notMarked.add(simpleDateFormat.parse(notMarked1.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }

        // Progress is hidden only on this path. The argument order differs from the build order:
        // notMarked goes before workFromHome, compOff and covid, so a new category must be added
        // in the position showMonthData expects.
        view.hideProgress();
        view.showMonthData(leaves, absents, halfDays, weeklyOffs, holidays, presents, notMarked, workFromHome, compOff, covid, response);
    }

    /**
     * Stores the view before starting the fetch, because the result callbacks use it. Each call
     * shows progress again and starts another fetch.
     */
    public void attachView(CalendarView view) {
        this.view = view;
        view.showProgress();
        fetcher.fetch(activity, userId, deviceId, sessionToken, companyCode);
    }
}
