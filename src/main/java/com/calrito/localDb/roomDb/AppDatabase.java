/*
 * Declares the Room database: six entity classes, each stored in its own table, and one DAO getter
 * per table. Callers reach it through DatabaseClient.getInstance(context).getAppDatabase().
 * Because exportSchema is false and version is 1, any column change needs a higher version and a
 * migration before an installed database will open again.
 */
package com.calrito.localDb.roomDb;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.calrito.dashboard.mainView.heartbox.bean.HeartBoxBean;
import com.calrito.dashboard.mainView.ventbox.bean.EgoThickleBean;
import com.calrito.localDb.roomDb.dao.AccessHeartDao;
import com.calrito.localDb.roomDb.dao.AccessVentDao;
import com.calrito.localDb.roomDb.dao.AudioFilesDao;
import com.calrito.localDb.roomDb.dao.HeartboxDao;
import com.calrito.localDb.roomDb.dao.ReminderDao;
import com.calrito.localDb.roomDb.dao.ThickleDao;

/**
 * The app's on-device database: heartbox and ventbox entries, their pre-sign-up usage, reminders
 * and downloaded audio.
 */
@Database(entities = {HeartBoxBean.class, EgoThickleBean.class, AccessHeartBean.class, AccessVentBean.class,
        ReminderFilesBean.class, AudioFilesBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Room generates each of these getters. A DAO returned here runs its queries synchronously on
    // the caller's thread, because DatabaseClient builds the database with allowMainThreadQueries.
    public abstract HeartboxDao heartboxDao();
    public abstract ThickleDao thickleDao();
    public abstract AccessHeartDao accessHeartDao();
    public abstract AccessVentDao accessVentDao();
    public abstract ReminderDao reminderDao();
    public abstract AudioFilesDao audioFilesDao();
}
