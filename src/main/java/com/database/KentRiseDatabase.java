/*
 * Provides one shared Room database file named KentRiseDB and hands out one Room-implemented
 * accessor per data area. getInstance builds the database on first use and returns that same
 * object afterwards. When opening a database at an older schema version, Room applies the
 * registered 89-to-81 migration if its versions match the upgrade, and otherwise drops and
 * recreates the tables.
 */
package com.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.offline.dao.AtCheckinDao;
import app.offline.dao.AlriFenDao;
import com.lms.dao.LeadDao;
import com.dradaza.checkout.RetailerCheckoutDao;
import com.dradaza.distributor.DistributorDao;
import com.dradaza.prospect.ProspectAddEditDao;
import com.dradaza.retailer.RetailerOfflineDao;
import com.reports.dailyreport.db.VisitCleaner;
import com.utils.checkin.CheckInDao;
import com.utils.checkin.GpsDao;

public abstract class KentRiseDatabase extends RoomDatabase {

    /**
     * Null until the first getInstance call, then held for the life of the process.
     */
    private static KentRiseDatabase instance;

    public abstract AtCheckinDao getAtCheckinDao();
    public abstract AlriFenDao getAlriFenDao();
    public abstract VisitCleaner getDailyReportDao();
    public abstract CheckInDao getCheckInDao();
    public abstract GpsDao getGpsDao();
    public abstract RetailerOfflineDao getRetailerOfflineDao();
    public abstract LeadDao getLmsDao();
    public abstract RetailerCheckoutDao getRetailerCheckoutDao();
    public abstract DistributorDao getDistributorDao();
    public abstract ProspectAddEditDao getProspectAddEditDao();

    /**
     * The context is only read on the first call, when the database is built; every later call
     * returns the stored instance and ignores ctx.
     */
    public static KentRiseDatabase getInstance(final Context ctx) {

        if(instance==null){
            // fallbackToDestructiveMigration makes Room drop and recreate all tables, losing their
            // rows, when no migration path connects the stored version to the current one.
            instance = Room.databaseBuilder(ctx, KentRiseDatabase.class, "KentRiseDB")
                    .addMigrations(migration_89_81)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;

    }

    /**
     * Room runs this only when upgrading from exactly version 89 to version 81.
     */
    public static final Migration migration_89_81= new Migration(89, 81) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS leaves a table that is already present untouched, so running these
            // statements on a database that has some of the tables does not fail.
            database.execSQL("CREATE TABLE IF NOT EXISTS CheckInData(slNo INTEGER PRIMARY KEY AUTOINCREMENT,empID TEXT, checkInId TEXT, ImgPath TEXT, ImgUrl TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS AtCheckinData(slNo INTEGER PRIMARY KEY AUTOINCREMENT,jsonString TEXT, lattitude TEXT, longitude TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS AlriFenOfflineData(slNo INTEGER PRIMARY KEY AUTOINCREMENT,jsonString TEXT)");
            database.execSQL("CREATE TABLE IF NOT EXISTS AlriFenOfflineData(slNo INTEGER PRIMARY KEY AUTOINCREMENT,jsonString TEXT)");
        }
    };

}
