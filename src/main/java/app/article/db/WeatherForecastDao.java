/*
 * Declares Room queries over weather_forecast that map rows to City: the rows under a given
 * parentId, and the rows whose parentId is -1, both ordered by sortOrder. It also declares a batch
 * insert that replaces on conflict, and a full delete.
 */
package app.article.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.City;

@Dao
public interface WeatherForecastDao {
    @Query("SELECT * FROM weather_forecast WHERE parentId = :parentId ORDER BY sortOrder")
    List<City> getForecastsByParentId(int parentId);

    @Query("SELECT * FROM weather_forecast WHERE parentId = -1 ORDER BY sortOrder")
    List<City> getRootForecasts();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertForecasts(List<City> forecasts);

    @Query("DELETE FROM weather_forecast")
    void deleteAll();
}
