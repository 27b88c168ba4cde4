/*
 * Maps MainMenuItem objects to and from the main_menu table using Room's runtime classes. The
 * constructor builds an INSERT OR REPLACE adapter and a shared DELETE statement on the given
 * RoomDatabase. Insert and delete each run in their own transaction. The two reads differ only in
 * an optional parentTid filter, and both build MainMenuItem objects row by row in sortOrder order.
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

import model.MainMenuItem;

@SuppressWarnings("unchecked")
public final class MainMenuDaoImpl implements MainMenuDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MainMenuItem> __insertionAdapterOfMainMenuItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MainMenuDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMainMenuItem = new EntityInsertionAdapter<MainMenuItem>(__db) {
      @Override
      public String createQuery() {
        // The five columns map to bind indexes 1 to 5 in this order; only title can be NULL.
        return "INSERT OR REPLACE INTO `main_menu` (`tid`,`title`,`sortOrder`,`receivedTime`,`parentTid`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainMenuItem value) {
        stmt.bindLong(1, value.getTid());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getSortOrder());
        stmt.bindLong(4, value.getReceivedTime());
        // The int parentTid is widened to long for binding; getMenuItemsByParentTid matches
        // against this column.
        stmt.bindLong(5, value.getParentTid());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM main_menu";
        return _query;
      }
    };
  }

  /**
   * The whole list is inserted in one transaction, so a failure on any item rolls back the entire
   * batch.
   */
  @Override
  public void insertMenuItems(final List<MainMenuItem> menuItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMainMenuItem.insert(menuItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction and released after endTransaction in
   * finally, so it is returned to the pool even if the delete throws.
   */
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

  /**
   * SQL does not fix the order of rows that share a sortOrder, so equal values may come back in
   * any order.
   */
  @Override
  public List<MainMenuItem> getAllMenuItems() {
    final String _sql = "SELECT * FROM main_menu ORDER BY sortOrder ASC";
    // Zero argument slots are requested because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
      final int _cursorIndexOfParentTid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTid");
      // The list is presized to the row count; an empty table yields an empty list, not null.
      final List<MainMenuItem> _result = new ArrayList<MainMenuItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MainMenuItem _item;
        final int _tmpTid;
        _tmpTid = _cursor.getInt(_cursorIndexOfTid);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final long _tmpReceivedTime;
        _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
        final int _tmpParentTid;
        _tmpParentTid = _cursor.getInt(_cursorIndexOfParentTid);
        // The arguments follow the order of MainMenuItem's constructor: tid, title, sortOrder,
        // receivedTime, parentTid.
        _item = new MainMenuItem(_tmpTid,_tmpTitle,_tmpSortOrder,_tmpReceivedTime,_tmpParentTid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the items whose parentTid equals the argument, in sortOrder order, or an empty list
   * when none match.
   */
  @Override
  public List<MainMenuItem> getMenuItemsByParentTid(final int parentTid) {
    final String _sql = "SELECT * FROM main_menu WHERE parentTid = ? ORDER BY sortOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is at 1-based index 1; for example, parentTid 5 makes the query match
    // rows whose parentTid is 5.
    _statement.bindLong(_argIndex, parentTid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
      final int _cursorIndexOfParentTid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTid");
      final List<MainMenuItem> _result = new ArrayList<MainMenuItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MainMenuItem _item;
        final int _tmpTid;
        _tmpTid = _cursor.getInt(_cursorIndexOfTid);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        final long _tmpReceivedTime;
        _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
        final int _tmpParentTid;
        _tmpParentTid = _cursor.getInt(_cursorIndexOfParentTid);
        _item = new MainMenuItem(_tmpTid,_tmpTitle,_tmpSortOrder,_tmpReceivedTime,_tmpParentTid);
        _result.add(_item);
      }
      // The row mapping is the same as in getAllMenuItems, so a change to the columns must be made
      // in both loops.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
