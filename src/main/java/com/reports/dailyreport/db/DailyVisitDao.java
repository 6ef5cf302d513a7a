package com.reports.dailyreport.db;

import androidx.room.e0;
import androidx.room.q0;
import androidx.room.x0;

import c.u.a.f_2;

import com.reports.dailyreport.visit.DailyVisitDbModel;

import java.util.Collections;
import java.util.List;

public final class DailyVisitDao implements VisitCleaner {
    private final q0 database;

    private final x0 deleteOldStatement;

    public DailyVisitDao(final q0 database) {
        this.database = database;
        // The insertion adapter is built but not kept.
        new e0<DailyVisitDbModel>(database) {

            @Override
            public String d() {
                // nullif(?, 0) binds a visit id of 0 as NULL rather than 0.
                return "INSERT OR ABORT INTO `DailyVisitDbModel` (`slNo`,`empID`,`dateString`,`jsonString`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void g(f_2 stmt, DailyVisitDbModel value) {
                stmt.N(1, value.getVisitId());
                if (value.getEmpId() == null) {
                    stmt.j0(2);
                } else {
                    stmt.n(2, value.getEmpId());
                }
                if (value.getDateString() == null) {
                    stmt.j0(3);
                } else {
                    stmt.n(3, value.getDateString());
                }
                if (value.getJsonString() == null) {
                    stmt.j0(4);
                } else {
                    stmt.n(4, value.getJsonString());
                }
            }
        };
        this.deleteOldStatement = new x0(database) {
            @Override
            public String d() {
                // date('now','-31 day') yields a yyyy-MM-dd text value, and the comparison is
                // textual. Rows are only removed as intended when dateString uses that same
                // format.
                final String _query = "DELETE FROM DailyVisitDbModel WHERE dateString <= date('now','-31 day')";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteOldVisits() {
        this.database.b();
        final f_2 _stmt = this.deleteOldStatement.a();
        this.database.c();
        // The finally block runs both calls whether or not the delete throws, so the statement is
        // handed back either way.
        try {
            _stmt.s();
            this.database.A();
        } finally {
            this.database.g();
            this.deleteOldStatement.f(_stmt);
        }
    }
}
