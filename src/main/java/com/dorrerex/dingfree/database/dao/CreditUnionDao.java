/*
 * Declares the Room data-access interface for CreditUnion rows. It reads them synchronously or
 * deferred, and looks up a single row by id.
 */
package com.dorrerex.dingfree.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.dorrerex.dingfree.database.models.CreditUnion;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface CreditUnionDao extends BaseDao<CreditUnion> {
    /**
     * This returns the list directly, so the query runs on the calling thread.
     */
    @Query("SELECT * FROM CreditUnion")
    List<CreditUnion> getAll();

    @Query("SELECT * FROM CreditUnion")
    Maybe<List<CreditUnion>> getAllMaybe();

    /**
     * Room completes this Maybe without a value when no row has the given id.
     */
    @Query("SELECT * FROM CreditUnion WHERE id = :id")
    Maybe<CreditUnion> getById(String id);
}
