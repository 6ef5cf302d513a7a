/*
 * Declares the Room queries over the RetailerOfflineAddEdit table that holds queued dealer
 * entries: insert, list all, fetch or delete by serial number, and count.
 */
package com.dradaza.retailer;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RetailerOfflineDao {

    /**
     * With ABORT, an insert whose slNo already exists fails with an exception instead of replacing
     * the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(SyncPayload... endPoints);

    @Query("SELECT * FROM RetailerOfflineAddEdit")
    List<SyncPayload> getAll();

    @Query("SELECT * FROM RetailerOfflineAddEdit WHERE slNo = :slNo")
    SyncPayload getBySlNo(int slNo);

    @Query("SELECT COUNT(*) FROM RetailerOfflineAddEdit")
    int count();

    @Query("DELETE FROM RetailerOfflineAddEdit WHERE slNo = :slNo")
    void deleteBySlNo(int slNo);

}
