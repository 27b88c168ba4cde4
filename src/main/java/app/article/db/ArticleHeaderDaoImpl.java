/*
 * Stores article headers in the article_header table: insertHeaders writes a list, four delete
 * methods remove rows either all at once or by featured flag and nid list, and three readers turn
 * rows back into ArticleHeader objects. All methods share one RoomDatabase; the insert adapter and
 * the delete-all statement are built in the constructor and reused, while the three nid-list
 * deletes build new SQL for each call. Every method calls assertNotSuspendingTransaction before it
 * touches the database. Rows with featured = 1 and featured = 0 form two sets: each list read and
 * each nid-list delete works on only one of them.
 */
package app.article.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import model.ArticleHeader;

/**
 * Room data-access object for the article_header table. Writes and deletes each run in their own
 * transaction, and reads map every column of a row into an ArticleHeader by column name.
 */
public final class ArticleHeaderDaoImpl implements ArticleHeaderDao {
  /**
   * The one database every method runs on; it supplies the transactions, the compiled statements
   * and the query cursors.
   */
  private final RoomDatabase __db;

  /**
   * Writes headers with the INSERT OR REPLACE text from createQuery, filling each header's values
   * through bind.
   */
  private final EntityInsertionAdapter<ArticleHeader> __insertionAdapterOfArticleHeader;

  /**
   * Holds the DELETE FROM article_header statement so deleteAll can acquire and release it instead
   * of compiling it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The insert adapter and the delete-all statement are built once here and reused by every call
   * on this instance, so their SQL is compiled at most once.
   */
  public ArticleHeaderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery and bind must agree: the k-th placeholder in the SQL belongs to the k-th column
    // named there and is filled by the bind call with index k below.
    this.__insertionAdapterOfArticleHeader = new EntityInsertionAdapter<ArticleHeader>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so a header that carries no id of its own does
        // not write the literal key 0, while any other id is kept as given. OR REPLACE means a row
        // that clashes on a unique key is overwritten instead of making the insert fail.
        return "INSERT OR REPLACE INTO `article_header` (`id`,`nid`,`tid`,`categoryName`,`subcategoryId`,`subcategoryName`,`title`,`type`,`created`,`changed`,`receivedTime`,`imageThumbUrl`,`imageFeaturedUrl`,`imageSingleUrl`,`imageSource`,`forspan`,`source`,`hide_on_apps`,`video`,`photo`,`poll`,`promote`,`sticky`,`featured`,`externalUrl`,`url`,`sortOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleHeader value) {
        // The id is bound as it stands, 0 included; turning 0 into NULL is done by nullif in the
        // SQL. So a header with id 0 writes NULL, while id 15 writes 15.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNid());
        // tid is an int and is widened to long for binding.
        stmt.bindLong(3, value.getTid());
        // Nullable text fields are bound as SQL NULL rather than as an empty string, and the reads
        // hand that NULL back as a null String.
        if (value.getCategoryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryName());
        }
        // subcategoryId is a primitive and is always bound as a number, never as NULL.
        stmt.bindLong(5, value.getSubcategoryId());
        if (value.getSubcategoryName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubcategoryName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        // created, changed and receivedTime are primitives, so these three columns always get a
        // number.
        stmt.bindLong(9, value.getCreated());
        stmt.bindLong(10, value.getChanged());
        stmt.bindLong(11, value.getReceivedTime());
        if (value.getImageThumbUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageThumbUrl());
        }
        if (value.getImageFeaturedUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageFeaturedUrl());
        }
        if (value.getImageSingleUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImageSingleUrl());
        }
        if (value.getImageSource() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageSource());
        }
        if (value.getForspan() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getForspan());
        }
        if (value.getSource() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSource());
        }
        final int _tmp;
        // Flags are stored as 1 or 0. The featured and hide_on_apps filters in the queries below
        // compare against exactly these two values.
        _tmp = value.getHideOnApps() ? 1 : 0;
        // A value of 1 here keeps the row out of both list reads, though findHeaderByNid still
        // returns it.
        stmt.bindLong(18, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getVideo() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getPhoto() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getPoll() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getPromote() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getSticky() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        final int _tmp_6;
        // featured 1 puts the row in the set the featured read and deletes work on; 0 puts it in
        // the non-featured set.
        _tmp_6 = value.getFeatured() ? 1 : 0;
        stmt.bindLong(24, _tmp_6);
        // externalUrl and url follow the same null rule as the other text columns.
        if (value.getExternalUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getExternalUrl());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUrl());
        }
        // sortOrder fills the last of the 27 placeholders. It is the key the two list queries sort
        // by.
        stmt.bindLong(27, value.getSortOrder());
      }
    };
    // Like the insert adapter, built once and shared by every deleteAll call on this instance.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, whatever its featured or hide_on_apps value.
        final String _query = "DELETE FROM article_header";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction, so either every header is stored or, if any
   * insert throws, none are. An empty list opens and commits a transaction that writes nothing.
   */
  @Override
  public void insertHeaders(final List<ArticleHeader> headers) {
    // Fails fast if a suspending Room transaction is active, rather than starting a blocking
    // transaction inside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Headers are written in list order, so when two of them clash on a unique key the later one
      // in the list replaces the earlier.
      __insertionAdapterOfArticleHeader.insert(headers);
      // Only marks the transaction for commit; the commit itself happens in endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      // Reached without setTransactionSuccessful when the insert throws, so the transaction rolls
      // back and the exception still propagates.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction starts and handed back only after it
    // has ended, so the next caller can reuse it whether or not the delete succeeded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted, which is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Removes only rows with featured = 1 whose nid is in nids. Example: nids {4, 7} builds "...
   * (featured = 1) AND (nid IN (?,?))", binds 4 at index 1 and 7 at index 2, and deletes those
   * featured rows, while non-featured rows with nid 4 or 7 stay.
   */
  @Override
  public void deleteFeaturedByIds(final long[] nids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM article_header WHERE (featured = 1) AND (nid IN (");
    final int _inputSize = nids.length;
    // Writes one placeholder per id, for example 3 ids give "nid IN (?,?,?)". SQLite treats an
    // empty list as matching nothing, so an empty array deletes no rows. A very large array can
    // pass SQLite's limit on bound parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Closes both the IN list and the bracket opened before nid.
    _stringBuilder.append("))");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on every call, because its text changes with the number of ids.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite parameter indexes start at 1, so id k of the array goes to index k + 1.
    int _argIndex = 1;
    for (long _item : nids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The statement is built and bound before the transaction begins; only its execution runs
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes rows with featured = 0 whose nid is not among nids; rows with featured = 1 stay
   * whatever their nid. Example: nids {4, 7} keeps the non-featured rows with nid 4 and 7 and
   * deletes every other non-featured row.
   */
  @Override
  public void deleteFeaturedNotInIds(final long[] nids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Differs from deleteNonFeaturedByIds only by NOT IN, so for the same array the two methods
    // delete complementary parts of the non-featured rows.
    _stringBuilder.append("DELETE FROM article_header WHERE (featured = 0) AND (nid NOT IN (");
    final int _inputSize = nids.length;
    // With an empty array the clause becomes "nid NOT IN ()", which SQLite treats as true for
    // every row, so every non-featured row is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Same binding as above: the first id goes to index 1 and each next id to the next index.
    int _argIndex = 1;
    for (long _item : nids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes rows with featured = 0 whose nid is in nids, the non-featured counterpart of
   * deleteFeaturedByIds. Example: nids {4} deletes the non-featured row with nid 4 and leaves a
   * featured row with nid 4. An empty array matches nothing, so nothing is deleted.
   */
  @Override
  public void deleteNonFeaturedByIds(final long[] nids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM article_header WHERE (featured = 0) AND (nid IN (");
    final int _inputSize = nids.length;
    // The number of placeholders equals nids.length, and the loop below binds exactly that many
    // values, so the two always agree.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : nids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Gives the featured, visible headers in ascending sortOrder: rows stored with sortOrder 3, 1
   * and 2 come back as 1, 2, 3.
   */
  @Override
  public List<ArticleHeader> getFeaturedHeaders() {
    // Hidden rows are left out. Rows sharing a sortOrder come back in no fixed order relative to
    // each other.
    final String _sql = "SELECT * FROM article_header WHERE featured = 1 AND hide_on_apps = 0 ORDER BY sortOrder ASC";
    // Takes a pooled query object for this SQL with no arguments to bind; it is handed back in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor stays open until the finally below closes it, on the normal path and when an
    // exception is thrown.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once per query, so the column order of SELECT * does not
      // matter. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryId");
      final int _cursorIndexOfSubcategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
      final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
      final int _cursorIndexOfImageThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbUrl");
      final int _cursorIndexOfImageFeaturedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFeaturedUrl");
      final int _cursorIndexOfImageSingleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSingleUrl");
      final int _cursorIndexOfImageSource = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSource");
      final int _cursorIndexOfForspan = CursorUtil.getColumnIndexOrThrow(_cursor, "forspan");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfHideOnApps = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_on_apps");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
      final int _cursorIndexOfPromote = CursorUtil.getColumnIndexOrThrow(_cursor, "promote");
      final int _cursorIndexOfSticky = CursorUtil.getColumnIndexOrThrow(_cursor, "sticky");
      final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
      final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrl");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      // The list is sized to the row count. No matching rows gives an empty list, never null.
      final List<ArticleHeader> _result = new ArrayList<ArticleHeader>(_cursor.getCount());
      // Each pass maps the row the cursor is on, so rows are added in the order the SQL sorted
      // them.
      while (_cursor.moveToNext()) {
        final ArticleHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpNid;
        _tmpNid = _cursor.getLong(_cursorIndexOfNid);
        final int _tmpTid;
        // tid and sortOrder are read as int, and the other numeric ids and times as long, to match
        // the constructor's parameter types.
        _tmpTid = _cursor.getInt(_cursorIndexOfTid);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final long _tmpSubcategoryId;
        _tmpSubcategoryId = _cursor.getLong(_cursorIndexOfSubcategoryId);
        final String _tmpSubcategoryName;
        _tmpSubcategoryName = _cursor.getString(_cursorIndexOfSubcategoryName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        final long _tmpChanged;
        _tmpChanged = _cursor.getLong(_cursorIndexOfChanged);
        final long _tmpReceivedTime;
        _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
        final String _tmpImageThumbUrl;
        _tmpImageThumbUrl = _cursor.getString(_cursorIndexOfImageThumbUrl);
        final String _tmpImageFeaturedUrl;
        _tmpImageFeaturedUrl = _cursor.getString(_cursorIndexOfImageFeaturedUrl);
        final String _tmpImageSingleUrl;
        _tmpImageSingleUrl = _cursor.getString(_cursorIndexOfImageSingleUrl);
        final String _tmpImageSource;
        _tmpImageSource = _cursor.getString(_cursorIndexOfImageSource);
        final String _tmpForspan;
        _tmpForspan = _cursor.getString(_cursorIndexOfForspan);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpHideOnApps;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHideOnApps);
        // Any nonzero stored value reads as true, not only 1.
        _tmpHideOnApps = _tmp != 0;
        final boolean _tmpVideo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVideo);
        _tmpVideo = _tmp_1 != 0;
        final boolean _tmpPhoto;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPhoto);
        _tmpPhoto = _tmp_2 != 0;
        final boolean _tmpPoll;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPoll);
        _tmpPoll = _tmp_3 != 0;
        final boolean _tmpPromote;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPromote);
        _tmpPromote = _tmp_4 != 0;
        final boolean _tmpSticky;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSticky);
        _tmpSticky = _tmp_5 != 0;
        final boolean _tmpFeatured;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFeatured);
        _tmpFeatured = _tmp_6 != 0;
        final String _tmpExternalUrl;
        _tmpExternalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpSortOrder;
        // sortOrder is written with bindLong and read back here with getInt.
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        // Constructor arguments follow the same field order as the insert binding, from id through
        // sortOrder.
        _item = new ArticleHeader(_tmpId,_tmpNid,_tmpTid,_tmpCategoryName,_tmpSubcategoryId,_tmpSubcategoryName,_tmpTitle,_tmpType,_tmpCreated,_tmpChanged,_tmpReceivedTime,_tmpImageThumbUrl,_tmpImageFeaturedUrl,_tmpImageSingleUrl,_tmpImageSource,_tmpForspan,_tmpSource,_tmpHideOnApps,_tmpVideo,_tmpPhoto,_tmpPoll,_tmpPromote,_tmpSticky,_tmpFeatured,_tmpExternalUrl,_tmpUrl,_tmpSortOrder);
        _result.add(_item);
      }
      // Every item is fully built before the cursor closes, so closing it in finally leaves the
      // returned list intact.
      return _result;
    } finally {
      // The cursor is closed and the query object released even when mapping a row throws.
      _cursor.close();
      // Returns the query object to Room's pool; it is not used again after this.
      _statement.release();
    }
  }

  @Override
  public List<ArticleHeader> getNonFeaturedHeaders() {
    // Same mapping as the featured list, limited to visible rows with featured = 0, ordered by
    // sortOrder ascending.
    final String _sql = "SELECT * FROM article_header WHERE featured = 0 AND hide_on_apps = 0 ORDER BY sortOrder ASC";
    // Acquired with no arguments, like the featured read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookup and row mapping are repeated in full in each of the three readers, so adding
      // or renaming a column of article_header means changing all three and the insert adapter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryId");
      final int _cursorIndexOfSubcategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
      final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
      final int _cursorIndexOfImageThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbUrl");
      final int _cursorIndexOfImageFeaturedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFeaturedUrl");
      final int _cursorIndexOfImageSingleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSingleUrl");
      final int _cursorIndexOfImageSource = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSource");
      final int _cursorIndexOfForspan = CursorUtil.getColumnIndexOrThrow(_cursor, "forspan");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfHideOnApps = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_on_apps");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
      final int _cursorIndexOfPromote = CursorUtil.getColumnIndexOrThrow(_cursor, "promote");
      final int _cursorIndexOfSticky = CursorUtil.getColumnIndexOrThrow(_cursor, "sticky");
      final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
      final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrl");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      // No matching rows gives an empty list here as well.
      final List<ArticleHeader> _result = new ArrayList<ArticleHeader>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ArticleHeader _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpNid;
        _tmpNid = _cursor.getLong(_cursorIndexOfNid);
        final int _tmpTid;
        _tmpTid = _cursor.getInt(_cursorIndexOfTid);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final long _tmpSubcategoryId;
        _tmpSubcategoryId = _cursor.getLong(_cursorIndexOfSubcategoryId);
        final String _tmpSubcategoryName;
        _tmpSubcategoryName = _cursor.getString(_cursorIndexOfSubcategoryName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        final long _tmpChanged;
        _tmpChanged = _cursor.getLong(_cursorIndexOfChanged);
        final long _tmpReceivedTime;
        _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
        final String _tmpImageThumbUrl;
        _tmpImageThumbUrl = _cursor.getString(_cursorIndexOfImageThumbUrl);
        final String _tmpImageFeaturedUrl;
        _tmpImageFeaturedUrl = _cursor.getString(_cursorIndexOfImageFeaturedUrl);
        final String _tmpImageSingleUrl;
        _tmpImageSingleUrl = _cursor.getString(_cursorIndexOfImageSingleUrl);
        final String _tmpImageSource;
        _tmpImageSource = _cursor.getString(_cursorIndexOfImageSource);
        final String _tmpForspan;
        _tmpForspan = _cursor.getString(_cursorIndexOfForspan);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpHideOnApps;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHideOnApps);
        _tmpHideOnApps = _tmp != 0;
        final boolean _tmpVideo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVideo);
        _tmpVideo = _tmp_1 != 0;
        final boolean _tmpPhoto;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPhoto);
        _tmpPhoto = _tmp_2 != 0;
        final boolean _tmpPoll;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPoll);
        _tmpPoll = _tmp_3 != 0;
        final boolean _tmpPromote;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPromote);
        _tmpPromote = _tmp_4 != 0;
        final boolean _tmpSticky;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSticky);
        _tmpSticky = _tmp_5 != 0;
        final boolean _tmpFeatured;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFeatured);
        _tmpFeatured = _tmp_6 != 0;
        final String _tmpExternalUrl;
        _tmpExternalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        // Same argument order as in getFeaturedHeaders, which is the order the insert binds.
        _item = new ArticleHeader(_tmpId,_tmpNid,_tmpTid,_tmpCategoryName,_tmpSubcategoryId,_tmpSubcategoryName,_tmpTitle,_tmpType,_tmpCreated,_tmpChanged,_tmpReceivedTime,_tmpImageThumbUrl,_tmpImageFeaturedUrl,_tmpImageSingleUrl,_tmpImageSource,_tmpForspan,_tmpSource,_tmpHideOnApps,_tmpVideo,_tmpPhoto,_tmpPoll,_tmpPromote,_tmpSticky,_tmpFeatured,_tmpExternalUrl,_tmpUrl,_tmpSortOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed on every path, including when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches the whole table by nid, featured or not and hidden or not, unlike the two list reads.
   */
  @Override
  public ArticleHeader findHeaderByNid(final long nid) {
    final String _sql = "SELECT * FROM article_header WHERE nid = ?";
    // Acquired with room for one bound argument, which is filled at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The nid is bound as a parameter, not joined into the SQL text.
    _statement.bindLong(_argIndex, nid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryId");
      final int _cursorIndexOfSubcategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "changed");
      final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
      final int _cursorIndexOfImageThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbUrl");
      final int _cursorIndexOfImageFeaturedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFeaturedUrl");
      final int _cursorIndexOfImageSingleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSingleUrl");
      final int _cursorIndexOfImageSource = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSource");
      final int _cursorIndexOfForspan = CursorUtil.getColumnIndexOrThrow(_cursor, "forspan");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfHideOnApps = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_on_apps");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfPoll = CursorUtil.getColumnIndexOrThrow(_cursor, "poll");
      final int _cursorIndexOfPromote = CursorUtil.getColumnIndexOrThrow(_cursor, "promote");
      final int _cursorIndexOfSticky = CursorUtil.getColumnIndexOrThrow(_cursor, "sticky");
      final int _cursorIndexOfFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "featured");
      final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrl");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      // Assigned exactly once, to a mapped header or to null.
      final ArticleHeader _result;
      // Only the first matching row is mapped. If several rows share the nid, which one comes
      // first is not fixed, because there is no ORDER BY.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpNid;
        _tmpNid = _cursor.getLong(_cursorIndexOfNid);
        final int _tmpTid;
        _tmpTid = _cursor.getInt(_cursorIndexOfTid);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final long _tmpSubcategoryId;
        _tmpSubcategoryId = _cursor.getLong(_cursorIndexOfSubcategoryId);
        final String _tmpSubcategoryName;
        _tmpSubcategoryName = _cursor.getString(_cursorIndexOfSubcategoryName);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final long _tmpCreated;
        _tmpCreated = _cursor.getLong(_cursorIndexOfCreated);
        final long _tmpChanged;
        _tmpChanged = _cursor.getLong(_cursorIndexOfChanged);
        final long _tmpReceivedTime;
        _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
        final String _tmpImageThumbUrl;
        _tmpImageThumbUrl = _cursor.getString(_cursorIndexOfImageThumbUrl);
        final String _tmpImageFeaturedUrl;
        _tmpImageFeaturedUrl = _cursor.getString(_cursorIndexOfImageFeaturedUrl);
        final String _tmpImageSingleUrl;
        _tmpImageSingleUrl = _cursor.getString(_cursorIndexOfImageSingleUrl);
        final String _tmpImageSource;
        _tmpImageSource = _cursor.getString(_cursorIndexOfImageSource);
        final String _tmpForspan;
        _tmpForspan = _cursor.getString(_cursorIndexOfForspan);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        final boolean _tmpHideOnApps;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHideOnApps);
        _tmpHideOnApps = _tmp != 0;
        final boolean _tmpVideo;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfVideo);
        _tmpVideo = _tmp_1 != 0;
        final boolean _tmpPhoto;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPhoto);
        _tmpPhoto = _tmp_2 != 0;
        final boolean _tmpPoll;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfPoll);
        _tmpPoll = _tmp_3 != 0;
        final boolean _tmpPromote;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPromote);
        _tmpPromote = _tmp_4 != 0;
        final boolean _tmpSticky;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSticky);
        _tmpSticky = _tmp_5 != 0;
        final boolean _tmpFeatured;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFeatured);
        _tmpFeatured = _tmp_6 != 0;
        final String _tmpExternalUrl;
        _tmpExternalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final int _tmpSortOrder;
        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        _result = new ArticleHeader(_tmpId,_tmpNid,_tmpTid,_tmpCategoryName,_tmpSubcategoryId,_tmpSubcategoryName,_tmpTitle,_tmpType,_tmpCreated,_tmpChanged,_tmpReceivedTime,_tmpImageThumbUrl,_tmpImageFeaturedUrl,_tmpImageSingleUrl,_tmpImageSource,_tmpForspan,_tmpSource,_tmpHideOnApps,_tmpVideo,_tmpPhoto,_tmpPoll,_tmpPromote,_tmpSticky,_tmpFeatured,_tmpExternalUrl,_tmpUrl,_tmpSortOrder);
      } else {
        // No row with this nid gives null, so callers must handle that case.
        _result = null;
      }
      // The header is built before the cursor closes, so it is still complete when returned.
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to Room's pool once the cursor is closed.
      _statement.release();
    }
  }
}
