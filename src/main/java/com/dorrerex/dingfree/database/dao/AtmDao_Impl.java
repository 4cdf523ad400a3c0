/*
 * Implements AtmDao against a Room database. The constructor builds three statement adapters that
 * share one database handle: insert-or-replace, delete by systemId, and update by systemId. Each
 * of the six write methods runs its adapter inside one transaction per call. Both reads bind their
 * query up front and wrap it in a Maybe whose callable runs the query only when subscribed,
 * mapping each cursor row column by column into a new Atm. Province, hours and the two list fields
 * pass through RoomTypeConverter methods in both directions, so a row reads back as written only
 * when each converter pair round-trips.
 */
package com.dorrerex.dingfree.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorrerex.dingfree.database.models.Atm;
import com.dorrerex.dingfree.database.models.Functionality;
import com.dorrerex.dingfree.database.models.Hours;
import com.dorrerex.dingfree.database.models.PhysicalCharacteristic;
import com.dorrerex.dingfree.database.models.Province;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AtmDao_Impl implements AtmDao {
  // Database handle shared by the three adapters, the transactions in the write methods and the
  // cursor queries in the reads.
  private final RoomDatabase __db;

  // Adapter for both insert overloads; it prepares its statement once per insert call and binds
  // and executes it for each entity.
  private final EntityInsertionAdapter<Atm> __insertionAdapterOfAtm;

  // Adapter for both delete overloads; it identifies rows only by systemId.
  private final EntityDeletionOrUpdateAdapter<Atm> __deletionAdapterOfAtm;

  // Adapter for both update overloads; it rewrites every column of the row whose systemId matches
  // the entity's.
  private final EntityDeletionOrUpdateAdapter<Atm> __updateAdapterOfAtm;

  // Only builds the adapters; no statement is compiled or run until a DAO method is called.
  public AtmDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAtm = new EntityInsertionAdapter<Atm>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an entity whose key already exists overwrites the whole stored row
        // instead of failing. The column order here fixes the 1-based bind indexes below, for
        // example lat at 11 and lon at 12, so both must change together.
        return "INSERT OR REPLACE INTO `Atm` (`systemId`,`id`,`owner`,`creditUnionId`,`suiteNumber`,`streetNumber`,`streetSuffix`,`streetName`,`streetType`,`streetDirection`,`lat`,`lon`,`city`,`postalCode`,`province`,`physicalCharacteristicList`,`functionalityList`,`hours`,`hoursString`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Atm value) {
        // systemId is bound with bindLong and has no null branch, so it is always written, even
        // when it is 0.
        stmt.bindLong(1, value.systemId);
        // Each nullable String field binds SQL NULL when it is null, because bindString does not
        // accept null. The same pattern repeats for every text column up to hoursString.
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.owner == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.owner);
        }
        if (value.creditUnionId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.creditUnionId);
        }
        if (value.suiteNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.suiteNumber);
        }
        if (value.streetNumber == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.streetNumber);
        }
        if (value.streetSuffix == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.streetSuffix);
        }
        if (value.streetName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.streetName);
        }
        if (value.streetType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.streetType);
        }
        if (value.streetDirection == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.streetDirection);
        }
        // lat and lon are primitives with no null branch, so an unset coordinate is stored as 0.0,
        // not NULL.
        stmt.bindDouble(11, value.lat);
        stmt.bindDouble(12, value.lon);
        if (value.city == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.city);
        }
        if (value.postalCode == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.postalCode);
        }
        // The province enum is stored as an Integer taken from its converter. A null result
        // becomes NULL in column 15 rather than a number.
        final Integer _tmp;
        _tmp = Province.RoomTypeConverter.provinceToInt(value.province);
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        final String _tmp_1;
        // The characteristic list is flattened to a single String by its converter. A null result
        // is bound as NULL.
        _tmp_1 = PhysicalCharacteristic.RoomTypeConverter.physicalCharacteristicToString(value.physicalCharacteristicList);
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2;
        // The functionality list is stored the same way, as the String its converter returns, or
        // NULL.
        _tmp_2 = Functionality.RoomTypeConverter.functionalityToString(value.functionalityList);
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final Integer _tmp_3;
        // hours is stored as the Integer its converter returns, or NULL in column 18 when the
        // converter yields null.
        _tmp_3 = Hours.RoomTypeConverter.hoursToInt(value.hours);
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        if (value.hoursString == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.hoursString);
        }
      }
    };
    this.__deletionAdapterOfAtm = new EntityDeletionOrUpdateAdapter<Atm>(__db) {
      @Override
      public String createQuery() {
        // Only systemId is matched, so the other fields of the passed Atm do not affect which row
        // is removed.
        return "DELETE FROM `Atm` WHERE `systemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Atm value) {
        // The single placeholder takes the entity's systemId. An entity whose systemId matches no
        // row deletes nothing and raises no error.
        stmt.bindLong(1, value.systemId);
      }
    };
    this.__updateAdapterOfAtm = new EntityDeletionOrUpdateAdapter<Atm>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict abort this statement and raise an exception. That
        // leaves the enclosing transaction unmarked, so the whole batch rolls back.
        return "UPDATE OR ABORT `Atm` SET `systemId` = ?,`id` = ?,`owner` = ?,`creditUnionId` = ?,`suiteNumber` = ?,`streetNumber` = ?,`streetSuffix` = ?,`streetName` = ?,`streetType` = ?,`streetDirection` = ?,`lat` = ?,`lon` = ?,`city` = ?,`postalCode` = ?,`province` = ?,`physicalCharacteristicList` = ?,`functionalityList` = ?,`hours` = ?,`hoursString` = ? WHERE `systemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Atm value) {
        // Indexes 1 to 19 follow the SET list in the same order and with the same null handling as
        // the insert binding.
        stmt.bindLong(1, value.systemId);
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.owner == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.owner);
        }
        if (value.creditUnionId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.creditUnionId);
        }
        if (value.suiteNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.suiteNumber);
        }
        if (value.streetNumber == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.streetNumber);
        }
        if (value.streetSuffix == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.streetSuffix);
        }
        if (value.streetName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.streetName);
        }
        if (value.streetType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.streetType);
        }
        if (value.streetDirection == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.streetDirection);
        }
        stmt.bindDouble(11, value.lat);
        stmt.bindDouble(12, value.lon);
        if (value.city == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.city);
        }
        if (value.postalCode == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.postalCode);
        }
        final Integer _tmp;
        _tmp = Province.RoomTypeConverter.provinceToInt(value.province);
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = PhysicalCharacteristic.RoomTypeConverter.physicalCharacteristicToString(value.physicalCharacteristicList);
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Functionality.RoomTypeConverter.functionalityToString(value.functionalityList);
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = Hours.RoomTypeConverter.hoursToInt(value.hours);
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
        if (value.hoursString == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.hoursString);
        }
        // The 20th placeholder is the WHERE key. Because SET also writes the same systemId, an
        // update never moves a row to a different key.
        stmt.bindLong(20, value.systemId);
      }
    };
  }

  @Override
  public void insert(final List<Atm> data) {
    // Room rejects running this blocking write while a suspending transaction is open on the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    // Starting the transaction before the batch makes it all-or-nothing. If binding or executing
    // throws on the third of three entities, the first two are rolled back as well.
    __db.beginTransaction();
    try {
      // Inserts every element of the list with the one prepared statement, each executed in turn.
      __insertionAdapterOfAtm.insert(data);
      // Marks the transaction for commit only after every insert returned. The finally block then
      // commits, or rolls back when this line was never reached.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when an exception escapes, so the transaction never stays open on
      // this thread.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Atm... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAtm.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Atm... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete for each element. It returns the affected-row
      // count, which is discarded here.
      __deletionAdapterOfAtm.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Atm> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing delete as the varargs overload, but taking a List.
      __deletionAdapterOfAtm.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Atm... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the full-row update for each entity. Entities whose systemId matches no row change
      // nothing.
      __updateAdapterOfAtm.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<Atm> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing update as the varargs overload, but taking a List.
      __updateAdapterOfAtm.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<Atm>> getAll() {
    final String _sql = "SELECT * FROM Atm";
    // The query has no arguments, so the statement is acquired with 0 bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Maybe.fromCallable defers the query until subscription and runs it again on each
    // subscription, on the subscribing thread. Because call always returns a list, the Maybe emits
    // a list, empty when the table has no rows. An exception from the query is delivered through
    // onError.
    return Maybe.fromCallable(new Callable<List<Atm>>() {
      @Override
      public List<Atm> call() throws Exception {
        // Runs the bound statement on the shared database. The false argument asks for no copy of
        // the cursor, and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop, so SELECT * column order
          // does not matter. A missing column throws here, before any row is read.
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfCreditUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditUnionId");
          final int _cursorIndexOfSuiteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "suiteNumber");
          final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
          final int _cursorIndexOfStreetSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "streetSuffix");
          final int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "streetName");
          final int _cursorIndexOfStreetType = CursorUtil.getColumnIndexOrThrow(_cursor, "streetType");
          final int _cursorIndexOfStreetDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "streetDirection");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfPhysicalCharacteristicList = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCharacteristicList");
          final int _cursorIndexOfFunctionalityList = CursorUtil.getColumnIndexOrThrow(_cursor, "functionalityList");
          final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfHoursString = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursString");
          // The result list is presized to the cursor's row count, so adding rows does not grow
          // it.
          final List<Atm> _result = new ArrayList<Atm>(_cursor.getCount());
          // Each step of the loop builds one fresh Atm from the current row, in cursor order.
          while (_cursor.moveToNext()) {
            final Atm _item;
            _item = new Atm();
            // systemId is read back with getInt, although the insert wrote it with bindLong.
            _item.systemId = _cursor.getInt(_cursorIndexOfSystemId);
            // getString returns null for a NULL column, so a nullable text field round-trips as
            // null.
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.owner = _cursor.getString(_cursorIndexOfOwner);
            _item.creditUnionId = _cursor.getString(_cursorIndexOfCreditUnionId);
            _item.suiteNumber = _cursor.getString(_cursorIndexOfSuiteNumber);
            _item.streetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
            _item.streetSuffix = _cursor.getString(_cursorIndexOfStreetSuffix);
            _item.streetName = _cursor.getString(_cursorIndexOfStreetName);
            _item.streetType = _cursor.getString(_cursorIndexOfStreetType);
            _item.streetDirection = _cursor.getString(_cursorIndexOfStreetDirection);
            // getDouble gives 0.0 for a NULL column, matching the 0.0 an unset primitive
            // coordinate is written as.
            _item.lat = _cursor.getDouble(_cursorIndexOfLat);
            _item.lon = _cursor.getDouble(_cursorIndexOfLon);
            _item.city = _cursor.getString(_cursorIndexOfCity);
            _item.postalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final Integer _tmp;
            // The NULL check comes first because getInt would turn NULL into 0. Without it, a
            // stored NULL province would reach the converter as 0 instead of null.
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfProvince);
            }
            _item.province = Province.RoomTypeConverter.integerToProvince(_tmp);
            // The stored String, possibly null, goes back through the characteristic converter to
            // rebuild the list field.
            _item.physicalCharacteristicList = PhysicalCharacteristic.RoomTypeConverter.stringToPhysicalCharacteristic(_cursor.getString(_cursorIndexOfPhysicalCharacteristicList));
            // Reading functionalityList goes through the Functionality converter's
            // stringToFunctionality, the counterpart of functionalityToString used when
            // writing.
            _item.functionalityList = Functionality.RoomTypeConverter.stringToFunctionality(_cursor.getString(_cursorIndexOfFunctionalityList));
            final Integer _tmp_1;
            // Same NULL-versus-0 distinction as for province, applied to the hours column.
            if (_cursor.isNull(_cursorIndexOfHours)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHours);
            }
            _item.hours = Hours.RoomTypeConverter.intToHours(_tmp_1);
            _item.hoursString = _cursor.getString(_cursorIndexOfHoursString);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even when a column lookup or
          // converter throws.
          _cursor.close();
        }
      }

      // The statement is released only when the callable itself is finalized. This keeps the bound
      // query usable for every resubscription of the returned Maybe.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<Atm>> getByCreditUnionId(final String creditUnionId) {
    // The creditUnionId filter uses a single placeholder, so the value is bound as data and never
    // concatenated into the SQL text.
    final String _sql = "SELECT * FROM Atm WHERE creditUnionId = ?";
    // One bind slot is acquired for the creditUnionId argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and in SQL creditUnionId = NULL is never true, so the Maybe then emits
    // an empty list. The argument is bound when this method is called, not when the Maybe is
    // subscribed.
    if (creditUnionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, creditUnionId);
    }
    // Same deferred cursor-to-Atm mapping as getAll, limited to rows whose creditUnionId equals
    // the bound value.
    return Maybe.fromCallable(new Callable<List<Atm>>() {
      @Override
      public List<Atm> call() throws Exception {
        // Runs the filtered query without copying the cursor or passing a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfCreditUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditUnionId");
          final int _cursorIndexOfSuiteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "suiteNumber");
          final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
          final int _cursorIndexOfStreetSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "streetSuffix");
          final int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "streetName");
          final int _cursorIndexOfStreetType = CursorUtil.getColumnIndexOrThrow(_cursor, "streetType");
          final int _cursorIndexOfStreetDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "streetDirection");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfPhysicalCharacteristicList = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalCharacteristicList");
          final int _cursorIndexOfFunctionalityList = CursorUtil.getColumnIndexOrThrow(_cursor, "functionalityList");
          final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfHoursString = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursString");
          // Presized to the count of matching rows only.
          final List<Atm> _result = new ArrayList<Atm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Atm _item;
            _item = new Atm();
            _item.systemId = _cursor.getInt(_cursorIndexOfSystemId);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.owner = _cursor.getString(_cursorIndexOfOwner);
            _item.creditUnionId = _cursor.getString(_cursorIndexOfCreditUnionId);
            _item.suiteNumber = _cursor.getString(_cursorIndexOfSuiteNumber);
            _item.streetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
            _item.streetSuffix = _cursor.getString(_cursorIndexOfStreetSuffix);
            _item.streetName = _cursor.getString(_cursorIndexOfStreetName);
            _item.streetType = _cursor.getString(_cursorIndexOfStreetType);
            _item.streetDirection = _cursor.getString(_cursorIndexOfStreetDirection);
            _item.lat = _cursor.getDouble(_cursorIndexOfLat);
            _item.lon = _cursor.getDouble(_cursorIndexOfLon);
            _item.city = _cursor.getString(_cursorIndexOfCity);
            _item.postalCode = _cursor.getString(_cursorIndexOfPostalCode);
            final Integer _tmp;
            // As in getAll, NULL is checked before getInt, so a missing province reaches the
            // converter as null rather than 0.
            if (_cursor.isNull(_cursorIndexOfProvince)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfProvince);
            }
            _item.province = Province.RoomTypeConverter.integerToProvince(_tmp);
            _item.physicalCharacteristicList = PhysicalCharacteristic.RoomTypeConverter.stringToPhysicalCharacteristic(_cursor.getString(_cursorIndexOfPhysicalCharacteristicList));
            _item.functionalityList = Functionality.RoomTypeConverter.stringToFunctionality(_cursor.getString(_cursorIndexOfFunctionalityList));
            final Integer _tmp_1;
            // A NULL hours column becomes null before conversion, not 0.
            if (_cursor.isNull(_cursorIndexOfHours)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfHours);
            }
            _item.hours = Hours.RoomTypeConverter.intToHours(_tmp_1);
            _item.hoursString = _cursor.getString(_cursorIndexOfHoursString);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, as in getAll.
          _cursor.close();
        }
      }

      // Releases the one-argument statement when the callable is finalized, keeping its bound id
      // available to later subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
