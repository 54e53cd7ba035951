package com.calrito.localDb.roomDb;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one AppDatabase of the process. Callers run on the main thread, so main-thread queries
 * are allowed.
 */
public class DatabaseClient {
    private static DatabaseClient instance;
    private final AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        // The application context keeps no activity alive. "calrito" is the database file name, so
        // a new name opens an empty database.
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "calrito")
                .allowMainThreadQueries()
                .build();
    }

    /**
     * Synchronized so two threads asking at once cannot build two databases.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseClient(context);
        }
        return instance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
