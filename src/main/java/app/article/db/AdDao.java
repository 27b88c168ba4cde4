/*
 * Declares the queries for cached ad rows in the android_ad table, all keyed by typeId: read every
 * row of one type, replace-insert a batch, or delete one type.
 */
package app.article.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.AdItem;

@Dao
public interface AdDao {
    @Query("SELECT * FROM android_ad WHERE typeId = :typeId")
    List<AdItem> findByType(int typeId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<AdItem> ads);

    @Query("DELETE FROM android_ad WHERE typeId = :typeId")
    void deleteByType(int typeId);
}
