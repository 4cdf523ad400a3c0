/*
 * Declares the Room data-access interface for Branch rows: the inherited writes, plus deferred
 * reads of every row or of one creditUnionId.
 */
package com.dorrerex.dingfree.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.dorrerex.dingfree.database.models.Branch;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface BranchDao extends BaseDao<Branch> {
    @Query("SELECT * FROM Branch")
    Maybe<List<Branch>> getAll();

    @Query("SELECT * FROM Branch WHERE creditUnionId = :creditUnionId")
    Maybe<List<Branch>> getByCreditUnionId(String creditUnionId);
}
