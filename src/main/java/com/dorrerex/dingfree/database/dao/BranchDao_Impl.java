/*
 * Stores and reads Branch rows in a Room database through SQLite statements. The constructor
 * builds three statement adapters once: insert-or-replace, delete by id and update by id. Each
 * write method wraps exactly one adapter call in its own transaction on the shared database. The
 * two read methods return RxJava Maybe values that run a SELECT only when subscribed. They copy
 * each cursor row into a new Branch and emit the filled list. The bind positions in every adapter
 * must line up with the column order written in that adapter's SQL string.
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

import com.dorrerex.dingfree.database.models.Branch;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements BranchDao on top of the single RoomDatabase handed to the constructor. Every adapter,
 * transaction and query in this class runs against that one database object.
 */
@SuppressWarnings("unchecked")
public final class BranchDao_Impl implements BranchDao {
  /**
   * Shared by all adapters and queries. Each write method begins and ends its transaction on this
   * object, so writes from one call either commit together or roll back together.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting a Branch whose id already exists overwrites the stored
   * row instead of failing on the key conflict.
   */
  private final EntityInsertionAdapter<Branch> __insertionAdapterOfBranch;

  /**
   * Matches rows by id alone. The other fields of the Branch passed in play no part in choosing
   * which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<Branch> __deletionAdapterOfBranch;

  /**
   * Uses UPDATE OR ABORT keyed on id. A constraint conflict aborts the statement, and that makes
   * the enclosing write method roll back its transaction.
   */
  private final EntityDeletionOrUpdateAdapter<Branch> __updateAdapterOfBranch;

  /**
   * Builds all three adapters up front against the given database, so no SQL has to be assembled
   * per call. Each adapter pairs a fixed SQL string with a bind method that fills its placeholders
   * from one Branch.
   */
  public BranchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBranch = new EntityInsertionAdapter<Branch>(__db) {
      @Override
      public String createQuery() {
        // Lists 32 columns and 32 placeholders. Position 1 is id, 2 is creditUnionId and so on, up
        // to 32 for hoursNotes. Adding or reordering a column means changing this string and every
        // bind call below together, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `Branch` (`id`,`creditUnionId`,`branchName`,`suiteNumber`,`streetNumber`,`streetSuffix`,`streetName`,`streetType`,`streetDirection`,`city`,`province`,`postalCode`,`latitude`,`longitude`,`phoneNumber`,`faxNumber`,`tollNumber`,`mondayOpen`,`mondayClose`,`tuesdayOpen`,`tuesdayClose`,`wednesdayOpen`,`wednesdayClose`,`thursdayOpen`,`thursdayClose`,`fridayOpen`,`fridayClose`,`saturdayOpen`,`saturdayClose`,`sundayOpen`,`sundayClose`,`hoursNotes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Branch value) {
        // id fills placeholder 1 with no null check. Every other field is guarded below before it
        // is bound.
        stmt.bindLong(1, value.id);
        // Each text field follows the same rule: a null field is bound as SQL NULL, otherwise its
        // text is bound. This keeps null away from bindString and stores a missing value as NULL
        // rather than as text.
        if (value.creditUnionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.creditUnionId);
        }
        if (value.branchName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.branchName);
        }
        if (value.suiteNumber == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.suiteNumber);
        }
        if (value.streetNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.streetNumber);
        }
        if (value.streetSuffix == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.streetSuffix);
        }
        if (value.streetName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.streetName);
        }
        if (value.streetType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.streetType);
        }
        if (value.streetDirection == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.streetDirection);
        }
        if (value.city == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.city);
        }
        if (value.province == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.province);
        }
        if (value.postalCode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.postalCode);
        }
        // Latitude and longitude are bound as strings, so a value such as "43.65" is stored as
        // text. It comes back as text from getString in the queries below.
        if (value.latitude == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.longitude);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.phoneNumber);
        }
        if (value.faxNumber == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.faxNumber);
        }
        if (value.tollNumber == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.tollNumber);
        }
        // The opening hours take placeholders 18 through 31 in open/close pairs per day. Monday
        // uses 18 and 19, Tuesday 20 and 21, and so on, ending with Sunday at 30 and 31.
        if (value.mondayOpen == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.mondayOpen);
        }
        if (value.mondayClose == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.mondayClose);
        }
        if (value.tuesdayOpen == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.tuesdayOpen);
        }
        if (value.tuesdayClose == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.tuesdayClose);
        }
        if (value.wednesdayOpen == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.wednesdayOpen);
        }
        if (value.wednesdayClose == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.wednesdayClose);
        }
        if (value.thursdayOpen == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.thursdayOpen);
        }
        if (value.thursdayClose == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.thursdayClose);
        }
        if (value.fridayOpen == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.fridayOpen);
        }
        if (value.fridayClose == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.fridayClose);
        }
        if (value.saturdayOpen == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.saturdayOpen);
        }
        if (value.saturdayClose == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.saturdayClose);
        }
        if (value.sundayOpen == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.sundayOpen);
        }
        if (value.sundayClose == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.sundayClose);
        }
        // hoursNotes fills the last placeholder, 32. It must stay last to match the column list in
        // the INSERT string.
        if (value.hoursNotes == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.hoursNotes);
        }
      }
    };
    this.__deletionAdapterOfBranch = new EntityDeletionOrUpdateAdapter<Branch>(__db) {
      @Override
      public String createQuery() {
        // Removes at most one row, the one whose id equals the bound value. A Branch whose id has
        // no row deletes nothing and raises no error.
        return "DELETE FROM `Branch` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Branch value) {
        // Only the key is bound, because the statement has a single placeholder.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfBranch = new EntityDeletionOrUpdateAdapter<Branch>(__db) {
      @Override
      public String createQuery() {
        // Has 33 placeholders: 32 SET values in the same column order as the insert, then one more
        // for the WHERE id. Both this string and the bind method must change together.
        return "UPDATE OR ABORT `Branch` SET `id` = ?,`creditUnionId` = ?,`branchName` = ?,`suiteNumber` = ?,`streetNumber` = ?,`streetSuffix` = ?,`streetName` = ?,`streetType` = ?,`streetDirection` = ?,`city` = ?,`province` = ?,`postalCode` = ?,`latitude` = ?,`longitude` = ?,`phoneNumber` = ?,`faxNumber` = ?,`tollNumber` = ?,`mondayOpen` = ?,`mondayClose` = ?,`tuesdayOpen` = ?,`tuesdayClose` = ?,`wednesdayOpen` = ?,`wednesdayClose` = ?,`thursdayOpen` = ?,`thursdayClose` = ?,`fridayOpen` = ?,`fridayClose` = ?,`saturdayOpen` = ?,`saturdayClose` = ?,`sundayOpen` = ?,`sundayClose` = ?,`hoursNotes` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Branch value) {
        // Position 1 sets id to the entity's own id. Since the WHERE clause uses the same value,
        // the key of the matched row stays as it was.
        stmt.bindLong(1, value.id);
        if (value.creditUnionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.creditUnionId);
        }
        if (value.branchName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.branchName);
        }
        if (value.suiteNumber == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.suiteNumber);
        }
        if (value.streetNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.streetNumber);
        }
        if (value.streetSuffix == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.streetSuffix);
        }
        if (value.streetName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.streetName);
        }
        if (value.streetType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.streetType);
        }
        if (value.streetDirection == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.streetDirection);
        }
        if (value.city == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.city);
        }
        if (value.province == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.province);
        }
        if (value.postalCode == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.postalCode);
        }
        if (value.latitude == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.longitude);
        }
        if (value.phoneNumber == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.phoneNumber);
        }
        if (value.faxNumber == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.faxNumber);
        }
        if (value.tollNumber == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.tollNumber);
        }
        if (value.mondayOpen == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.mondayOpen);
        }
        if (value.mondayClose == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.mondayClose);
        }
        if (value.tuesdayOpen == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.tuesdayOpen);
        }
        if (value.tuesdayClose == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.tuesdayClose);
        }
        if (value.wednesdayOpen == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.wednesdayOpen);
        }
        if (value.wednesdayClose == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.wednesdayClose);
        }
        if (value.thursdayOpen == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.thursdayOpen);
        }
        if (value.thursdayClose == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.thursdayClose);
        }
        if (value.fridayOpen == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.fridayOpen);
        }
        if (value.fridayClose == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.fridayClose);
        }
        if (value.saturdayOpen == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.saturdayOpen);
        }
        if (value.saturdayClose == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.saturdayClose);
        }
        if (value.sundayOpen == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.sundayOpen);
        }
        if (value.sundayClose == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.sundayClose);
        }
        if (value.hoursNotes == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.hoursNotes);
        }
        // Placeholder 33 is the WHERE id, taken from the same field as position 1. For a Branch
        // with id 7, both are 7, so only row 7 is rewritten. If no row has id 7, nothing changes.
        stmt.bindLong(33, value.id);
      }
    };
  }

  /**
   * First asks Room to confirm it is not inside a suspending transaction on this thread. Then it
   * inserts the whole list inside one transaction, so a failure on any element rolls back every
   * row of this call.
   */
  @Override
  public void insert(List<Branch> branches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBranch.insert(branches);
      // Only marking the transaction successful lets endTransaction commit. If the insert throws,
      // this line is skipped and the finally block ends the transaction as a rollback.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether the insert succeeded or threw, so the transaction begun above is always
      // closed and never left open on the database.
      __db.endTransaction();
    }
  }

  /**
   * Array form of the list insert, with the same single-transaction and replace-on-existing-id
   * behaviour. Passing no arguments opens and commits a transaction that writes nothing.
   */
  @Override
  public void insert(Branch... branches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through the INSERT OR REPLACE statement, so two elements with the same
      // id in one call leave the later one stored.
      __insertionAdapterOfBranch.insert(branches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the delete-by-id statement once per element inside one transaction. The removals for this
   * call commit together or not at all.
   */
  @Override
  public void delete(Branch... branches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Hands the whole array to the deletion adapter, which binds and runs its statement for each
      // entity in turn.
      __deletionAdapterOfBranch.handleMultiple(branches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the array delete, with identical transaction handling. Ids with no matching row
   * are skipped without error.
   */
  @Override
  public void delete(List<Branch> branches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBranch.handleMultiple(branches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites every column of each matched row from the given entities inside one transaction. An
   * abort from the OR ABORT clause on any element rolls back the whole call.
   */
  @Override
  public void update(Branch... branches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBranch.handleMultiple(branches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of the array update. An entity whose id has no stored row changes nothing, because
   * the update never inserts.
   */
  @Override
  public void update(List<Branch> branches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBranch.handleMultiple(branches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a Maybe that runs the full-table SELECT each time it is subscribed. The SQL statement
   * is acquired here, when the method is called. The callable never returns null, so the Maybe
   * emits a list, possibly empty, or fails; it never completes without a value.
   */
  @Override
  public Maybe<List<Branch>> getAll() {
    final String _sql = "SELECT * FROM Branch";
    // Zero bind arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Branch>>() {
      @Override
      public List<Branch> call() throws Exception {
        // Runs on whatever thread subscribes, because the callable carries no scheduler of its
        // own.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks up each column index once by name, before the loop. getColumnIndexOrThrow throws
          // if a column is absent, so a table missing any of these 32 columns makes the Maybe fail
          // with that error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreditUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditUnionId");
          final int _cursorIndexOfBranchName = CursorUtil.getColumnIndexOrThrow(_cursor, "branchName");
          final int _cursorIndexOfSuiteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "suiteNumber");
          final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
          final int _cursorIndexOfStreetSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "streetSuffix");
          final int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "streetName");
          final int _cursorIndexOfStreetType = CursorUtil.getColumnIndexOrThrow(_cursor, "streetType");
          final int _cursorIndexOfStreetDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "streetDirection");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfFaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "faxNumber");
          final int _cursorIndexOfTollNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tollNumber");
          final int _cursorIndexOfMondayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "mondayOpen");
          final int _cursorIndexOfMondayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "mondayClose");
          final int _cursorIndexOfTuesdayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesdayOpen");
          final int _cursorIndexOfTuesdayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesdayClose");
          final int _cursorIndexOfWednesdayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesdayOpen");
          final int _cursorIndexOfWednesdayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesdayClose");
          final int _cursorIndexOfThursdayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "thursdayOpen");
          final int _cursorIndexOfThursdayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "thursdayClose");
          final int _cursorIndexOfFridayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayOpen");
          final int _cursorIndexOfFridayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayClose");
          final int _cursorIndexOfSaturdayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "saturdayOpen");
          final int _cursorIndexOfSaturdayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "saturdayClose");
          final int _cursorIndexOfSundayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "sundayOpen");
          final int _cursorIndexOfSundayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "sundayClose");
          final int _cursorIndexOfHoursNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursNotes");
          // Sizes the list to the cursor's row count so adding rows in the loop does not grow the
          // array.
          final List<Branch> _result = new ArrayList<Branch>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and reports
          // whether a row exists. With an empty table the loop body never runs and an empty list
          // is returned.
          while (_cursor.moveToNext()) {
            final Branch _item;
            _item = new Branch();
            // id is read as an int. A stored id larger than an int can hold would not survive this
            // read unchanged.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            // Text columns are read with getString, which gives null for SQL NULL. A field bound
            // as NULL by the adapters therefore comes back as null here.
            _item.creditUnionId = _cursor.getString(_cursorIndexOfCreditUnionId);
            _item.branchName = _cursor.getString(_cursorIndexOfBranchName);
            _item.suiteNumber = _cursor.getString(_cursorIndexOfSuiteNumber);
            _item.streetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
            _item.streetSuffix = _cursor.getString(_cursorIndexOfStreetSuffix);
            _item.streetName = _cursor.getString(_cursorIndexOfStreetName);
            _item.streetType = _cursor.getString(_cursorIndexOfStreetType);
            _item.streetDirection = _cursor.getString(_cursorIndexOfStreetDirection);
            _item.city = _cursor.getString(_cursorIndexOfCity);
            _item.province = _cursor.getString(_cursorIndexOfProvince);
            _item.postalCode = _cursor.getString(_cursorIndexOfPostalCode);
            // Latitude and longitude come back as the same strings that were stored; no number
            // parsing happens at this point.
            _item.latitude = _cursor.getString(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getString(_cursorIndexOfLongitude);
            _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.faxNumber = _cursor.getString(_cursorIndexOfFaxNumber);
            _item.tollNumber = _cursor.getString(_cursorIndexOfTollNumber);
            _item.mondayOpen = _cursor.getString(_cursorIndexOfMondayOpen);
            _item.mondayClose = _cursor.getString(_cursorIndexOfMondayClose);
            _item.tuesdayOpen = _cursor.getString(_cursorIndexOfTuesdayOpen);
            _item.tuesdayClose = _cursor.getString(_cursorIndexOfTuesdayClose);
            _item.wednesdayOpen = _cursor.getString(_cursorIndexOfWednesdayOpen);
            _item.wednesdayClose = _cursor.getString(_cursorIndexOfWednesdayClose);
            _item.thursdayOpen = _cursor.getString(_cursorIndexOfThursdayOpen);
            _item.thursdayClose = _cursor.getString(_cursorIndexOfThursdayClose);
            _item.fridayOpen = _cursor.getString(_cursorIndexOfFridayOpen);
            _item.fridayClose = _cursor.getString(_cursorIndexOfFridayClose);
            _item.saturdayOpen = _cursor.getString(_cursorIndexOfSaturdayOpen);
            _item.saturdayClose = _cursor.getString(_cursorIndexOfSaturdayClose);
            _item.sundayOpen = _cursor.getString(_cursorIndexOfSundayOpen);
            _item.sundayClose = _cursor.getString(_cursorIndexOfSundayClose);
            _item.hoursNotes = _cursor.getString(_cursorIndexOfHoursNotes);
            _result.add(_item);
          }
          // Returns the list built in row order. The SELECT has no ORDER BY, so that order is
          // whatever SQLite yields.
          return _result;
        } finally {
          // Closes the cursor even if a column lookup or row read throws, so each subscription
          // releases the cursor it opened.
          _cursor.close();
        }
      }

      // Releases the statement only when this callable is garbage collected, not after each query.
      // This keeps the statement usable for every resubscription of the same Maybe.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Binds the parameter when the method is called, not when the Maybe is subscribed, so every
   * subscription queries the same value. Passing null binds NULL, and creditUnionId = NULL is
   * never true in SQL. The result is then always an empty list, even for rows whose creditUnionId
   * is NULL.
   */
  @Override
  public Maybe<List<Branch>> getByCreditUnionId(String creditUnionId) {
    final String _sql = "SELECT * FROM Branch WHERE creditUnionId = ?";
    // One bind argument for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (creditUnionId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, creditUnionId);
    }
    // Like getAll, the query runs on each subscription. It emits the matching rows, possibly none,
    // as a non-null list.
    return Maybe.fromCallable(new Callable<List<Branch>>() {
      @Override
      public List<Branch> call() throws Exception {
        // Uses the statement with its bound credit-union id, so only rows whose creditUnionId
        // equals that text reach the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved once per query. A missing column throws here, before any Branch
          // is built.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreditUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "creditUnionId");
          final int _cursorIndexOfBranchName = CursorUtil.getColumnIndexOrThrow(_cursor, "branchName");
          final int _cursorIndexOfSuiteNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "suiteNumber");
          final int _cursorIndexOfStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "streetNumber");
          final int _cursorIndexOfStreetSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "streetSuffix");
          final int _cursorIndexOfStreetName = CursorUtil.getColumnIndexOrThrow(_cursor, "streetName");
          final int _cursorIndexOfStreetType = CursorUtil.getColumnIndexOrThrow(_cursor, "streetType");
          final int _cursorIndexOfStreetDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "streetDirection");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfFaxNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "faxNumber");
          final int _cursorIndexOfTollNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tollNumber");
          final int _cursorIndexOfMondayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "mondayOpen");
          final int _cursorIndexOfMondayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "mondayClose");
          final int _cursorIndexOfTuesdayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesdayOpen");
          final int _cursorIndexOfTuesdayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesdayClose");
          final int _cursorIndexOfWednesdayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesdayOpen");
          final int _cursorIndexOfWednesdayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesdayClose");
          final int _cursorIndexOfThursdayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "thursdayOpen");
          final int _cursorIndexOfThursdayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "thursdayClose");
          final int _cursorIndexOfFridayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayOpen");
          final int _cursorIndexOfFridayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "fridayClose");
          final int _cursorIndexOfSaturdayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "saturdayOpen");
          final int _cursorIndexOfSaturdayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "saturdayClose");
          final int _cursorIndexOfSundayOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "sundayOpen");
          final int _cursorIndexOfSundayClose = CursorUtil.getColumnIndexOrThrow(_cursor, "sundayClose");
          final int _cursorIndexOfHoursNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "hoursNotes");
          // Capacity comes from the number of matching rows; it is zero when no branch has this
          // credit-union id.
          final List<Branch> _result = new ArrayList<Branch>(_cursor.getCount());
          // Builds one Branch per matching row. With no matches the empty list is returned rather
          // than an empty Maybe.
          while (_cursor.moveToNext()) {
            final Branch _item;
            _item = new Branch();
            // id uses getInt, while every other field uses getString, mirroring how the adapters
            // bind id as a number and the rest as text.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.creditUnionId = _cursor.getString(_cursorIndexOfCreditUnionId);
            _item.branchName = _cursor.getString(_cursorIndexOfBranchName);
            _item.suiteNumber = _cursor.getString(_cursorIndexOfSuiteNumber);
            _item.streetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
            _item.streetSuffix = _cursor.getString(_cursorIndexOfStreetSuffix);
            _item.streetName = _cursor.getString(_cursorIndexOfStreetName);
            _item.streetType = _cursor.getString(_cursorIndexOfStreetType);
            _item.streetDirection = _cursor.getString(_cursorIndexOfStreetDirection);
            _item.city = _cursor.getString(_cursorIndexOfCity);
            _item.province = _cursor.getString(_cursorIndexOfProvince);
            _item.postalCode = _cursor.getString(_cursorIndexOfPostalCode);
            _item.latitude = _cursor.getString(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getString(_cursorIndexOfLongitude);
            _item.phoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.faxNumber = _cursor.getString(_cursorIndexOfFaxNumber);
            _item.tollNumber = _cursor.getString(_cursorIndexOfTollNumber);
            _item.mondayOpen = _cursor.getString(_cursorIndexOfMondayOpen);
            _item.mondayClose = _cursor.getString(_cursorIndexOfMondayClose);
            _item.tuesdayOpen = _cursor.getString(_cursorIndexOfTuesdayOpen);
            _item.tuesdayClose = _cursor.getString(_cursorIndexOfTuesdayClose);
            _item.wednesdayOpen = _cursor.getString(_cursorIndexOfWednesdayOpen);
            _item.wednesdayClose = _cursor.getString(_cursorIndexOfWednesdayClose);
            _item.thursdayOpen = _cursor.getString(_cursorIndexOfThursdayOpen);
            _item.thursdayClose = _cursor.getString(_cursorIndexOfThursdayClose);
            _item.fridayOpen = _cursor.getString(_cursorIndexOfFridayOpen);
            _item.fridayClose = _cursor.getString(_cursorIndexOfFridayClose);
            _item.saturdayOpen = _cursor.getString(_cursorIndexOfSaturdayOpen);
            _item.saturdayClose = _cursor.getString(_cursorIndexOfSaturdayClose);
            _item.sundayOpen = _cursor.getString(_cursorIndexOfSundayOpen);
            _item.sundayClose = _cursor.getString(_cursorIndexOfSundayClose);
            // hoursNotes is the last field copied. Any new column needs a matching index lookup
            // above and an assignment here.
            _item.hoursNotes = _cursor.getString(_cursorIndexOfHoursNotes);
            _result.add(_item);
          }
          // The list holds only rows whose creditUnionId equals the bound value, in the order
          // SQLite returns them.
          return _result;
        } finally {
          // Closing in finally frees the cursor on both normal return and exception.
          _cursor.close();
        }
      }

      // Returns the pooled statement, with its bound parameter, to Room only once the callable is
      // collected, so repeated subscriptions reuse the same binding.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
