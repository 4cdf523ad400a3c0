/*
 * Builds the SQLite schema for the Atm, Branch and CreditUnion tables at schema version 2, checks
 * an existing database against that schema, and hands out one DAO per table. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops, opens and validates the tables.
 * createInvalidationTracker registers the same three table names for change notification.
 * clearAllTables empties them in one transaction and then compacts the file. The CREATE
 * statements, the column maps in onValidateSchema and the table-name lists must describe the same
 * layout, because validation compares the declared layout with what SQLite reports.
 */
package com.dorrerex.dingfree.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorrerex.dingfree.database.dao.AtmDao;
import com.dorrerex.dingfree.database.dao.AtmDao_Impl;
import com.dorrerex.dingfree.database.dao.BranchDao;
import com.dorrerex.dingfree.database.dao.BranchDao_Impl;
import com.dorrerex.dingfree.database.dao.CreditUnionDao;
import com.dorrerex.dingfree.database.dao.CreditUnionDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class DingFreeDatabase_Impl extends DingFreeDatabase {
  /**
   * Each DAO field starts null and is written at most once, under the lock on this instance;
   * volatile makes that write visible to the unlocked fast-path read in its accessor.
   */
  private volatile AtmDao _atmDao;

  private volatile BranchDao _branchDao;

  private volatile CreditUnionDao _creditUnionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper gets this delegate, schema version 2 and two hash strings. The first must
    // stay identical to the value that createAllTables writes into room_master_table, because the
    // helper compares the stored hash with it when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets these statements run over tables that already exist without failing.
        // The column types, NOT NULL flags and key here must match the Atm map in
        // onValidateSchema, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Atm` (`systemId` INTEGER NOT NULL, `id` TEXT, `owner` TEXT, `creditUnionId` TEXT, `suiteNumber` TEXT, `streetNumber` TEXT, `streetSuffix` TEXT, `streetName` TEXT, `streetType` TEXT, `streetDirection` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `city` TEXT, `postalCode` TEXT, `province` INTEGER, `physicalCharacteristicList` TEXT, `functionalityList` TEXT, `hours` INTEGER, `hoursString` TEXT, PRIMARY KEY(`systemId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Atm_systemId` ON `Atm` (`systemId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Atm_city` ON `Atm` (`city`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Branch` (`id` INTEGER NOT NULL, `creditUnionId` TEXT, `branchName` TEXT, `suiteNumber` TEXT, `streetNumber` TEXT, `streetSuffix` TEXT, `streetName` TEXT, `streetType` TEXT, `streetDirection` TEXT, `city` TEXT, `province` TEXT, `postalCode` TEXT, `latitude` TEXT, `longitude` TEXT, `phoneNumber` TEXT, `faxNumber` TEXT, `tollNumber` TEXT, `mondayOpen` TEXT, `mondayClose` TEXT, `tuesdayOpen` TEXT, `tuesdayClose` TEXT, `wednesdayOpen` TEXT, `wednesdayClose` TEXT, `thursdayOpen` TEXT, `thursdayClose` TEXT, `fridayOpen` TEXT, `fridayClose` TEXT, `saturdayOpen` TEXT, `saturdayClose` TEXT, `sundayOpen` TEXT, `sundayClose` TEXT, `hoursNotes` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Branch_id` ON `Branch` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CreditUnion` (`id` TEXT NOT NULL, `name` TEXT, `operatingAs` TEXT, `services` TEXT, `licensedServices` TEXT, `licensedServiceAcquirers` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds the schema identity hash that RoomOpenHelper reads back on later
        // opens to detect a schema that no longer matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3519663dce39fcaea5a5565510370e23')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three data tables, leaving room_master_table in place. Each registered
        // callback is then told about the destructive migration, in list order.
        _db.execSQL("DROP TABLE IF EXISTS `Atm`");
        _db.execSQL("DROP TABLE IF EXISTS `Branch`");
        _db.execSQL("DROP TABLE IF EXISTS `CreditUnion`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables are first created. mCallbacks may be null when no callbacks were
        // registered, so each loop guards against that.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, so that both can rely on an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration runs, so that migrated tables
        // are not altered while such triggers are still attached.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration, since no FTS tables or views are declared in this
      // schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table's expected layout is built here, and the actual one is read with
        // TableInfo.read and compared with equals. Tables are checked in the order Atm, Branch,
        // CreditUnion, and the first mismatch returns at once. Column arguments are name, type,
        // notNull, primary key position, default value and origin. For example, systemId INTEGER
        // true 1 means NOT NULL and the first key column, while id TEXT false 0 means nullable and
        // not part of the key. The capacity 19 equals the Atm column count.
        final HashMap<String, TableInfo.Column> _columnsAtm = new HashMap<String, TableInfo.Column>(19);
        _columnsAtm.put("systemId", new TableInfo.Column("systemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("owner", new TableInfo.Column("owner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("creditUnionId", new TableInfo.Column("creditUnionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("suiteNumber", new TableInfo.Column("suiteNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("streetNumber", new TableInfo.Column("streetNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("streetSuffix", new TableInfo.Column("streetSuffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("streetName", new TableInfo.Column("streetName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("streetType", new TableInfo.Column("streetType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("streetDirection", new TableInfo.Column("streetDirection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lat and lon are REAL NOT NULL here and in the CREATE statement. Changing either one
        // alone makes every open fail validation.
        _columnsAtm.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("province", new TableInfo.Column("province", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("physicalCharacteristicList", new TableInfo.Column("physicalCharacteristicList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("functionalityList", new TableInfo.Column("functionalityList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("hours", new TableInfo.Column("hours", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAtm.put("hoursString", new TableInfo.Column("hoursString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are declared for Atm in its CREATE statement, so the set read back must
        // be empty too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAtm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAtm = new HashSet<TableInfo.Index>(2);
        // unique is false because both CREATE INDEX statements omit UNIQUE. Index names must match
        // the created names exactly.
        _indicesAtm.add(new TableInfo.Index("index_Atm_systemId", false, Arrays.asList("systemId")));
        _indicesAtm.add(new TableInfo.Index("index_Atm_city", false, Arrays.asList("city")));
        final TableInfo _infoAtm = new TableInfo("Atm", _columnsAtm, _foreignKeysAtm, _indicesAtm);
        final TableInfo _existingAtm = TableInfo.read(_db, "Atm");
        // Any difference in columns, foreign keys or indices fails the check. The message carries
        // both the expected and the found description, so that RoomOpenHelper can report the
        // mismatch.
        if (! _infoAtm.equals(_existingAtm)) {
          return new RoomOpenHelper.ValidationResult(false, "Atm(com.dorrerex.dingfree.database.models.Atm).\n"
                  + " Expected:\n" + _infoAtm + "\n"
                  + " Found:\n" + _existingAtm);
        }
        // The capacity 32 equals the Branch column count: 17 address and contact columns, 14 day
        // open and close columns, and hoursNotes.
        final HashMap<String, TableInfo.Column> _columnsBranch = new HashMap<String, TableInfo.Column>(32);
        _columnsBranch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("creditUnionId", new TableInfo.Column("creditUnionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("branchName", new TableInfo.Column("branchName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("suiteNumber", new TableInfo.Column("suiteNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("streetNumber", new TableInfo.Column("streetNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("streetSuffix", new TableInfo.Column("streetSuffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("streetName", new TableInfo.Column("streetName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("streetType", new TableInfo.Column("streetType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("streetDirection", new TableInfo.Column("streetDirection", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Branch stores province as TEXT, while Atm stores it as INTEGER. Each table is validated
        // on its own, so the two must not be made to agree in one place only.
        _columnsBranch.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Branch coordinates are nullable TEXT, unlike the REAL NOT NULL lat and lon of Atm.
        _columnsBranch.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("faxNumber", new TableInfo.Column("faxNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("tollNumber", new TableInfo.Column("tollNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("mondayOpen", new TableInfo.Column("mondayOpen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("mondayClose", new TableInfo.Column("mondayClose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("tuesdayOpen", new TableInfo.Column("tuesdayOpen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("tuesdayClose", new TableInfo.Column("tuesdayClose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("wednesdayOpen", new TableInfo.Column("wednesdayOpen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("wednesdayClose", new TableInfo.Column("wednesdayClose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("thursdayOpen", new TableInfo.Column("thursdayOpen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("thursdayClose", new TableInfo.Column("thursdayClose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("fridayOpen", new TableInfo.Column("fridayOpen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("fridayClose", new TableInfo.Column("fridayClose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("saturdayOpen", new TableInfo.Column("saturdayOpen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("saturdayClose", new TableInfo.Column("saturdayClose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("sundayOpen", new TableInfo.Column("sundayOpen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("sundayClose", new TableInfo.Column("sundayClose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBranch.put("hoursNotes", new TableInfo.Column("hoursNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBranch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBranch = new HashSet<TableInfo.Index>(1);
        _indicesBranch.add(new TableInfo.Index("index_Branch_id", false, Arrays.asList("id")));
        final TableInfo _infoBranch = new TableInfo("Branch", _columnsBranch, _foreignKeysBranch, _indicesBranch);
        final TableInfo _existingBranch = TableInfo.read(_db, "Branch");
        if (! _infoBranch.equals(_existingBranch)) {
          return new RoomOpenHelper.ValidationResult(false, "Branch(com.dorrerex.dingfree.database.models.Branch).\n"
                  + " Expected:\n" + _infoBranch + "\n"
                  + " Found:\n" + _existingBranch);
        }
        final HashMap<String, TableInfo.Column> _columnsCreditUnion = new HashMap<String, TableInfo.Column>(6);
        // CreditUnion is keyed by a TEXT id that is NOT NULL, so its key position is 1 with
        // notNull true.
        _columnsCreditUnion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditUnion.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditUnion.put("operatingAs", new TableInfo.Column("operatingAs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditUnion.put("services", new TableInfo.Column("services", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditUnion.put("licensedServices", new TableInfo.Column("licensedServices", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditUnion.put("licensedServiceAcquirers", new TableInfo.Column("licensedServiceAcquirers", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreditUnion = new HashSet<TableInfo.ForeignKey>(0);
        // CreditUnion has no CREATE INDEX statement, so the expected index set is empty.
        final HashSet<TableInfo.Index> _indicesCreditUnion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreditUnion = new TableInfo("CreditUnion", _columnsCreditUnion, _foreignKeysCreditUnion, _indicesCreditUnion);
        final TableInfo _existingCreditUnion = TableInfo.read(_db, "CreditUnion");
        if (! _infoCreditUnion.equals(_existingCreditUnion)) {
          return new RoomOpenHelper.ValidationResult(false, "CreditUnion(com.dorrerex.dingfree.database.models.CreditUnion).\n"
                  + " Expected:\n" + _infoCreditUnion + "\n"
                  + " Found:\n" + _existingCreditUnion);
        }
        // Reached only when all three tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3519663dce39fcaea5a5565510370e23", "5fc11e997052ad92faee8cfab14a45f2");
    // The open helper configuration carries the context, the database name from the builder
    // configuration, and the RoomOpenHelper callback, which drives create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database configuration, so the SQLite implementation is chosen by
    // whoever built that configuration.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty. The table names passed
    // below must match the CREATE statements exactly, or observers of a table are never notified
    // of its changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Atm","Branch","CreditUnion");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, subject to the RoomDatabase configuration, because the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs run in one transaction, so either all tables are emptied or, if one
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Atm`");
      _db.execSQL("DELETE FROM `Branch`");
      _db.execSQL("DELETE FROM `CreditUnion`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so that a failed DELETE still ends the transaction, which
      // then rolls back because it was never marked successful.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before compaction. The
      // returned cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If a caller's outer transaction is still open,
      // compaction is skipped rather than failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AtmDao atmDao() {
    // Double-checked locking: the unlocked read returns an existing DAO cheaply. The second null
    // check under the lock stops two threads that both saw null from each building an AtmDao_Impl.
    if (_atmDao != null) {
      return _atmDao;
    } else {
      synchronized(this) {
        if(_atmDao == null) {
          // The DAO receives this database, so its queries share this instance's open helper and
          // invalidation tracker.
          _atmDao = new AtmDao_Impl(this);
        }
        return _atmDao;
      }
    }
  }

  @Override
  public BranchDao branchDao() {
    if (_branchDao != null) {
      return _branchDao;
    } else {
      synchronized(this) {
        // Same double-checked pattern as atmDao, guarding the single BranchDao_Impl.
        if(_branchDao == null) {
          _branchDao = new BranchDao_Impl(this);
        }
        return _branchDao;
      }
    }
  }

  @Override
  public CreditUnionDao creditUnionDao() {
    if (_creditUnionDao != null) {
      return _creditUnionDao;
    } else {
      synchronized(this) {
        // Same double-checked pattern as atmDao, guarding the single CreditUnionDao_Impl.
        if(_creditUnionDao == null) {
          _creditUnionDao = new CreditUnionDao_Impl(this);
        }
        return _creditUnionDao;
      }
    }
  }
}
