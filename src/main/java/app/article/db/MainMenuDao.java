/*
 * Declares Room access to the main_menu table: all items, or the items under one parentTid, both
 * ordered by sortOrder. It also declares a batch insert that replaces rows on conflict, and a full
 * delete.
 */
package app.article.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.MainMenuItem;

@Dao
public interface MainMenuDao {
    @Query("SELECT * FROM main_menu ORDER BY sortOrder ASC")
    List<MainMenuItem> getAllMenuItems();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMenuItems(List<MainMenuItem> menuItems);

    @Query("SELECT * FROM main_menu WHERE parentTid = :parentTid ORDER BY sortOrder ASC")
    List<MainMenuItem> getMenuItemsByParentTid(int parentTid);

    @Query("DELETE FROM main_menu")
    void deleteAll();
}
