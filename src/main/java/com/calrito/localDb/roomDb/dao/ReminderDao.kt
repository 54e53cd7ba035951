/*
 * Room access to the reminderFiles table: rows are inserted one at a time and read back all
 * together.
 */
package com.calrito.localDb.roomDb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.calrito.localDb.roomDb.ReminderFilesBean

@Dao
interface ReminderDao
{
    @Insert
    fun insert(filesBean: ReminderFilesBean)

    @Query("Select * from reminderFiles")
    fun getAll():List<ReminderFilesBean>?
}
