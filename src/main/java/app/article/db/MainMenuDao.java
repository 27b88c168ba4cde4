package app.article.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.MenuItem2;

@Dao
public interface MainMenuDao {
    @Query("SELECT * FROM main_menu ORDER BY sortOrder ASC")
    List<MenuItem2> getAllMenuItems();

    /**
     * Existing rows with the same tid key are overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMenuItems(List<MenuItem2> menuItems);

    /**
     * Returns only the direct children of parentTid. An unknown parentTid gives an empty list.
     */
    @Query("SELECT * FROM main_menu WHERE parentTid = :parentTid ORDER BY sortOrder ASC")
    List<MenuItem2> getMenuItemsByParentTid(int parentTid);

    @Query("DELETE FROM main_menu")
    void deleteAll();
}
