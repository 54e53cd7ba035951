package com.calrito.localDb.roomDb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A flow audio downloaded for offline use: path is the file name under the app's files, name the title.
 */
@Entity(tableName = "audioFiles")
public class AudioFilesBean {
    /**
     * Left at 0 on insert, Room assigns the next id; a non-zero id is inserted as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String path;
    private String name;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
