package data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// A recently viewed C++ file: its name, its URI (or path below API 29), date and size texts
@Entity(tableName = "recent_files")
public class CppEntity {
    public String name;
    @PrimaryKey
    @NonNull
    public String path;
    public String date;
    public String size;

    public CppEntity(String name, @NonNull String path, String date, String size) {
        this.name = name;
        this.path = path;
        this.date = date;
        this.size = size;
    }
}
