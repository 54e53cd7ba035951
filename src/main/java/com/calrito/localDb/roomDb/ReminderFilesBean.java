package com.calrito.localDb.roomDb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A daily reminder set in the settings.
 */
@Entity(tableName = "reminderFiles")
public class ReminderFilesBean {
    /**
     * Left at 0 on insert, Room assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String reminderName;
    public String reminderTime;
    public String reminderRepeat;
}
