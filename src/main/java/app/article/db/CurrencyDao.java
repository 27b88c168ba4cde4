/*
 * Declares Room access to the currency table: read every row, insert a batch that replaces rows
 * clashing on a key, and clear the table.
 */
package app.article.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.Currency;

@Dao
public interface CurrencyDao {
    @Query("SELECT * FROM currency")
    List<Currency> getAllCurrencies();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCurrencies(List<Currency> currencies);

    @Query("DELETE FROM currency")
    void deleteAll();
}
