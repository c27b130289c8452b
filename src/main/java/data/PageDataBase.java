package data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The local channel pages ("page.db", table page of com.selveno.bdelements.entity.Page): the
 * channels the user keeps and the others. Room opens it through PageDataBase_Impl.
 */
public abstract class PageDataBase extends RoomDatabase {
    private static PageDataBase instance;

    /**
     * synchronized so that concurrent first calls build only one database; the application context
     * holds no activity.
     */
    public static synchronized PageDataBase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), PageDataBase.class, "page.db").build();
        }
        return instance;
    }

    public abstract PageDao pageDao();
}
