/*
 * Room entity for the DayWiseVisitCompliance table, holding an employee id, a sending date and a
 * queued JSON string under column names that differ from the property names.
 */
package com.reports.dailyreport.visit

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DayWiseVisitCompliance")
class DailyVisitDbModel {
    /**
     * Holding 0 lets Room assign the next rowId when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "rowId")
    var visitId: Int =0
    @ColumnInfo(name = "empId")
    var empId: String? = ""

    @ColumnInfo(name = "sendingDate")
    var dateString: String? = ""

    @ColumnInfo(name = "queue")
    var jsonString: String? = ""

    override fun toString(): String {
        return "DailyVisitDbModel(empID=${empId}, dateString=${dateString}, jsonString=${jsonString})"
    }
}
