package com.calrito.dashboard.mainView.ventbox.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One ventbox recording kept on the device until it self-destructs. Room entity of ThickleDao.
 */
@Entity(tableName = "egoThickle")
public class EgoThickleBean {
    /**
     * Leave this 0 on a new object so Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String audioFileName;
    public String filePath;
    public String createdAt;
    public String playedTime;
}
