/*
 * Maps Currency objects to and from the currency table using Room's runtime classes. The
 * constructor builds an INSERT OR REPLACE adapter and a shared DELETE statement on the given
 * RoomDatabase. insertCurrencies and deleteAll each run in their own transaction, while
 * getAllCurrencies reads every row into a new list. Each method checks first that it is not being
 * called from inside a suspending transaction.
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

import model.Currency;

@SuppressWarnings("unchecked")
public final class CurrencyDaoImpl implements CurrencyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Currency> __insertionAdapterOfCurrency;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CurrencyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrency = new EntityInsertionAdapter<Currency>(__db) {
      @Override
      public String createQuery() {
        // The six columns map to bind indexes 1 to 6 in this order, so bind must follow the same
        // order.
        return "INSERT OR REPLACE INTO `currency` (`id`,`code`,`description`,`country`,`priceRSD`,`receivedTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Currency value) {
        stmt.bindLong(1, value.getId());
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry());
        }
        // priceRSD is bound as a floating-point value and read back with getDouble, and
        // receivedTime as an integer.
        stmt.bindDouble(5, value.getPriceRSD());
        stmt.bindLong(6, value.getReceivedTime());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM currency";
        return _query;
      }
    };
  }

  /**
   * The whole list is written in one transaction, so if any row fails, none of the batch is kept.
   * For example, with three currencies and a failure on the third, the first two are rolled back
   * too.
   */
  @Override
  public void insertCurrencies(final List<Currency> currencies) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrency.insert(currencies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Currency> getAllCurrencies() {
    final String _sql = "SELECT * FROM currency";
    // The zero argument count is right because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfPriceRSD = CursorUtil.getColumnIndexOrThrow(_cursor, "priceRSD");
      final int _cursorIndexOfReceivedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTime");
      // The list is presized to the row count. Reading starts before the first row, so moveToNext
      // visits each row once, and an empty table yields an empty list, not null.
      final List<Currency> _result = new ArrayList<Currency>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Currency _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final double _tmpPriceRSD;
        _tmpPriceRSD = _cursor.getDouble(_cursorIndexOfPriceRSD);
        final long _tmpReceivedTime;
        _tmpReceivedTime = _cursor.getLong(_cursorIndexOfReceivedTime);
        _item = new Currency(_tmpId,_tmpCode,_tmpDescription,_tmpCountry,_tmpPriceRSD,_tmpReceivedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empties the currency table in one transaction. The shared statement is acquired before the
   * transaction starts and released in finally, after endTransaction, so later calls can reuse it
   * even if the delete throws.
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
}
