package database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.talsarex.skin_care.data.database.SylaRexResultItemDto;

/** Reads and writes the stored skin analysis results; callers run it off the main thread. */
@Dao
public interface SylaRexResultDao {
    /** The latest result, or null when none is stored. */
    @Query("SELECT * FROM SKIN_ANALYSIS_RESULT_ITEMS ORDER BY date DESC LIMIT 1")
    SylaRexResultItemDto load();

    @Insert
    void save(SylaRexResultItemDto item);

    @Query("DELETE FROM SKIN_ANALYSIS_RESULT_ITEMS")
    void deleteAll();
}
