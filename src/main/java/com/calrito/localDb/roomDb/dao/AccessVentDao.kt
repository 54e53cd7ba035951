/*
 * Room access to the accessVent table, where any single stored row counts as usage.
 */
package com.calrito.localDb.roomDb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.calrito.localDb.roomDb.AccessVentBean

@Dao
interface AccessVentDao
{
    @Insert
    fun insert(filesBean: AccessVentBean)

    @Query("select count(*) >= 1 from accessVent")
    fun getVentUsage():Boolean
}
