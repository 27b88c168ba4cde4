/*
 * Maps ArticleDetail objects to and from the article_details table using Room's runtime classes.
 * The constructor builds, on the RoomDatabase it is given, an insertion adapter whose SQL has 26
 * placeholders and whose bind method fills them in the same column order, plus a shared DELETE
 * statement. insert runs that adapter inside a transaction, while findById binds the nid into a
 * SELECT, resolves each column index by name and turns the first row into a new ArticleDetail, or
 * returns null. Every method goes through the one database handle, and every cursor and pooled
 * query is released in a finally block.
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

import model.ArticleDetail;

@SuppressWarnings("unchecked")
public final class ArticleDetailsDaoImpl implements ArticleDetailDao {
  /**
   * Database handle shared by the adapter, the shared statement and every query; all transactions
   * and cursors in this class come from it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once and reuses it, so a row that clashes with an existing row
   * on a unique or primary key replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<ArticleDetail> __insertionAdapterOfArticleDetail;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ArticleDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleDetail = new EntityInsertionAdapter<ArticleDetail>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below: the column at position N in this
        // list is filled by the bind call with index N. Adding a column means adding a placeholder
        // and a bind call at the same position.
        return "INSERT OR REPLACE INTO `article_details` (`nid`,`tid`,`categoryName`,`subcategoryId`,`subcategoryName`,`title`,`type`,`created`,`changed`,`receivedTime`,`imageThumbUrl`,`imageFeaturedUrl`,`imageSingleUrl`,`imageSource`,`forspan`,`source`,`hide_on_apps`,`video`,`photo`,`poll`,`promote`,`sticky`,`featured`,`externalUrl`,`url`,`body`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleDetail value) {
        // SQLite bind indexes are 1-based, so nid, the first listed column, goes to index 1 and
        // tid to index 2.
        stmt.bindLong(1, value.getNid());
        stmt.bindLong(2, value.getTid());
        // Nullable strings are bound with bindNull because the platform's bindString rejects null,
        // so a null categoryName is stored as SQL NULL and reads back as null.
        if (value.getCategoryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryName());
        }
        stmt.bindLong(4, value.getSubcategoryId());
        if (value.getSubcategoryName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubcategoryName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        // The three time values are stored as integer columns at indexes 8 to 10 and read back
        // with getLong.
        stmt.bindLong(8, value.getCreated());
        stmt.bindLong(9, value.getChanged());
        stmt.bindLong(10, value.getReceivedTime());
        if (value.getImageThumbUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getImageThumbUrl());
        }
        if (value.getImageFeaturedUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageFeaturedUrl());
        }
        if (value.getImageSingleUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getImageSingleUrl());
        }
        if (value.getImageSource() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImageSource());
        }
        if (value.getForspan() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getForspan());
        }
        if (value.getSource() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSource());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false. For
        // example, isVideo() true binds 1 at index 18, and findById maps that 1 back to true.
        final int _tmp;
        _tmp = value.isHideOnApps() ? 1 : 0;
        stmt.bindLong(17, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isVideo() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isPhoto() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isPoll() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPromote() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isSticky() ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        // The last three columns, externalUrl, url and body, take indexes 24 to 26 and close the
        // 26-placeholder list.
        if (value.getExternalUrl() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getExternalUrl());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUrl());
        }
        if (value.getBody() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getBody());
        }
      }
    };
    // Reusable statement that empties article_details. SharedSQLiteStatement hands out one
    // compiled instance through acquire and takes it back through release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM article_details";
        return _query;
      }
    };
  }

  /**
   * Insert or replace one article in its own transaction. setTransactionSuccessful must run before
   * endTransaction, or the write is rolled back. The assert is Room's check that this blocking
   * call is not made from inside a suspending transaction.
   */
  @Override
  public void insert(final ArticleDetail article) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticleDetail.insert(article);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so if the adapter throws, the transaction still ends, but
      // without the success mark, and the write is discarded.
      __db.endTransaction();
    }
  }

  /**
   * Returns the article whose nid matches, or null when no row matches.
   */
  @Override
  public ArticleDetail findById(final long nid) {
    final String _sql = "SELECT * FROM article_details WHERE nid = ?";
    // Borrows a pooled query with one argument slot; it must be released in finally, after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, nid);
    __db.assertNotSuspendingTransaction();
    // The false flag asks Room not to copy the cursor into memory first, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name, so the column order produced by SELECT * does not
      // matter. A column absent from the table makes getColumnIndexOrThrow throw before any row is
      // read.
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
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final ArticleDetail _result;
      // Only the first row is read, and any further matching rows are ignored. An empty result
      // leaves _result null.
      if (_cursor.moveToFirst()) {
        final long _tmpNid;
        _tmpNid = _cursor.getLong(_cursorIndexOfNid);
        final int _tmpTid;
        _tmpTid = _cursor.getInt(_cursorIndexOfTid);
        final String _tmpCategoryName;
        // getString returns null for a SQL NULL, so nullable text columns round-trip null values
        // written by bindNull.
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
        // The flags are decoded as any non-zero integer meaning true, for example 1 gives true and
        // 0 gives false, which mirrors the 1 or 0 written in bind.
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
        final String _tmpBody;
        _tmpBody = _cursor.getString(_cursorIndexOfBody);
        // The arguments must follow the parameter order of ArticleDetail's constructor. Swapping
        // two fields of the same type, such as two URLs, would still compile but store them in the
        // wrong fields.
        _result = new ArticleDetail(_tmpNid,_tmpTid,_tmpCategoryName,_tmpSubcategoryId,_tmpSubcategoryName,_tmpTitle,_tmpType,_tmpCreated,_tmpChanged,_tmpReceivedTime,_tmpImageThumbUrl,_tmpImageFeaturedUrl,_tmpImageSingleUrl,_tmpImageSource,_tmpForspan,_tmpSource,_tmpHideOnApps,_tmpVideo,_tmpPhoto,_tmpPoll,_tmpPromote,_tmpSticky,_tmpFeatured,_tmpExternalUrl,_tmpUrl,_tmpBody);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned even when a column lookup or a read
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
