/*
 * Declares the shared Room write operations for any entity type. Inserts replace a row that has
 * the same key, while deletes and updates match rows by the entity's primary key.
 */
package com.dorrerex.dingfree.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

@Dao
public interface BaseDao<DataType> {
    /**
     * On a key conflict, REPLACE overwrites the existing row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<DataType> data);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DataType... data);

    @Delete
    void delete(DataType... data);

    @Delete
    void delete(List<DataType> data);

    @Update
    void update(DataType... data);

    @Update
    void update(List<DataType> data);
}
