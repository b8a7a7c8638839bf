/*
 * Gives screens the recent-files list as LiveData and queues inserts and deletes on a background
 * writer.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import data.CppDao;
import data.CppDatabase;
import data.CppEntity;

// The recent C++ files; writes run off the main thread
public class CppFileViewModel extends AndroidViewModel {
    /**
     * Static and single-threaded, so writes from every view model instance run one at a time in
     * the order queued. A delete queued after an insert of the same entry is applied last.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final CppDao dao;
    public final LiveData<List<CppEntity>> allFiles;

    public CppFileViewModel(Application application) {
        super(application);
        dao = CppDatabase.getInstance(application).cppDao();
        allFiles = dao.getAll();
    }

    public void insert(CppEntity entity) {
        writer.execute(() -> dao.insert(entity));
    }

    public void delete(CppEntity entity) {
        writer.execute(() -> dao.delete(entity));
    }
}
