/*
 * Room access to the recent_files table; the list read comes back as LiveData that updates after
 * writes.
 */
package data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CppDao {
    // Opening a file again replaces its entry
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CppEntity entity);

    @Delete
    void delete(CppEntity entity);

    /**
     * rowid grows with each insert, and REPLACE deletes and reinserts the row, so a reopened file
     * moves to the top.
     */
    @Query("SELECT * FROM recent_files ORDER BY rowid DESC")
    LiveData<List<CppEntity>> getAll();
}
