/*
 * Room queries for the GpsInternetDataModel table: read all rows, bulk insert that aborts on
 * conflict, and delete every row; GpsDao_Impl carries them out.
 */
package com.utils.checkin;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface GpsDao {

    //Get all data
    @Query("SELECT * FROM GpsInternetDataModel")
    List<GpsInternetModel2> getAll();

    //do a bulk insert
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(GpsInternetModel2... data);

    //Delete All
    @Query("DELETE FROM GpsInternetDataModel")
    void deleteAll();

}
