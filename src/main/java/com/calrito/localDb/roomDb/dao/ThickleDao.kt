/*
 * Gives Room access to ventbox (egoThickle) rows: insert, list every row, change one row's
 * playedTime, and look up or delete by id, all run synchronously on the caller's thread.
 */
package com.calrito.localDb.roomDb.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.calrito.dashboard.mainView.ventbox.bean.EgoThickleBean

@Dao
interface ThickleDao
{
    @Insert
    fun insert(bean: EgoThickleBean)

    @get:Query("select * from egoThickle")
    val all: List<EgoThickleBean>

    // An id that matches no row updates nothing and raises no error.
    @Query("update egoThickle set playedTime = :playedTime where id = :id")
    fun update(playedTime: String, id: Int)

    @Query("select * from egoThickle where id = :id")
    fun getById(id: Int): EgoThickleBean?

    @Query("delete from egoThickle where id = :id")
    fun deleteById(id: Int)
}
