/*
 * Inserts and lists downloaded audio rows; each call is synchronous on the caller's thread.
 */
package com.calrito.localDb.roomDb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.calrito.localDb.roomDb.AudioFilesBean

@Dao
interface AudioFilesDao
{
    @Insert
    fun insert(bean: AudioFilesBean)

    @Query("select * from audioFiles")
    fun getAll(): List<AudioFilesBean>
}
