/*
 * Implements ad table access over a RoomDatabase. Writes go through a reusable insertion adapter
 * or a shared delete statement, each wrapped in a transaction. Reads acquire a pooled query, walk
 * a cursor and build AdItem objects. The adapter and shared statement are created once in the
 * constructor and reused by every call, so each acquire has to be paired with a release. Every
 * method first checks that it is not running inside a suspending transaction.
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

import model.AdItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AdDaoImpl implements AdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdItem> __insertionAdapterOfAdItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public AdDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdItem = new EntityInsertionAdapter<AdItem>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif, so an unsaved AdItem does not claim key 0;
        // with INSERT OR REPLACE, any row that clashes on a unique key is overwritten instead of
        // raising an error.
        return "INSERT OR REPLACE INTO `android_ad` (`id`,`positionId`,`code`,`receivedTime`,`typeId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdItem value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPositionId());
        // A null code has to go through bindNull; the other fields are bound as longs without a
        // null check.
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        stmt.bindLong(4, value.getReceivedTime());
        stmt.bindLong(5, value.getTypeId());
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM android_ad WHERE typeId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AdItem> ads) {
    __db.assertNotSuspendingTransaction();
    // The whole list is inserted in one transaction: if any row fails, endTransaction runs without
    // setTransactionSuccessful and none of the batch is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdItem.insert(ads);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AdItem> findByType(int typeId) {
    final String _sql = "SELECT * FROM android_ad WHERE typeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // rather than reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPositionId = CursorUtil.getColumnIndexOrThrow(_cursor, "positionId");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      // No matching rows give an empty list, never null.
      final List<AdItem> _result = new ArrayList<AdItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AdItem _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPositionId;
        _tmpPositionId = _cursor.getInt(_cursorIndexOfPositionId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final long _tmpReceivedTime;
        _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item = new AdItem(_tmpId,_tmpPositionId,_tmpCode,_tmpReceivedTime,_tmpTypeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByType(int typeId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and handed back in finally, after the transaction
    // ends, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, typeId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }
}
