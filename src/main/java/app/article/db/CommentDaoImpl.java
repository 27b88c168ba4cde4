/*
 * Implements comment storage over a RoomDatabase, mapping CommentEntity objects to the ten columns
 * of article_comments and back. Batch inserts use a reusable insertion adapter, and the table-wide
 * delete uses a shared statement; both are made once in the constructor. The per-article delete
 * compiles its statement on each call instead. Every write is wrapped in a transaction that
 * commits only after setTransactionSuccessful, and every read closes its cursor and releases its
 * pooled query in finally.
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

import model.CommentEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentDaoImpl implements CommentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommentEntity> __insertionAdapterOfCommentEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CommentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentEntity = new EntityInsertionAdapter<CommentEntity>(__db) {
      @Override
      public String createQuery() {
        // The id passes through nullif, so a comment with id 0 is bound as NULL; any row clashing
        // on a unique key is replaced rather than causing an error.
        return "INSERT OR REPLACE INTO `article_comments` (`id`,`nid`,`name`,`commentBody`,`subject`,`createdTimeDesc`,`voteUp`,`voteDown`,`sortOrder`,`receivedTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentEntity value) {
        // Parameter positions must match the column list in createQuery: 1 id, 2 nid, 3 to 6 the
        // four nullable strings, and 7 to 10 the vote counts, sort order and received time.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNid());
        // Each String field is checked for null because bindString does not accept null; a null
        // value is written as SQL NULL instead.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getCommentBody() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommentBody());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubject());
        }
        if (value.getCreatedTimeDesc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedTimeDesc());
        }
        stmt.bindLong(7, value.getVoteUp());
        stmt.bindLong(8, value.getVoteDown());
        stmt.bindLong(9, value.getSortOrder());
        stmt.bindLong(10, value.getReceivedTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM article_comments";
        return _query;
      }
    };
  }

  @Override
  public List<CommentEntity> findByArticleId(long pArticleId) {
    // Filters on nid, the article id; the rows come back in whatever order the database returns,
    // since the query has no ORDER BY.
    final String _sql = "SELECT * FROM article_comments WHERE nid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pArticleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All ten column indexes are resolved by name before the loop, so the per-row reads use
      // plain indexes; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCommentBody = CursorUtil.getColumnIndexOrThrow(_cursor, "commentBody");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfCreatedTimeDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimeDesc");
      final int _cursorIndexOfVoteUp = CursorUtil.getColumnIndexOrThrow(_cursor, "voteUp");
      final int _cursorIndexOfVoteDown = CursorUtil.getColumnIndexOrThrow(_cursor, "voteDown");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
      final List<CommentEntity> _result = new ArrayList<CommentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommentEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpNid;
        _tmpNid = _cursor.getLong(_cursorIndexOfNid);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpCommentBody;
        _tmpCommentBody = _cursor.getString(_cursorIndexOfCommentBody);
        final String _tmpSubject;
        _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        final String _tmpCreatedTimeDesc;
        _tmpCreatedTimeDesc = _cursor.getString(_cursorIndexOfCreatedTimeDesc);
        final int _tmpVoteUp;
        _tmpVoteUp = _cursor.getInt(_cursorIndexOfVoteUp);
        final int _tmpVoteDown;
        _tmpVoteDown = _cursor.getInt(_cursorIndexOfVoteDown);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final long _tmpReceivedTime;
        _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
        // The constructor arguments follow the same column order as the insert binding, so adding
        // a column means changing both places.
        _item = new CommentEntity(_tmpId,_tmpNid,_tmpName,_tmpCommentBody,_tmpSubject,_tmpCreatedTimeDesc,_tmpVoteUp,_tmpVoteDown,_tmpSortOrder,_tmpReceivedTime);
        _result.add(_item);
      }
      // An article with no comments gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(List<CommentEntity> comments) {
    __db.assertNotSuspendingTransaction();
    // The batch is inserted atomically: an exception from any element skips
    // setTransactionSuccessful, and endTransaction rolls back the whole list.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommentEntity.insert(comments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared, parameterless delete statement and returns it in finally, after the
    // transaction ends.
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
  public void deleteByArticleId(long pArticleId) {
    __db.assertNotSuspendingTransaction();
    // Here the statement is compiled fresh for each call rather than taken from a shared slot, and
    // pArticleId is bound before the transaction opens.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM article_comments WHERE nid = ?");
    _stmt.bindLong(1, pArticleId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
