/*
 * Stores, lists and clears Zodiac rows of the zodiac table through Room. The insertion adapter and
 * the DELETE statement are created once in the constructor and reused. insertAll and deleteAll
 * each wrap their write in a transaction that commits only when the write returns normally. getAll
 * acquires a fresh query, maps each row into a Zodiac, and releases the query and the cursor when
 * done. Each method first asserts that it is not running inside a suspending transaction.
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

import model.Zodiac;

/**
 * Room DAO for the zodiac table, with five columns bound by position and read by name.
 */
@SuppressWarnings("unchecked")
public final class ZodiacDaoImpl implements ZodiacDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Zodiac> __insertionAdapterOfZodiac;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ZodiacDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZodiac = new EntityInsertionAdapter<Zodiac>(__db) {
      @Override
      public String createQuery() {
        // REPLACE swaps in the new row when one clashes on a key or unique constraint. The
        // placeholder positions follow this column list.
        return "INSERT OR REPLACE INTO `zodiac` (`id`,`time`,`name`,`text`,`receivedTime`) VALUES (?,?,?,?,?)";
      }

      // Positions 1 to 5 match the column list in createQuery. time, name and text may be null and
      // are then bound as SQL NULL instead of being passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, Zodiac value) {
        stmt.bindLong(1, value.getId());
        if (value.getTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTime());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        stmt.bindLong(5, value.getReceivedTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zodiac";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Zodiac> zodiacs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list. A failure on any row skips
      // setTransactionSuccessful, so endTransaction rolls back every row of this call.
      __insertionAdapterOfZodiac.insert(zodiacs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Zodiac> getAll() {
    // There is no ORDER BY, so SQLite does not guarantee the row order of the returned list.
    final String _sql = "SELECT * FROM zodiac";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found by name once per query, and a missing column throws before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
      // An empty table yields an empty list, never null.
      final List<Zodiac> _result = new ArrayList<Zodiac>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Zodiac _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final long _tmpReceivedTime;
        _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
        // Arguments are positional and must follow the order of Zodiac's constructor parameters.
        _item = new Zodiac(_tmpId,_tmpTime,_tmpName,_tmpText,_tmpReceivedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Always reached, so the cursor is closed and the query goes back to Room's pool even if
      // mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is released in finally after the transaction ends, so it can be
    // reused even when the delete throws.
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
}
