/*
 * Declares the Room data-access interface for Atm rows: the inherited writes, plus deferred reads
 * of every row or of one creditUnionId.
 */
package com.dorrerex.dingfree.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.dorrerex.dingfree.database.models.Atm;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface AtmDao extends BaseDao<Atm> {
    @Query("SELECT * FROM Atm")
    Maybe<List<Atm>> getAll();

    @Query("SELECT * FROM Atm WHERE creditUnionId = :creditUnionId")
    Maybe<List<Atm>> getByCreditUnionId(String creditUnionId);
}
