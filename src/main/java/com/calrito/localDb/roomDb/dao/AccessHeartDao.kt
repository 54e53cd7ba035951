/*
 * Room access to the accessHeart table: rows are inserted, and usage means at least one row
 * exists.
 */
package com.calrito.localDb.roomDb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.calrito.localDb.roomDb.AccessHeartBean

@Dao
interface AccessHeartDao
{
    @Insert
    fun insert(filesBean: AccessHeartBean)

    @Query("select count(*) >= 1 from accessHeart")
    fun getHeartUsage():Boolean
}
