/*
 * Maps CreditUnion objects to rows of the CreditUnion table and back through the Room runtime. The
 * constructor builds three statement adapters, for insert-or-replace, delete by id and update by
 * id. Each write method runs one of them over a whole batch inside one transaction, so a batch
 * commits or rolls back as a unit. Reads run SELECT queries, look up column indexes once, and copy
 * each row into a new CreditUnion, turning the three list columns back from strings with the same
 * Service and LicensedService converters the writers use. The Maybe-returning reads bind their
 * query when called but run it only when subscribed.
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

import com.dorrerex.dingfree.core.workarounds.IdEnumLicensedServiceArrayList;
import com.dorrerex.dingfree.core.workarounds.IdEnumServiceArrayList;
import com.dorrerex.dingfree.database.models.CreditUnion;
import com.dorrerex.dingfree.database.models.LicensedService;
import com.dorrerex.dingfree.database.models.Service;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CreditUnionDao_Impl implements CreditUnionDao {
  /**
   * Database that every adapter and query runs against; its transaction calls frame each write
   * batch.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter holds one compiled statement that the Room runtime reuses across calls.
   */
  private final EntityInsertionAdapter<CreditUnion> __insertionAdapterOfCreditUnion;

  private final EntityDeletionOrUpdateAdapter<CreditUnion> __deletionAdapterOfCreditUnion;

  private final EntityDeletionOrUpdateAdapter<CreditUnion> __updateAdapterOfCreditUnion;

  public CreditUnionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCreditUnion = new EntityInsertionAdapter<CreditUnion>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an incoming row that collides with an existing one on a primary key or
        // unique constraint replaces it rather than failing the batch.
        return "INSERT OR REPLACE INTO `CreditUnion` (`id`,`name`,`operatingAs`,`services`,`licensedServices`,`licensedServiceAcquirers`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreditUnion value) {
        // Placeholders are 1-based and follow the column list order above; each null field binds
        // SQL NULL instead of a string.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.operatingAs == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.operatingAs);
        }
        // The list field is stored as one text column; whatever the converter returns is bound,
        // and a null result becomes SQL NULL.
        final String _tmp = Service.RoomTypeConverter.serviceToString(value.services);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = LicensedService.RoomTypeConverter.licensedServiceToString(value.licensedServices);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // licensedServiceAcquirers shares the LicensedService converter with licensedServices, so
        // both columns hold the same string format and are read back with the same reverse
        // converter.
        final String _tmp_2 = LicensedService.RoomTypeConverter.licensedServiceToString(value.licensedServiceAcquirers);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfCreditUnion = new EntityDeletionOrUpdateAdapter<CreditUnion>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by id; a CreditUnion with a null id binds NULL, and since id =
        // NULL is never true in SQL, such an entity deletes nothing.
        return "DELETE FROM `CreditUnion` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreditUnion value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__updateAdapterOfCreditUnion = new EntityDeletionOrUpdateAdapter<CreditUnion>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw; update's transaction then ends without being
        // marked successful, so the whole batch rolls back.
        return "UPDATE OR ABORT `CreditUnion` SET `id` = ?,`name` = ?,`operatingAs` = ?,`services` = ?,`licensedServices` = ?,`licensedServiceAcquirers` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CreditUnion value) {
        // Binding order must match the SET list and then the WHERE placeholder, so changing the
        // column list means renumbering every index in this method.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.operatingAs == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.operatingAs);
        }
        final String _tmp = Service.RoomTypeConverter.serviceToString(value.services);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = LicensedService.RoomTypeConverter.licensedServiceToString(value.licensedServices);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final String _tmp_2 = LicensedService.RoomTypeConverter.licensedServiceToString(value.licensedServiceAcquirers);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        // The id is bound a second time for the WHERE clause, so a row is found by its own id and
        // the id value itself never changes; an object whose id matches no stored row updates
        // nothing and raises no error.
        if (value.id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.id);
        }
      }
    };
  }

  @Override
  public void insert(final List<CreditUnion> creditUnions) {
    // Runs before the transaction opens, as in every write method; the adapter then binds and
    // executes its statement once per list element inside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCreditUnion.insert(creditUnions);
      // Reached only if every insert succeeded; if one throws, this is skipped and endTransaction
      // in finally rolls back the earlier inserts of the same call too.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same behaviour as the List form; an empty array opens and commits a transaction that writes
   * nothing.
   */
  @Override
  public void insert(final CreditUnion... creditUnions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCreditUnion.insert(creditUnions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CreditUnion... creditUnions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and returns the summed affected-row count,
      // which is discarded here, so callers cannot tell whether any row matched.
      __deletionAdapterOfCreditUnion.handleMultiple(creditUnions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<CreditUnion> creditUnions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCreditUnion.handleMultiple(creditUnions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CreditUnion... creditUnions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element gets its own UPDATE keyed on its id, all within this one transaction.
      __updateAdapterOfCreditUnion.handleMultiple(creditUnions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<CreditUnion> creditUnions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCreditUnion.handleMultiple(creditUnions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CreditUnion> getAll() {
    // Synchronous read of every row on the calling thread; the query has no ORDER BY, so list
    // order is whatever SQLite returns.
    final String _sql = "SELECT * FROM CreditUnion";
    // acquire takes a query object from Room's shared pool with zero bind arguments; it must be
    // released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied first, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once before the loop, so SELECT * works whatever the column
      // order; a missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOperatingAs = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAs");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfLicensedServices = CursorUtil.getColumnIndexOrThrow(_cursor, "licensedServices");
      final int _cursorIndexOfLicensedServiceAcquirers = CursorUtil.getColumnIndexOrThrow(_cursor, "licensedServiceAcquirers");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<CreditUnion> _result = new ArrayList<CreditUnion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CreditUnion _item;
        _item = new CreditUnion();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpOperatingAs;
        _tmpOperatingAs = _cursor.getString(_cursorIndexOfOperatingAs);
        _item.operatingAs = _tmpOperatingAs;
        final IdEnumServiceArrayList _tmpServices;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServices);
        // The raw string, null for an SQL NULL cell, goes to the converter as is, so what a null
        // column becomes is decided by stringToService.
        _tmpServices = Service.RoomTypeConverter.stringToService(_tmp);
        _item.services = _tmpServices;
        final IdEnumLicensedServiceArrayList _tmpLicensedServices;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLicensedServices);
        _tmpLicensedServices = LicensedService.RoomTypeConverter.stringToLicensedService(_tmp_1);
        _item.licensedServices = _tmpLicensedServices;
        final IdEnumLicensedServiceArrayList _tmpLicensedServiceAcquirers;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLicensedServiceAcquirers);
        _tmpLicensedServiceAcquirers = LicensedService.RoomTypeConverter.stringToLicensedService(_tmp_2);
        _item.licensedServiceAcquirers = _tmpLicensedServiceAcquirers;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, so the pooled object
      // is never reused while its results are still open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<List<CreditUnion>> getAllMaybe() {
    final String _sql = "SELECT * FROM CreditUnion";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database until a subscriber arrives; each subscription runs call() again
    // on the subscriber's thread, reusing the same acquired statement.
    return Maybe.fromCallable(new Callable<List<CreditUnion>>() {
      @Override
      public List<CreditUnion> call() throws Exception {
        // Unlike getAll, this path makes no assertNotSuspendingTransaction check before querying.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOperatingAs = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAs");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfLicensedServices = CursorUtil.getColumnIndexOrThrow(_cursor, "licensedServices");
          final int _cursorIndexOfLicensedServiceAcquirers = CursorUtil.getColumnIndexOrThrow(_cursor, "licensedServiceAcquirers");
          // An empty table gives an empty list, so the Maybe emits that list rather than
          // completing empty.
          final List<CreditUnion> _result = new ArrayList<CreditUnion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CreditUnion _item;
            _item = new CreditUnion();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final String _tmpOperatingAs;
            _tmpOperatingAs = _cursor.getString(_cursorIndexOfOperatingAs);
            _item.operatingAs = _tmpOperatingAs;
            final IdEnumServiceArrayList _tmpServices;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfServices);
            _tmpServices = Service.RoomTypeConverter.stringToService(_tmp);
            _item.services = _tmpServices;
            final IdEnumLicensedServiceArrayList _tmpLicensedServices;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLicensedServices);
            _tmpLicensedServices = LicensedService.RoomTypeConverter.stringToLicensedService(_tmp_1);
            _item.licensedServices = _tmpLicensedServices;
            final IdEnumLicensedServiceArrayList _tmpLicensedServiceAcquirers;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfLicensedServiceAcquirers);
            _tmpLicensedServiceAcquirers = LicensedService.RoomTypeConverter.stringToLicensedService(_tmp_2);
            _item.licensedServiceAcquirers = _tmpLicensedServiceAcquirers;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the garbage collector finalizes this callable,
      // because it must outlive repeated subscriptions; the finally above closes only the cursor.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<CreditUnion> getById(final String id) {
    final String _sql = "SELECT * FROM CreditUnion WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and id = NULL is never true, so the returned Maybe then always
    // completes empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Maybe.fromCallable(new Callable<CreditUnion>() {
      @Override
      public CreditUnion call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfOperatingAs = CursorUtil.getColumnIndexOrThrow(_cursor, "operatingAs");
          final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
          final int _cursorIndexOfLicensedServices = CursorUtil.getColumnIndexOrThrow(_cursor, "licensedServices");
          final int _cursorIndexOfLicensedServiceAcquirers = CursorUtil.getColumnIndexOrThrow(_cursor, "licensedServiceAcquirers");
          final CreditUnion _result;
          // Only the first matching row is read; if several rows share the id, the rest are
          // ignored.
          if(_cursor.moveToFirst()) {
            _result = new CreditUnion();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.id = _tmpId;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.name = _tmpName;
            final String _tmpOperatingAs;
            _tmpOperatingAs = _cursor.getString(_cursorIndexOfOperatingAs);
            _result.operatingAs = _tmpOperatingAs;
            final IdEnumServiceArrayList _tmpServices;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfServices);
            _tmpServices = Service.RoomTypeConverter.stringToService(_tmp);
            _result.services = _tmpServices;
            final IdEnumLicensedServiceArrayList _tmpLicensedServices;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLicensedServices);
            _tmpLicensedServices = LicensedService.RoomTypeConverter.stringToLicensedService(_tmp_1);
            _result.licensedServices = _tmpLicensedServices;
            final IdEnumLicensedServiceArrayList _tmpLicensedServiceAcquirers;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfLicensedServiceAcquirers);
            _tmpLicensedServiceAcquirers = LicensedService.RoomTypeConverter.stringToLicensedService(_tmp_2);
            _result.licensedServiceAcquirers = _tmpLicensedServiceAcquirers;
          } else {
            // Returning null from the callable makes Maybe.fromCallable complete without a value,
            // which is how a missing id reaches subscribers.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same finalize-based release as in getAllMaybe; the bound id stays on the statement for
        // every later subscription.
        _statement.release();
      }
    });
  }
}
