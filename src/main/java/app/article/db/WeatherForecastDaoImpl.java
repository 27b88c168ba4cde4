/*
 * Stores and reads City rows of the weather_forecast table through Room. insertForecasts writes a
 * whole list in one transaction and deleteAll clears the table. Two readers select either the rows
 * under one parentId or the rows whose parentId is -1, and both map rows through the shared
 * __query helper. The insertion adapter and the DELETE statement are built once in the constructor
 * and reused by every call, while each read acquires its own RoomSQLiteQuery and releases it when
 * done. Every public method first asserts that it is not running inside a suspending transaction.
 */
package app.article.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import model.City;

/**
 * Room DAO for the weather_forecast table, with thirteen columns bound by position and read by
 * name. Reads come back ordered by sortOrder.
 */
@SuppressWarnings("unchecked")
public final class WeatherForecastDaoImpl implements WeatherForecastDao {
  /**
   * Shared by the adapter, the delete statement and every query; all transactions in this class
   * begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; it prepares the statement from createQuery and fills
   * it once per City through bind.
   */
  private final EntityInsertionAdapter<City> __insertionAdapterOfCity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WeatherForecastDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCity = new EntityInsertionAdapter<City>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a key or unique constraint replace the stored
        // one, so the insert does not fail. The column order here fixes the placeholder positions
        // that bind uses.
        return "INSERT OR REPLACE INTO `weather_forecast` (`id`,`parentId`,`iconUrl`,`city`,`temperature`,`pressure`,`humidity`,`wind`,`date`,`minTemperature`,`maxTemperature`,`receivedTime`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions 1 to 13 follow the column list in createQuery, so adding, removing or reordering
      // a column means changing both together.
      @Override
      public void bind(SupportSQLiteStatement stmt, City value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParentId());
        // Nullable text fields are bound as SQL NULL rather than passed to bindString, which does
        // not take null.
        if (value.getIconUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconUrl());
        }
        if (value.getCity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCity());
        }
        stmt.bindDouble(5, value.getTemperature());
        stmt.bindDouble(6, value.getPressure());
        stmt.bindDouble(7, value.getHumidity());
        stmt.bindDouble(8, value.getWind());
        stmt.bindLong(9, value.getDate());
        stmt.bindDouble(10, value.getMinTemperature());
        stmt.bindDouble(11, value.getMaxTemperature());
        stmt.bindLong(12, value.getReceivedTime());
        stmt.bindLong(13, value.getSortOrder());
      }
    };
    // The DELETE is prepared once and shared; each deleteAll call acquires it and must release it
    // afterwards.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM weather_forecast";
        return _query;
      }
    };
  }

  @Override
  public void insertForecasts(final List<City> forecasts) {
    // Room's guard against this blocking call being made from a context that inherits a suspending
    // transaction; it runs before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction. If any insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every row back, so a list is stored whole or not at all.
      // An empty list commits nothing.
      __insertionAdapterOfCity.insert(forecasts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, after endTransaction, so the shared
    // statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<City> getForecastsByParentId(final int parentId) {
    final String _sql = "SELECT * FROM weather_forecast WHERE parentId = ? ORDER BY sortOrder";
    // The SQL has one placeholder, so the query is acquired with one argument slot and parentId is
    // bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    return __query(_statement);
  }

  @Override
  public List<City> getRootForecasts() {
    // The -1 is written into the SQL itself, so no argument is bound and the slot count is 0.
    final String _sql = "SELECT * FROM weather_forecast WHERE parentId = -1 ORDER BY sortOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __query(_statement);
  }

  /**
   * Runs the query and maps every row into a City; no rows give an empty list, never null.
   */
  private List<City> __query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, so they do not depend on the column
      // order of SELECT *. A missing column throws instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
      final int _cursorIndexOfHumidity = CursorUtil.getColumnIndexOrThrow(_cursor, "humidity");
      final int _cursorIndexOfWind = CursorUtil.getColumnIndexOrThrow(_cursor, "wind");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfMinTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "minTemperature");
      final int _cursorIndexOfMaxTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "maxTemperature");
      final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      // Sized from the row count so the list does not grow while it fills.
      final List<City> _result = new ArrayList<City>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final City _item;
        // Arguments are positional and must match the parameter order of City's constructor, which
        // is the same order as the insert columns.
        _item = new City(_cursor.getInt(_cursorIndexOfId),
            _cursor.getInt(_cursorIndexOfParentId),
            _cursor.getString(_cursorIndexOfIconUrl),
            _cursor.getString(_cursorIndexOfCity),
            _cursor.getDouble(_cursorIndexOfTemperature),
            _cursor.getDouble(_cursorIndexOfPressure),
            _cursor.getDouble(_cursorIndexOfHumidity),
            _cursor.getDouble(_cursorIndexOfWind),
            _cursor.getLong(_cursorIndexOfDate),
            _cursor.getDouble(_cursorIndexOfMinTemperature),
            _cursor.getDouble(_cursorIndexOfMaxTemperature),
            _cursor.getLong(_cursorIndexOfReceivedTime),
            _cursor.getInt(_cursorIndexOfSortOrder));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws. The cursor is closed and the query is returned to Room's
      // pool, so _statement must not be used after this.
      _cursor.close();
      _statement.release();
    }
  }
}
