/*
 * Implements bookmark storage over a RoomDatabase. Writes run inside a transaction that commits
 * only after setTransactionSuccessful. Inserts use one reusable insertion adapter, and the two
 * deletes use shared statements built once in the constructor, each borrowed and released per
 * call. Reads take a pooled query, walk the cursor into ArticleStamp objects, and always close the
 * cursor and release the query in finally.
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

import model.ArticleStamp;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDaoImpl implements BookmarkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArticleStamp> __insertionAdapterOfArticleStamp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BookmarkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleStamp = new EntityInsertionAdapter<ArticleStamp>(__db) {
      @Override
      public String createQuery() {
        // The nid is bound as given, with no nullif as on the ad and comment tables; with INSERT
        // OR REPLACE, a row clashing on a unique key is overwritten rather than raising an error.
        return "INSERT OR REPLACE INTO `article_bookmark` (`nid`,`time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleStamp value) {
        stmt.bindLong(1, value.getNid());
        stmt.bindLong(2, value.getTime());
      }
    };
    // Built once per DAO and reused by every deleteById call; acquire and release must stay
    // paired.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM article_bookmark WHERE nid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM article_bookmark";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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
  public List<ArticleStamp> getAll() {
    final String _sql = "SELECT * FROM article_bookmark";
    // The query takes zero bind arguments; the pooled query goes back through release in finally
    // even if reading the cursor throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is presized to the row count; an empty table gives an empty list.
      final List<ArticleStamp> _result = new ArrayList<ArticleStamp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ArticleStamp _item;
        final long _tmpNid;
        _tmpNid = _cursor.getLong(_cursorIndexOfNid);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new ArticleStamp(_tmpNid,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(ArticleStamp bookmark) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single insert still runs in its own transaction, so a failure leaves the table
      // unchanged.
      __insertionAdapterOfArticleStamp.insert(bookmark);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArticleStamp findById(long nid) {
    final String _sql = "SELECT * FROM article_bookmark WHERE nid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final ArticleStamp _result;
      // Only the first row is read; when no bookmark matches, the method returns null, so callers
      // must check before use.
      if (_cursor.moveToFirst()) {
        final long _tmpNid;
        _tmpNid = _cursor.getLong(_cursorIndexOfNid);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _result = new ArticleStamp(_tmpNid,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM article_bookmark";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) yields one row, read by column index 0; the 0 fallback covers a cursor with no
      // row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteById(long nid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Argument 1 is bound before the transaction begins; the statement returns to the shared slot
    // after endTransaction, in finally.
    _stmt.bindLong(_argIndex, nid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }
}
