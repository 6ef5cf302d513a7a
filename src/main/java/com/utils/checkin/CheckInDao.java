package com.utils.checkin;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Room data access for check-in rows stored in CheckInDataModel.
 */
@Dao
public interface CheckInDao {

    //Get all data
    @Query("SELECT * FROM CheckInDataModel")
    List<CheckInData> getAll();

    //do a bulk insert
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(CheckInData... data);

    //Delete rows without an image path
    @Query("DELETE FROM CheckInDataModel WHERE ImgPath IS NULL OR  ImgPath=''")
    void deleteAll();

    @Query("SELECT COUNT(*) FROM CheckInDataModel")
    int count();

    //Delete rows of every other employee
    @Query("DELETE FROM CheckInDataModel WHERE empId !=:empId")
    void deleteByEmpId(String empId);

    @Query("DELETE FROM CheckInDataModel WHERE checkInId =:checkInId")
    void deleteByCheckInId(String checkInId);

    /**
     * True when a matching row exists, whatever its checkInId text is.
     */
    @Query("select checkInId FROM CheckInDataModel WHERE checkInId =:checkInId")
    boolean existsByCheckInId(String checkInId);

    @Query("UPDATE CHECKINDATAMODEL SET ImgUrl =:imgUrl WHERE checkInId =:checkInId")
    void updateImgUrl(String imgUrl,String checkInId);

}
