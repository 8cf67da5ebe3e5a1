/*
 * Room database in the file address.db that holds the pcd table, opened once and shared by every
 * caller of get.
 */
package com.evdevex.library.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.evdevex.library.bean.PCDBean;
import com.evdevex.library.database.dao.PCDDao;

/**
 * 本地地址库
 */
@Database(entities = PCDBean.class, version = 1, exportSchema = false)
public abstract class AddressDatabase extends RoomDatabase {
    private static AddressDatabase instance;

    public static synchronized AddressDatabase get(Context context) {
        if (instance == null) {
            // Uses the application context so the shared instance keeps no activity alive, and the
            // method is synchronized so two first calls cannot build it twice.
            instance = Room.databaseBuilder(context.getApplicationContext(), AddressDatabase.class, "address.db").build();
        }
        return instance;
    }

    public abstract PCDDao pcdDao();
}
