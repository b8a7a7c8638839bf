/*
 * Room database holding the recent_files table, built once per process.
 */
package data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {CppEntity.class}, version = 1, exportSchema = false)
public abstract class CppDatabase extends RoomDatabase {
    private static CppDatabase instance;

    public abstract CppDao cppDao();

    // synchronized so two threads cannot each build an instance. The application context keeps the
    // static field from holding an activity.
    public static synchronized CppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), CppDatabase.class, "cpp_files.db").build();
        }
        return instance;
    }
}
