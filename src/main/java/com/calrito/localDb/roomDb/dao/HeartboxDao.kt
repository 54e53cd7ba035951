/*
 * Gives Room access to heartbox rows: insert, list by type, and look up or delete by id, each run
 * synchronously on the caller's thread.
 */
package com.calrito.localDb.roomDb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.calrito.dashboard.mainView.heartbox.bean.HeartBoxBean

@Dao
interface HeartboxDao
{
    @Insert
    fun insert(bean: HeartBoxBean)

    @Query("select * from heartbox where type = :type")
    fun getAllRecordNotes(type: String): List<HeartBoxBean>

    // Returns null when no row has this id.
    @Query("select * from heartbox where id = :id")
    fun getById(id: Int): HeartBoxBean?

    @Query("delete from heartbox where id = :id")
    fun deleteById(id: Int)
}
