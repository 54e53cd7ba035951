package com.calrito.localDb.roomDb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row is written once the ventbox screen has been used before sign-up (see its DAO).
 */
@Entity(tableName = "accessVent")
public class AccessVentBean {
    /**
     * With an int key and autoGenerate, Room treats 0 as unset and assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public boolean ventBoxUsed;
}
