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

    @Query("select * from egoThickle")
    fun getAll(): List<EgoThickleBean>

    @Query("select * from egoThickle where id = :id")
    fun getById(id: Int): EgoThickleBean?

    @Query("delete from egoThickle where id = :id")
    fun deleteById(id: Int)
}
