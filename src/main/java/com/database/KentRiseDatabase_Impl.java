/*
 * Implements the Room database over ten tables. It builds the SQLite open helper, whose delegate
 * creates, drops and checks those tables, and hands out one lazily built DAO per accessor. It can
 * also empty every table in one call. Each DAO is constructed with this database, so they all
 * share its open helper, its transaction state and its invalidation tracker. When Room opens the
 * file, the delegate's onOpen stores the connection and starts the tracker; the tracker's table
 * list must name the same ten tables as the CREATE, DROP and DELETE statements. Schema checks
 * compare each expected table layout with what the file holds and report the first mismatch.
 */
package com.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lms.dao.LeadDao;
import com.lms.dao.LeadDaoImpl;
import com.dradaza.checkout.RetailerCheckoutDao;
import com.dradaza.checkout.RetailerCheckoutDaoImpl;
import com.dradaza.distributor.DistributorDao;
import com.dradaza.distributor.DistributorDaoImpl;
import com.dradaza.prospect.ProspectAddEditDao;
import com.dradaza.prospect.ProspectAddEditDaoImpl;
import com.dradaza.retailer.RetailerOfflineDao;
import com.dradaza.retailer.RetailerOfflineDaoImpl;
import com.reports.dailyreport.db.DailyVisitDao;
import com.reports.dailyreport.db.VisitCleaner;
import com.utils.checkin.CheckInDao;
import com.utils.checkin.CheckInDao_Impl;
import com.utils.checkin.GpsDao;
import com.utils.checkin.GpsDao_Impl;

import app.offline.dao.AtCheckinDao;
import app.offline.dao.AtCheckinDaoImpl;
import app.offline.dao.AlriFenDao;
import app.offline.dao.AlriFenDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Overrides the DAO accessors of KentRiseDatabase, plus the hooks Room calls while building and
 * clearing the database: createOpenHelper, createInvalidationTracker, getRequiredTypeConverters
 * and clearAllTables.
 */
public final class KentRiseDatabase_Impl extends KentRiseDatabase {
  /**
   * Each DAO cache field is volatile because the accessors read it outside the lock. A thread that
   * sees a non-null value is then guaranteed to see the fully constructed DAO, not a partly
   * initialised one. Each field stays null until its accessor is first called, and is written at
   * most once.
   */
  private volatile VisitCleaner _dailyReportDao;

  private volatile RetailerCheckoutDao _retailerCheckoutDao;

  private volatile ProspectAddEditDao _prospectAddEditDao;

  private volatile RetailerOfflineDao _retailerOfflineDao;

  private volatile DistributorDao _distributorDao;

  private volatile AtCheckinDao _atCheckinDao;

  private volatile LeadDao _leadDao;

  private volatile AlriFenDao _alriFenDao;

  /**
   * Caches the CheckInDao built by getCheckInDao, so the accessor and field names differ here.
   */
  private volatile CheckInDao _facedDao;

  /**
   * Caches the GpsDao built by getGpsDao.
   */
  private volatile GpsDao _gpsInternetDao;

  /**
   * Creates the DAO lazily with double-checked locking. The unlocked null test is the fast path
   * once the field is set. The second test inside synchronized(this) stops two racing threads from
   * each building an instance, so every caller receives the same object. The lock is the database
   * object itself, shared with every other accessor.
   */
  @Override
  public AtCheckinDao getAtCheckinDao() {
    if (_atCheckinDao != null) {
      return _atCheckinDao;
    } else {
      synchronized(this) {
        if(_atCheckinDao == null) {
          _atCheckinDao = new AtCheckinDaoImpl(this);
        }
        return _atCheckinDao;
      }
    }
  }

  /**
   * This uses the same double-checked creation as above. It returns the AlriFenDao instance
   * backed by _alriFenDao.
   */
  @Override
  public AlriFenDao getAlriFenDao() {
    if (_alriFenDao != null) {
      return _alriFenDao;
    } else {
      synchronized(this) {
        if(_alriFenDao == null) {
          _alriFenDao = new AlriFenDaoImpl(this);
        }
        return _alriFenDao;
      }
    }
  }

  /**
   * Same lazy pattern, but the declared type is VisitCleaner while the object stored is a
   * DailyVisitDao built with this database.
   */
  @Override
  public VisitCleaner getDailyReportDao() {
    if (_dailyReportDao != null) {
      return _dailyReportDao;
    } else {
      synchronized(this) {
        if(_dailyReportDao == null) {
          _dailyReportDao = new DailyVisitDao(this);
        }
        return _dailyReportDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by the field _facedDao; the object is a CheckInDao_Impl bound to
   * this database.
   */
  @Override
  public CheckInDao getCheckInDao() {
    if (_facedDao != null) {
      return _facedDao;
    } else {
      synchronized(this) {
        if(_facedDao == null) {
          _facedDao = new CheckInDao_Impl(this);
        }
        return _facedDao;
      }
    }
  }

  /**
   * Same lazy pattern, backed by _gpsInternetDao; GpsDao_Impl receives this database for its
   * queries.
   */
  @Override
  public GpsDao getGpsDao() {
    if (_gpsInternetDao != null) {
      return _gpsInternetDao;
    } else {
      synchronized(this) {
        if(_gpsInternetDao == null) {
          _gpsInternetDao = new GpsDao_Impl(this);
        }
        return _gpsInternetDao;
      }
    }
  }

  /**
   * Same lazy pattern; the DistributorDaoImpl is created once and reused for every later call.
   */
  @Override
  public DistributorDao getDistributorDao() {
    if (_distributorDao != null) {
      return _distributorDao;
    } else {
      synchronized(this) {
        if(_distributorDao == null) {
          _distributorDao = new DistributorDaoImpl(this);
        }
        return _distributorDao;
      }
    }
  }

  /**
   * Same lazy pattern; the return type is written fully qualified but is the imported LeadDao, and
   * LeadDaoImpl is the cached instance.
   */
  @Override
  public com.lms.dao.LeadDao getLmsDao() {
    if (_leadDao != null) {
      return _leadDao;
    } else {
      synchronized(this) {
        if(_leadDao == null) {
          _leadDao = new LeadDaoImpl(this);
        }
        return _leadDao;
      }
    }
  }

  /**
   * Same lazy pattern for ProspectAddEditDao; concurrent first calls still yield a single
   * ProspectAddEditDaoImpl.
   */
  @Override
  public ProspectAddEditDao getProspectAddEditDao() {
    if (_prospectAddEditDao != null) {
      return _prospectAddEditDao;
    } else {
      synchronized(this) {
        if(_prospectAddEditDao == null) {
          _prospectAddEditDao = new ProspectAddEditDaoImpl(this);
        }
        return _prospectAddEditDao;
      }
    }
  }

  /**
   * Same lazy pattern for RetailerOfflineDao, built once with this database.
   */
  @Override
  public RetailerOfflineDao getRetailerOfflineDao() {
    if (_retailerOfflineDao != null) {
      return _retailerOfflineDao;
    } else {
      synchronized(this) {
        if(_retailerOfflineDao == null) {
          _retailerOfflineDao = new RetailerOfflineDaoImpl(this);
        }
        return _retailerOfflineDao;
      }
    }
  }

  /**
   * Same lazy pattern for RetailerCheckoutDao, built once with this database.
   */
  @Override
  public RetailerCheckoutDao getRetailerCheckoutDao() {
    if (_retailerCheckoutDao != null) {
      return _retailerCheckoutDao;
    } else {
      synchronized(this) {
        if(_retailerCheckoutDao == null) {
          _retailerCheckoutDao = new RetailerCheckoutDaoImpl(this);
        }
        return _retailerCheckoutDao;
      }
    }
  }

  /**
   * Empties the ten tables in one transaction, then checkpoints the write-ahead log and vacuums
   * the file when no outer transaction is open.
   */
  @Override
  public void clearAllTables() {
    // Room rejects a call from the main thread here unless the builder allowed main-thread
    // queries. This stops a long delete and vacuum from blocking the UI.
    super.assertNotMainThread();
    // Takes the writable connection up front because the finally block needs it after the
    // transaction ends, for the checkpoint, the transaction test and the vacuum.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes run in one transaction, so a failure partway leaves every table as it was
      // rather than half emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DailyVisitDbModel`");
      _db.execSQL("DELETE FROM `RetailerCheckoutOffline`");
      _db.execSQL("DELETE FROM `ProspectsAddEdit`");
      _db.execSQL("DELETE FROM `RetailerOfflineAddEdit`");
      _db.execSQL("DELETE FROM `DistributorOffline`");
      _db.execSQL("DELETE FROM `AtCheckinData`");
      _db.execSQL("DELETE FROM `AlriFenOfflineData`");
      _db.execSQL("DELETE FROM `LeadModel`");
      _db.execSQL("DELETE FROM `CheckInDataModel`");
      _db.execSQL("DELETE FROM `GpsInternetDataModel`");
      // Marks the transaction for commit. If any DELETE above throws, this line is skipped and
      // endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs whether the deletes succeeded or threw, so the transaction is never
      // left open on this connection.
      super.endTransaction();
      // Forces a full write-ahead log checkpoint so the deletions reach the main file. The
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If a caller's outer transaction is still open,
      // the vacuum is skipped and only the rows are removed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that lets observers learn when any of these tables change. The shadow-table
   * and view maps are empty because no FTS tables or views are declared. Table names are passed as
   * strings, so renaming a table in the CREATE statement without renaming it here would stop its
   * changes from being reported.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DailyVisitDbModel","RetailerCheckoutOffline","ProspectsAddEdit","RetailerOfflineAddEdit","DistributorOffline","AtCheckinData","AlriFenOfflineData","LeadModel","CheckInDataModel","GpsInternetDataModel");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The number passed to the delegate is the schema version Room compares with the file's stored
    // version to choose between creating, migrating or just opening. The two hash strings passed
    // after the delegate are the identity hash and the legacy hash that Room checks against the
    // master table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(89) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table but CheckInDataModel uses an INTEGER AUTOINCREMENT key, so SQLite assigns
        // ids that are never reused after deletes. For example, after rows 1 to 3 are deleted, the
        // next insert still gets 4.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DailyVisitDbModel` (`slNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `empID` TEXT, `dateString` TEXT, `jsonString` TEXT)");
        // Unlike the other tables, requestString and jsonString here are NOT NULL, so an insert
        // with either value null fails at the database level.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RetailerCheckoutOffline` (`retSlNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestString` TEXT NOT NULL, `jsonString` TEXT NOT NULL, `image` BLOB)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProspectsAddEdit` (`slNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image1Tag` TEXT, `jsonString` TEXT, `image2Tag` TEXT, `image3Tag` TEXT, `image1` BLOB, `image2` BLOB, `image3` BLOB)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RetailerOfflineAddEdit` (`slNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jsonString` TEXT, `shopOutside` BLOB, `shopInside` BLOB)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DistributorOffline` (`slNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `distributorName` TEXT, `distributorId` TEXT, `category` TEXT, `state` TEXT, `city` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AtCheckinData` (`slNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jsonString` TEXT, `lattitude` TEXT, `longitude` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AlriFenOfflineData` (`slNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jsonString` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LeadModel` (`slNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ProspectsId` TEXT, `LMSleadId` TEXT, `ProspectsType` TEXT, `category` TEXT, `followupdate` TEXT, `closerDate` TEXT, `appointmentdate` TEXT, `status` TEXT, `leadstatus` TEXT, `LMSStatus` TEXT, `Assiginto` TEXT, `mobile` TEXT, `ContactPerson` TEXT, `ProductName` TEXT, `lmsproducttype` TEXT, `AlternateName` TEXT, `AlternateNumber` TEXT)");
        // This table is keyed by the text column checkInId instead of an autoincrement number.
        // Inserting a duplicate checkInId is therefore a primary-key conflict, handled however the
        // DAO's insert declares it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CheckInDataModel` (`empID` TEXT, `checkInId` TEXT NOT NULL, `ImgPath` TEXT, `ImgUrl` TEXT, PRIMARY KEY(`checkInId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GpsInternetDataModel` (`slNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestType` TEXT, `isEnabled` INTEGER, `createdTime` TEXT)");
        // The master table keeps the identity hash of this schema in a single fixed row. INSERT OR
        // REPLACE overwrites that row rather than adding a second one, and later opens compare the
        // stored hash with the one given to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4bc90f20a2beba679422cf39f2e82a72')");
      }

      // Used when Room rebuilds the file instead of migrating it. It drops all ten tables with IF
      // EXISTS, so a table already gone does not fail the drop, and then tells each registered
      // callback that data was destroyed.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `DailyVisitDbModel`");
        _db.execSQL("DROP TABLE IF EXISTS `RetailerCheckoutOffline`");
        _db.execSQL("DROP TABLE IF EXISTS `ProspectsAddEdit`");
        _db.execSQL("DROP TABLE IF EXISTS `RetailerOfflineAddEdit`");
        _db.execSQL("DROP TABLE IF EXISTS `DistributorOffline`");
        _db.execSQL("DROP TABLE IF EXISTS `AtCheckinData`");
        _db.execSQL("DROP TABLE IF EXISTS `AlriFenOfflineData`");
        _db.execSQL("DROP TABLE IF EXISTS `LeadModel`");
        _db.execSQL("DROP TABLE IF EXISTS `CheckInDataModel`");
        _db.execSQL("DROP TABLE IF EXISTS `GpsInternetDataModel`");
        // mCallbacks is null when no callback was added on the builder, so the loop is guarded.
        // The size is read once because the list is not changed while iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only after createAllTables on a brand-new file, letting registered callbacks seed or
      // inspect the fresh tables.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on the database before anything else, because the tracker
        // setup and the callbacks below may use it.
        mDatabase = _db;
        // The invalidation tracker is initialised before user callbacks run. Writes those
        // callbacks make are then already visible to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing is restored after a migration, because no FTS tables are declared whose triggers
      // would need rebuilding.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migration steps run, so that altering or dropping
        // tables is not blocked by leftover triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each of the ten tables in turn and returns as soon as one differs, so only the
      // first mismatch appears in the message. Room treats a false result as a fatal schema error
      // when opening.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count, 4 here. It is only a sizing hint, not a limit.
        final HashMap<String, TableInfo.Column> _columnsDailyVisitDbModel = new HashMap<String, TableInfo.Column>(4);
        // Column arguments are name, type, not-null flag, primary-key position, default value and
        // origin. For example, slNo is INTEGER, not null and the first key column, while the other
        // columns have position 0 and allow null.
        _columnsDailyVisitDbModel.put("slNo", new TableInfo.Column("slNo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyVisitDbModel.put("empID", new TableInfo.Column("empID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyVisitDbModel.put("dateString", new TableInfo.Column("dateString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyVisitDbModel.put("jsonString", new TableInfo.Column("jsonString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyVisitDbModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyVisitDbModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyVisitDbModel = new TableInfo("DailyVisitDbModel", _columnsDailyVisitDbModel, _foreignKeysDailyVisitDbModel, _indicesDailyVisitDbModel);
        // Reads the live table's layout from the file and compares it with the expected layout.
        // Columns, foreign keys and indices must all match for equals to hold.
        final TableInfo _existingDailyVisitDbModel = TableInfo.read(_db, "DailyVisitDbModel");
        if (! _infoDailyVisitDbModel.equals(_existingDailyVisitDbModel)) {
          // The failure message holds the table name, a class name, and both the expected and
          // found layouts. This is meant for diagnosing a migration that produced a different
          // schema.
          return new RoomOpenHelper.ValidationResult(false, "DailyVisitDbModel(com.reports.dailyreport.database.models.DailyVisitDbModel).\n"
                  + " Expected:\n" + _infoDailyVisitDbModel + "\n"
                  + " Found:\n" + _existingDailyVisitDbModel);
        }
        final HashMap<String, TableInfo.Column> _columnsRetailerCheckoutOffline = new HashMap<String, TableInfo.Column>(4);
        _columnsRetailerCheckoutOffline.put("retSlNo", new TableInfo.Column("retSlNo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // requestString and jsonString are marked not null here, matching their NOT NULL in the
        // CREATE statement. If either side changes alone, validation fails.
        _columnsRetailerCheckoutOffline.put("requestString", new TableInfo.Column("requestString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailerCheckoutOffline.put("jsonString", new TableInfo.Column("jsonString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailerCheckoutOffline.put("image", new TableInfo.Column("image", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRetailerCheckoutOffline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRetailerCheckoutOffline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRetailerCheckoutOffline = new TableInfo("RetailerCheckoutOffline", _columnsRetailerCheckoutOffline, _foreignKeysRetailerCheckoutOffline, _indicesRetailerCheckoutOffline);
        final TableInfo _existingRetailerCheckoutOffline = TableInfo.read(_db, "RetailerCheckoutOffline");
        if (! _infoRetailerCheckoutOffline.equals(_existingRetailerCheckoutOffline)) {
          return new RoomOpenHelper.ValidationResult(false, "RetailerCheckoutOffline(com.dradaza.checkouts.utils.RetailerCheckoutOffline).\n"
                  + " Expected:\n" + _infoRetailerCheckoutOffline + "\n"
                  + " Found:\n" + _existingRetailerCheckoutOffline);
        }
        final HashMap<String, TableInfo.Column> _columnsProspectsAddEdit = new HashMap<String, TableInfo.Column>(8);
        _columnsProspectsAddEdit.put("slNo", new TableInfo.Column("slNo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspectsAddEdit.put("image1Tag", new TableInfo.Column("image1Tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspectsAddEdit.put("jsonString", new TableInfo.Column("jsonString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspectsAddEdit.put("image2Tag", new TableInfo.Column("image2Tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspectsAddEdit.put("image3Tag", new TableInfo.Column("image3Tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspectsAddEdit.put("image1", new TableInfo.Column("image1", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspectsAddEdit.put("image2", new TableInfo.Column("image2", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspectsAddEdit.put("image3", new TableInfo.Column("image3", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProspectsAddEdit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProspectsAddEdit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProspectsAddEdit = new TableInfo("ProspectsAddEdit", _columnsProspectsAddEdit, _foreignKeysProspectsAddEdit, _indicesProspectsAddEdit);
        final TableInfo _existingProspectsAddEdit = TableInfo.read(_db, "ProspectsAddEdit");
        if (! _infoProspectsAddEdit.equals(_existingProspectsAddEdit)) {
          return new RoomOpenHelper.ValidationResult(false, "ProspectsAddEdit(com.dradaza.prospectaddedit.ProspectOfflineAddEdit).\n"
                  + " Expected:\n" + _infoProspectsAddEdit + "\n"
                  + " Found:\n" + _existingProspectsAddEdit);
        }
        final HashMap<String, TableInfo.Column> _columnsRetailerOfflineAddEdit = new HashMap<String, TableInfo.Column>(4);
        _columnsRetailerOfflineAddEdit.put("slNo", new TableInfo.Column("slNo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailerOfflineAddEdit.put("jsonString", new TableInfo.Column("jsonString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailerOfflineAddEdit.put("shopOutside", new TableInfo.Column("shopOutside", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRetailerOfflineAddEdit.put("shopInside", new TableInfo.Column("shopInside", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRetailerOfflineAddEdit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRetailerOfflineAddEdit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRetailerOfflineAddEdit = new TableInfo("RetailerOfflineAddEdit", _columnsRetailerOfflineAddEdit, _foreignKeysRetailerOfflineAddEdit, _indicesRetailerOfflineAddEdit);
        final TableInfo _existingRetailerOfflineAddEdit = TableInfo.read(_db, "RetailerOfflineAddEdit");
        if (! _infoRetailerOfflineAddEdit.equals(_existingRetailerOfflineAddEdit)) {
          return new RoomOpenHelper.ValidationResult(false, "RetailerOfflineAddEdit(com.dradaza.retailer.utils.RetailerOfflineAddEdit).\n"
                  + " Expected:\n" + _infoRetailerOfflineAddEdit + "\n"
                  + " Found:\n" + _existingRetailerOfflineAddEdit);
        }
        final HashMap<String, TableInfo.Column> _columnsDistributorOffline = new HashMap<String, TableInfo.Column>(6);
        _columnsDistributorOffline.put("slNo", new TableInfo.Column("slNo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorOffline.put("distributorName", new TableInfo.Column("distributorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorOffline.put("distributorId", new TableInfo.Column("distributorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorOffline.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorOffline.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistributorOffline.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistributorOffline = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDistributorOffline = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistributorOffline = new TableInfo("DistributorOffline", _columnsDistributorOffline, _foreignKeysDistributorOffline, _indicesDistributorOffline);
        final TableInfo _existingDistributorOffline = TableInfo.read(_db, "DistributorOffline");
        if (! _infoDistributorOffline.equals(_existingDistributorOffline)) {
          return new RoomOpenHelper.ValidationResult(false, "DistributorOffline(com.dradaza.linkdistributor.DistributorOffline).\n"
                  + " Expected:\n" + _infoDistributorOffline + "\n"
                  + " Found:\n" + _existingDistributorOffline);
        }
        final HashMap<String, TableInfo.Column> _columnsAtCheckinData = new HashMap<String, TableInfo.Column>(4);
        _columnsAtCheckinData.put("slNo", new TableInfo.Column("slNo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtCheckinData.put("jsonString", new TableInfo.Column("jsonString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtCheckinData.put("lattitude", new TableInfo.Column("lattitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtCheckinData.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAtCheckinData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAtCheckinData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAtCheckinData = new TableInfo("AtCheckinData", _columnsAtCheckinData, _foreignKeysAtCheckinData, _indicesAtCheckinData);
        final TableInfo _existingAtCheckinData = TableInfo.read(_db, "AtCheckinData");
        if (! _infoAtCheckinData.equals(_existingAtCheckinData)) {
          return new RoomOpenHelper.ValidationResult(false, "AtCheckinData(com.dradaza.prospectaddedit.AtCheckinData).\n"
                  + " Expected:\n" + _infoAtCheckinData + "\n"
                  + " Found:\n" + _existingAtCheckinData);
        }
        final HashMap<String, TableInfo.Column> _columnsAlriFenOfflineData = new HashMap<String, TableInfo.Column>(2);
        _columnsAlriFenOfflineData.put("slNo", new TableInfo.Column("slNo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlriFenOfflineData.put("jsonString", new TableInfo.Column("jsonString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlriFenOfflineData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlriFenOfflineData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlriFenOfflineData = new TableInfo("AlriFenOfflineData", _columnsAlriFenOfflineData, _foreignKeysAlriFenOfflineData, _indicesAlriFenOfflineData);
        final TableInfo _existingAlriFenOfflineData = TableInfo.read(_db, "AlriFenOfflineData");
        if (! _infoAlriFenOfflineData.equals(_existingAlriFenOfflineData)) {
          return new RoomOpenHelper.ValidationResult(false, "AlriFenOfflineData(com.dradaza.prospectaddedit.AlriFenOfflineData).\n"
                  + " Expected:\n" + _infoAlriFenOfflineData + "\n"
                  + " Found:\n" + _existingAlriFenOfflineData);
        }
        // This is the largest table: 18 columns, all nullable TEXT except the slNo key, so the map
        // is sized 18.
        final HashMap<String, TableInfo.Column> _columnsLeadModel = new HashMap<String, TableInfo.Column>(18);
        _columnsLeadModel.put("slNo", new TableInfo.Column("slNo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("ProspectsId", new TableInfo.Column("ProspectsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("LMSleadId", new TableInfo.Column("LMSleadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("ProspectsType", new TableInfo.Column("ProspectsType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("followupdate", new TableInfo.Column("followupdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("closerDate", new TableInfo.Column("closerDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("appointmentdate", new TableInfo.Column("appointmentdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("leadstatus", new TableInfo.Column("leadstatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("LMSStatus", new TableInfo.Column("LMSStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("Assiginto", new TableInfo.Column("Assiginto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("ContactPerson", new TableInfo.Column("ContactPerson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("ProductName", new TableInfo.Column("ProductName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("lmsproducttype", new TableInfo.Column("lmsproducttype", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("AlternateName", new TableInfo.Column("AlternateName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeadModel.put("AlternateNumber", new TableInfo.Column("AlternateNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeadModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeadModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeadModel = new TableInfo("LeadModel", _columnsLeadModel, _foreignKeysLeadModel, _indicesLeadModel);
        final TableInfo _existingLeadModel = TableInfo.read(_db, "LeadModel");
        if (! _infoLeadModel.equals(_existingLeadModel)) {
          return new RoomOpenHelper.ValidationResult(false, "LeadModel(com.lms.dashboard.model.LeadModel).\n"
                  + " Expected:\n" + _infoLeadModel + "\n"
                  + " Found:\n" + _existingLeadModel);
        }
        final HashMap<String, TableInfo.Column> _columnsCheckInDataModel = new HashMap<String, TableInfo.Column>(4);
        _columnsCheckInDataModel.put("empID", new TableInfo.Column("empID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // checkInId is both not null and key position 1, matching its declaration as the table's
        // PRIMARY KEY. empID, listed first, is an ordinary nullable column.
        _columnsCheckInDataModel.put("checkInId", new TableInfo.Column("checkInId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInDataModel.put("ImgPath", new TableInfo.Column("ImgPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckInDataModel.put("ImgUrl", new TableInfo.Column("ImgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckInDataModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckInDataModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckInDataModel = new TableInfo("CheckInDataModel", _columnsCheckInDataModel, _foreignKeysCheckInDataModel, _indicesCheckInDataModel);
        final TableInfo _existingCheckInDataModel = TableInfo.read(_db, "CheckInDataModel");
        if (! _infoCheckInDataModel.equals(_existingCheckInDataModel)) {
          return new RoomOpenHelper.ValidationResult(false, "CheckInDataModel(com.utils.facedtModel.CheckInData).\n"
                  + " Expected:\n" + _infoCheckInDataModel + "\n"
                  + " Found:\n" + _existingCheckInDataModel);
        }
        final HashMap<String, TableInfo.Column> _columnsGpsInternetDataModel = new HashMap<String, TableInfo.Column>(4);
        _columnsGpsInternetDataModel.put("slNo", new TableInfo.Column("slNo", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsInternetDataModel.put("requestType", new TableInfo.Column("requestType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isEnabled is stored as INTEGER, and validation expects exactly that affinity.
        _columnsGpsInternetDataModel.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsInternetDataModel.put("createdTime", new TableInfo.Column("createdTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGpsInternetDataModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGpsInternetDataModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGpsInternetDataModel = new TableInfo("GpsInternetDataModel", _columnsGpsInternetDataModel, _foreignKeysGpsInternetDataModel, _indicesGpsInternetDataModel);
        final TableInfo _existingGpsInternetDataModel = TableInfo.read(_db, "GpsInternetDataModel");
        if (! _infoGpsInternetDataModel.equals(_existingGpsInternetDataModel)) {
          return new RoomOpenHelper.ValidationResult(false, "GpsInternetDataModel(com.utils.facedtModel.GpsInternetData).\n"
                  + " Expected:\n" + _infoGpsInternetDataModel + "\n"
                  + " Found:\n" + _existingGpsInternetDataModel);
        }
        // Reached only when all ten tables matched, so the open can go ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4bc90f20a2beba679422cf39f2e82a72", "01ef1d4ec058adc62ac676973b27adc3");
    // Builds the SQLite configuration from Room's settings: the application context, the database
    // file name and the callback above that drives create, migrate, validate and open.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The helper factory comes from the builder's configuration, so this code does not fix which
    // SQLite implementation backs the database.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Maps each DAO type to the converter classes it declares it needs. Room uses this when setting
   * up the database to match the converters given to the builder against each DAO's needs. Three
   * DAOs get an empty list because they need none.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by VisitCleaner, the type getDailyReportDao returns, with the list taken from the
    // DailyVisitDao class that backs it.
    _typeConverters.put(VisitCleaner.class, DailyVisitDao.getRequiredConverters());
    _typeConverters.put(RetailerCheckoutDao.class, RetailerCheckoutDaoImpl.getRequiredConverters());
    _typeConverters.put(ProspectAddEditDao.class, ProspectAddEditDaoImpl.getRequiredConverters());
    _typeConverters.put(RetailerOfflineDao.class, RetailerOfflineDaoImpl.getRequiredConverters());
    _typeConverters.put(DistributorDao.class, Collections.<Class<?>>emptyList());
    _typeConverters.put(AtCheckinDao.class, Collections.<Class<?>>emptyList());
    _typeConverters.put(LeadDao.class, LeadDaoImpl.getRequiredConverters());
    _typeConverters.put(AlriFenDao.class, Collections.<Class<?>>emptyList());
    _typeConverters.put(CheckInDao.class, CheckInDao_Impl.getRequiredConverters());
    _typeConverters.put(GpsDao.class, GpsDao_Impl.getRequiredConverters());
    // A fresh mutable map is built on each call, and it holds one entry for each of the ten DAO
    // types.
    return _typeConverters;
  }
}
