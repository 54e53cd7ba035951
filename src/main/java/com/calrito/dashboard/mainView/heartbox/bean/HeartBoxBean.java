package com.calrito.dashboard.mainView.heartbox.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One heartbox entry kept on the device: a recorded voice note (type "voice_note", filePath) or a
 * written short paragraph (type "short_para", shortParagraph). Room entity of HeartboxDao.
 */
@Entity(tableName = "heartbox")
public class HeartBoxBean {
    /**
     * Left at 0 on a new entry so Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String fileName;
    public String filePath;
    public String shortParagraph;
    public String type;
    /**
     * Text in the "yyyy_MM_dd_HH_mm_ss" pattern of HomeBaseFragment.formatter, which the lists
     * parse back.
     */
    public String createdAt;

    // List state only: the adapters mark the row whose delete icon was tapped
    @Ignore
    public Integer position;
    @Ignore
    public boolean deleteAction;
}
