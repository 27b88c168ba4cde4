/*
 * Room access to the zodiac table: read all rows, insert a list, or delete all rows.
 */
package app.article.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.Zodiac;

@Dao
public interface ZodiacDao {
    @Query("SELECT * FROM zodiac")
    List<Zodiac> getAll();

    /**
     * A row whose primary key is already stored is replaced instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Zodiac> zodiacs);

    @Query("DELETE FROM zodiac")
    void deleteAll();
}
