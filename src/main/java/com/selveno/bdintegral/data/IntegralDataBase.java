/*
 * Gives one shared Room database, the file integral.db, for the integral data; getInstance builds
 * it lazily, and integralConfigDao hands out its DAO.
 */
package com.selveno.bdintegral.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The integral database ("integral.db"); Room opens it through IntegralDataBase_Impl.
 */
public abstract class IntegralDataBase extends RoomDatabase {
    private static IntegralDataBase instance;

    /**
     * Synchronized so two threads cannot build two instances; using the application context keeps
     * an activity from being held.
     */
    public static synchronized IntegralDataBase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), IntegralDataBase.class, "integral.db").build();
        }
        return instance;
    }

    public abstract IntegralConfigDao integralConfigDao();
}
