/*
 * Defines the SQLite schema for nine tables and hands out one data-access object per table group
 * on top of it. When the open helper first opens the file, RoomOpenHelper either creates all
 * tables and stamps room_master_table, or checks the stored identity hash and then compares each
 * table's live structure against the expected column lists in onValidateSchema. onOpen stores the
 * opened handle and starts the invalidation tracker, which watches the same nine table names,
 * before any registered callbacks run. Each DAO getter builds its implementation lazily, once per
 * database instance, behind double-checked locking, and clearAllTables empties all nine tables in
 * one transaction before compacting the file.
 */
package com.milafen.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.article.db.AdDao;
import app.article.db.AdDaoImpl;
import app.article.db.ArticleDetailDao;
import app.article.db.ArticleDetailsDaoImpl;
import app.article.db.ArticleHeaderDao;
import app.article.db.ArticleHeaderDaoImpl;
import app.article.db.BookmarkDao;
import app.article.db.BookmarkDaoImpl;
import app.article.db.CommentDao;
import app.article.db.CommentDaoImpl;
import app.article.db.CurrencyDao;
import app.article.db.CurrencyDaoImpl;
import app.article.db.MainMenuDao;
import app.article.db.MainMenuDaoImpl;
import app.article.db.WeatherForecastDao;
import app.article.db.WeatherForecastDaoImpl;
import app.article.db.ZodiacDao;
import app.article.db.ZodiacDaoImpl;

/**
 * Concrete SdDatabase: supplies the open helper, the invalidation tracker and table clearing, and
 * backs each abstract DAO getter with a cached implementation that receives this database in its
 * constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SdDatabase_Impl extends SdDatabase {
    // Each DAO field is volatile because the getters read it outside the lock; without volatile, a
    // thread could see a non-null reference to an object whose construction is not yet visible.
    // Each field starts null and is written at most once, inside the synchronized block of its
    // getter.
    private volatile MainMenuDao mainMenuDao;

    private volatile ArticleHeaderDao articleHeaderDao;

    // Filled by articleDetailDao(), despite the plural field name.
    private volatile ArticleDetailDao articleDetailsDao;

    // Filled by bookmarkDao().
    private volatile BookmarkDao articleBookmarkDao;

    private volatile WeatherForecastDao weatherForecastDao;

    private volatile CurrencyDao currencyDao;

    private volatile ZodiacDao zodiacDao;

    // Filled by adDao().
    private volatile AdDao adAndroidDao;

    // Filled by commentDao().
    private volatile CommentDao articleCommentDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version compared with the version stored in the file; a mismatch
        // sends RoomOpenHelper down its migration path, which calls onPreMigrate and
        // onPostMigrate, or calls dropAllTables when a destructive fallback applies. The first
        // hash string passed after the delegate must equal the value inserted into
        // room_master_table in createAllTables, because RoomOpenHelper compares the two on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // main_menu is keyed by the caller-supplied tid (no AUTOINCREMENT), so a second
                // row with the same tid conflicts with the first and is handled by whatever
                // conflict strategy the DAO uses.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `main_menu` (`tid` INTEGER NOT NULL, `title` TEXT, `sortOrder` INTEGER NOT NULL, `receivedTime` INTEGER NOT NULL, `parentTid` INTEGER NOT NULL, PRIMARY KEY(`tid`))");
                // article_header uses its own AUTOINCREMENT id as the key, and nid is neither
                // unique nor indexed here, so several header rows can share one nid. This differs
                // from article_details, where nid is the primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `article_header` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nid` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `categoryName` TEXT, `subcategoryId` INTEGER NOT NULL, `subcategoryName` TEXT, `title` TEXT, `type` TEXT, `created` INTEGER NOT NULL, `changed` INTEGER NOT NULL, `receivedTime` INTEGER NOT NULL, `imageThumbUrl` TEXT, `imageFeaturedUrl` TEXT, `imageSingleUrl` TEXT, `imageSource` TEXT, `forspan` TEXT, `source` TEXT, `hide_on_apps` INTEGER NOT NULL, `video` INTEGER NOT NULL, `photo` INTEGER NOT NULL, `poll` INTEGER NOT NULL, `promote` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, `featured` INTEGER NOT NULL, `externalUrl` TEXT, `url` TEXT, `sortOrder` INTEGER NOT NULL)");
                // article_details holds at most one row per nid. It repeats the header columns
                // without id and sortOrder and adds body.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `article_details` (`nid` INTEGER NOT NULL, `tid` INTEGER NOT NULL, `categoryName` TEXT, `subcategoryId` INTEGER NOT NULL, `subcategoryName` TEXT, `title` TEXT, `type` TEXT, `created` INTEGER NOT NULL, `changed` INTEGER NOT NULL, `receivedTime` INTEGER NOT NULL, `imageThumbUrl` TEXT, `imageFeaturedUrl` TEXT, `imageSingleUrl` TEXT, `imageSource` TEXT, `forspan` TEXT, `source` TEXT, `hide_on_apps` INTEGER NOT NULL, `video` INTEGER NOT NULL, `photo` INTEGER NOT NULL, `poll` INTEGER NOT NULL, `promote` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, `featured` INTEGER NOT NULL, `externalUrl` TEXT, `url` TEXT, `body` TEXT, PRIMARY KEY(`nid`))");
                // article_bookmark allows one row per nid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `article_bookmark` (`nid` INTEGER NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`nid`))");
                // weather_forecast is keyed by a caller-supplied id. All measurement columns are
                // REAL NOT NULL, so a row can never hold a missing reading.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `weather_forecast` (`id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `iconUrl` TEXT, `city` TEXT, `temperature` REAL NOT NULL, `pressure` REAL NOT NULL, `humidity` REAL NOT NULL, `wind` REAL NOT NULL, `date` INTEGER NOT NULL, `minTemperature` REAL NOT NULL, `maxTemperature` REAL NOT NULL, `receivedTime` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // currency is keyed by a caller-supplied id; priceRSD is a non-null REAL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `currency` (`id` INTEGER NOT NULL, `code` TEXT, `description` TEXT, `country` TEXT, `priceRSD` REAL NOT NULL, `receivedTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // zodiac stores time as TEXT, unlike the INTEGER time columns in the other tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `zodiac` (`id` INTEGER NOT NULL, `time` TEXT, `name` TEXT, `text` TEXT, `receivedTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // android_ad rows get an AUTOINCREMENT id, so inserting the same positionId twice
                // produces two rows rather than a conflict.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `android_ad` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `positionId` INTEGER NOT NULL, `code` TEXT, `receivedTime` INTEGER NOT NULL, `typeId` INTEGER NOT NULL)");
                // article_comments rows also get an AUTOINCREMENT id. nid is not unique, so any
                // number of comment rows can point to one nid.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `article_comments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nid` INTEGER NOT NULL, `name` TEXT, `commentBody` TEXT, `subject` TEXT, `createdTimeDesc` TEXT, `voteUp` INTEGER NOT NULL, `voteDown` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `receivedTime` INTEGER NOT NULL)");
                // room_master_table stores the identity hash that RoomOpenHelper reads back on
                // later opens to detect a schema that differs from this code.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id with INSERT OR REPLACE means the table only ever holds this one
                // row; running it again overwrites the hash instead of adding a row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '304c68f6a215e35d9b1c630d6ec0b850')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `main_menu`");
                _db.execSQL("DROP TABLE IF EXISTS `article_header`");
                _db.execSQL("DROP TABLE IF EXISTS `article_details`");
                _db.execSQL("DROP TABLE IF EXISTS `article_bookmark`");
                _db.execSQL("DROP TABLE IF EXISTS `weather_forecast`");
                _db.execSQL("DROP TABLE IF EXISTS `currency`");
                _db.execSQL("DROP TABLE IF EXISTS `zodiac`");
                _db.execSQL("DROP TABLE IF EXISTS `android_ad`");
                _db.execSQL("DROP TABLE IF EXISTS `article_comments`");
                // mCallbacks is null when no callbacks were registered, so the loop is skipped.
                // The indexed loop visits callbacks in registration order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Map capacity 5 equals main_menu's column count. Each table below sizes its map
                // the same way: 27, 26, 2, 13, 6, 5, 5 and 10.
                final HashMap<String, TableInfo.Column> _columnsMainMenu = new HashMap<String, TableInfo.Column>(5);
                // Column arguments are name, type affinity, NOT NULL flag, position in the primary
                // key (1 for the single key column, 0 for columns outside the key), default value
                // (none here), and origin. For example, tid is INTEGER, non-null, and first in the
                // key.
                _columnsMainMenu.put("tid", new TableInfo.Column("tid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // TEXT columns declared without NOT NULL in createAllTables must carry false here;
                // a mismatch in this flag alone fails validation.
                _columnsMainMenu.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMainMenu.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMainMenu.put("receivedTime", new TableInfo.Column("receivedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMainMenu.put("parentTid", new TableInfo.Column("parentTid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign-key and index sets mean any index or foreign key added to the live
                // table would also make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysMainMenu = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMainMenu = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMainMenu = new TableInfo("main_menu", _columnsMainMenu, _foreignKeysMainMenu, _indicesMainMenu);
                // Reads the table's actual structure from the open file. For a table that is
                // missing, this yields an empty description, which then fails the equals check
                // below.
                final TableInfo _existingMainMenu = TableInfo.read(_db, "main_menu");
                // Compares table name, columns, foreign keys and indices as a whole. Any
                // difference ends validation with this table's report.
                if (!_infoMainMenu.equals(_existingMainMenu)) {
                    // The message names the table and its entity class and prints both the
                    // expected and the found structure, which is the main clue for finding which
                    // column drifted.
                    return new RoomOpenHelper.ValidationResult(false, "main_menu(com.milafen.database.entities.MainMenuItem).\n"
                            + " Expected:\n" + _infoMainMenu + "\n"
                            + " Found:\n" + _existingMainMenu);
                }
                // article_header expects 27 columns.
                final HashMap<String, TableInfo.Column> _columnsArticleHeader = new HashMap<String, TableInfo.Column>(27);
                // The AUTOINCREMENT id is recorded as non-null and first in the key, matching the
                // CREATE statement.
                _columnsArticleHeader.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // nid has key position 0 here, because in this table it is an ordinary column
                // rather than the key.
                _columnsArticleHeader.put("nid", new TableInfo.Column("nid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("subcategoryId", new TableInfo.Column("subcategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("subcategoryName", new TableInfo.Column("subcategoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("changed", new TableInfo.Column("changed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("receivedTime", new TableInfo.Column("receivedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("imageThumbUrl", new TableInfo.Column("imageThumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("imageFeaturedUrl", new TableInfo.Column("imageFeaturedUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("imageSingleUrl", new TableInfo.Column("imageSingleUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("imageSource", new TableInfo.Column("imageSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("forspan", new TableInfo.Column("forspan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("hide_on_apps", new TableInfo.Column("hide_on_apps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("video", new TableInfo.Column("video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("photo", new TableInfo.Column("photo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("poll", new TableInfo.Column("poll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("promote", new TableInfo.Column("promote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("featured", new TableInfo.Column("featured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("externalUrl", new TableInfo.Column("externalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleHeader.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysArticleHeader = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesArticleHeader = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoArticleHeader = new TableInfo("article_header", _columnsArticleHeader, _foreignKeysArticleHeader, _indicesArticleHeader);
                final TableInfo _existingArticleHeader = TableInfo.read(_db, "article_header");
                if (!_infoArticleHeader.equals(_existingArticleHeader)) {
                    return new RoomOpenHelper.ValidationResult(false, "article_header(com.milafen.database.entities.ArticleHeader).\n"
                            + " Expected:\n" + _infoArticleHeader + "\n"
                            + " Found:\n" + _existingArticleHeader);
                }
                // article_details expects 26 columns: the header set without id and sortOrder,
                // plus body.
                final HashMap<String, TableInfo.Column> _columnsArticleDetails = new HashMap<String, TableInfo.Column>(26);
                // Here nid is the primary key (position 1), which is what limits the table to one
                // detail row per article id.
                _columnsArticleDetails.put("nid", new TableInfo.Column("nid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("tid", new TableInfo.Column("tid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("subcategoryId", new TableInfo.Column("subcategoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("subcategoryName", new TableInfo.Column("subcategoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("changed", new TableInfo.Column("changed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("receivedTime", new TableInfo.Column("receivedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("imageThumbUrl", new TableInfo.Column("imageThumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("imageFeaturedUrl", new TableInfo.Column("imageFeaturedUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("imageSingleUrl", new TableInfo.Column("imageSingleUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("imageSource", new TableInfo.Column("imageSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("forspan", new TableInfo.Column("forspan", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("hide_on_apps", new TableInfo.Column("hide_on_apps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("video", new TableInfo.Column("video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("photo", new TableInfo.Column("photo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("poll", new TableInfo.Column("poll", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("promote", new TableInfo.Column("promote", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("sticky", new TableInfo.Column("sticky", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("featured", new TableInfo.Column("featured", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("externalUrl", new TableInfo.Column("externalUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleDetails.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // body is nullable, so a detail row can exist before its text is stored.
                _columnsArticleDetails.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysArticleDetails = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesArticleDetails = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoArticleDetails = new TableInfo("article_details", _columnsArticleDetails, _foreignKeysArticleDetails, _indicesArticleDetails);
                final TableInfo _existingArticleDetails = TableInfo.read(_db, "article_details");
                if (!_infoArticleDetails.equals(_existingArticleDetails)) {
                    return new RoomOpenHelper.ValidationResult(false, "article_details(com.milafen.database.entities.ArticleDetails).\n"
                            + " Expected:\n" + _infoArticleDetails + "\n"
                            + " Found:\n" + _existingArticleDetails);
                }
                // article_bookmark has exactly two non-null columns, with nid as the key.
                final HashMap<String, TableInfo.Column> _columnsArticleBookmark = new HashMap<String, TableInfo.Column>(2);
                _columnsArticleBookmark.put("nid", new TableInfo.Column("nid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleBookmark.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysArticleBookmark = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesArticleBookmark = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoArticleBookmark = new TableInfo("article_bookmark", _columnsArticleBookmark, _foreignKeysArticleBookmark, _indicesArticleBookmark);
                final TableInfo _existingArticleBookmark = TableInfo.read(_db, "article_bookmark");
                if (!_infoArticleBookmark.equals(_existingArticleBookmark)) {
                    return new RoomOpenHelper.ValidationResult(false, "article_bookmark(com.milafen.database.entities.ArticleBookmark).\n"
                            + " Expected:\n" + _infoArticleBookmark + "\n"
                            + " Found:\n" + _existingArticleBookmark);
                }
                // weather_forecast expects 13 columns.
                final HashMap<String, TableInfo.Column> _columnsWeatherForecast = new HashMap<String, TableInfo.Column>(13);
                _columnsWeatherForecast.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherForecast.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherForecast.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherForecast.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Every REAL column is marked non-null, matching the REAL NOT NULL declarations;
                // changing one side alone breaks validation.
                _columnsWeatherForecast.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherForecast.put("pressure", new TableInfo.Column("pressure", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherForecast.put("humidity", new TableInfo.Column("humidity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherForecast.put("wind", new TableInfo.Column("wind", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherForecast.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherForecast.put("minTemperature", new TableInfo.Column("minTemperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherForecast.put("maxTemperature", new TableInfo.Column("maxTemperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherForecast.put("receivedTime", new TableInfo.Column("receivedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsWeatherForecast.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherForecast = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWeatherForecast = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWeatherForecast = new TableInfo("weather_forecast", _columnsWeatherForecast, _foreignKeysWeatherForecast, _indicesWeatherForecast);
                final TableInfo _existingWeatherForecast = TableInfo.read(_db, "weather_forecast");
                if (!_infoWeatherForecast.equals(_existingWeatherForecast)) {
                    return new RoomOpenHelper.ValidationResult(false, "weather_forecast(com.milafen.database.entities.WeatherForecastItem).\n"
                            + " Expected:\n" + _infoWeatherForecast + "\n"
                            + " Found:\n" + _existingWeatherForecast);
                }
                // currency expects six columns, with id as the key.
                final HashMap<String, TableInfo.Column> _columnsCurrency = new HashMap<String, TableInfo.Column>(6);
                _columnsCurrency.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrency.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrency.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrency.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrency.put("priceRSD", new TableInfo.Column("priceRSD", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrency.put("receivedTime", new TableInfo.Column("receivedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCurrency = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCurrency = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCurrency = new TableInfo("currency", _columnsCurrency, _foreignKeysCurrency, _indicesCurrency);
                final TableInfo _existingCurrency = TableInfo.read(_db, "currency");
                if (!_infoCurrency.equals(_existingCurrency)) {
                    return new RoomOpenHelper.ValidationResult(false, "currency(com.milafen.database.entities.Currency).\n"
                            + " Expected:\n" + _infoCurrency + "\n"
                            + " Found:\n" + _existingCurrency);
                }
                // zodiac expects five columns; time must stay TEXT to match createAllTables.
                final HashMap<String, TableInfo.Column> _columnsZodiac = new HashMap<String, TableInfo.Column>(5);
                _columnsZodiac.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsZodiac.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsZodiac.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsZodiac.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsZodiac.put("receivedTime", new TableInfo.Column("receivedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysZodiac = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesZodiac = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoZodiac = new TableInfo("zodiac", _columnsZodiac, _foreignKeysZodiac, _indicesZodiac);
                final TableInfo _existingZodiac = TableInfo.read(_db, "zodiac");
                if (!_infoZodiac.equals(_existingZodiac)) {
                    return new RoomOpenHelper.ValidationResult(false, "zodiac(com.milafen.database.entities.Zodiac).\n"
                            + " Expected:\n" + _infoZodiac + "\n"
                            + " Found:\n" + _existingZodiac);
                }
                // android_ad expects five columns, with the AUTOINCREMENT id as the key.
                final HashMap<String, TableInfo.Column> _columnsAndroidAd = new HashMap<String, TableInfo.Column>(5);
                _columnsAndroidAd.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAndroidAd.put("positionId", new TableInfo.Column("positionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAndroidAd.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAndroidAd.put("receivedTime", new TableInfo.Column("receivedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAndroidAd.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAndroidAd = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAndroidAd = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAndroidAd = new TableInfo("android_ad", _columnsAndroidAd, _foreignKeysAndroidAd, _indicesAndroidAd);
                final TableInfo _existingAndroidAd = TableInfo.read(_db, "android_ad");
                if (!_infoAndroidAd.equals(_existingAndroidAd)) {
                    return new RoomOpenHelper.ValidationResult(false, "android_ad(com.milafen.database.entities.AdAndroid).\n"
                            + " Expected:\n" + _infoAndroidAd + "\n"
                            + " Found:\n" + _existingAndroidAd);
                }
                // article_comments expects ten columns, with the AUTOINCREMENT id as the key.
                final HashMap<String, TableInfo.Column> _columnsArticleComments = new HashMap<String, TableInfo.Column>(10);
                _columnsArticleComments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleComments.put("nid", new TableInfo.Column("nid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleComments.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleComments.put("commentBody", new TableInfo.Column("commentBody", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleComments.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleComments.put("createdTimeDesc", new TableInfo.Column("createdTimeDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleComments.put("voteUp", new TableInfo.Column("voteUp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleComments.put("voteDown", new TableInfo.Column("voteDown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleComments.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsArticleComments.put("receivedTime", new TableInfo.Column("receivedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysArticleComments = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesArticleComments = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoArticleComments = new TableInfo("article_comments", _columnsArticleComments, _foreignKeysArticleComments, _indicesArticleComments);
                final TableInfo _existingArticleComments = TableInfo.read(_db, "article_comments");
                if (!_infoArticleComments.equals(_existingArticleComments)) {
                    return new RoomOpenHelper.ValidationResult(false, "article_comments(com.milafen.database.entities.ArticleComment).\n"
                            + " Expected:\n" + _infoArticleComments + "\n"
                            + " Found:\n" + _existingArticleComments);
                }
                // Reached only after all nine tables have matched; null means there is no error
                // message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "304c68f6a215e35d9b1c630d6ec0b850", "d5d2c935f3224da503e77f8cb2408ea8");
        // The database file name comes from the Room configuration; a null name gives an in-memory
        // database. The callback attached here is what runs the delegate methods above when the
        // file is opened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration decides the concrete SQLite helper. The returned
        // helper opens lazily, which is when createAllTables, validation or migration actually
        // run.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "main_menu","article_header","article_details","article_bookmark","weather_forecast","currency","zodiac","android_ad","article_comments");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, before any database work starts.
        super.assertNotMainThread();
        // Getting the writable database may open the file and run the open callbacks if this is
        // the first access.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction is started through the database instance rather than on _db
            // directly, so Room's own transaction handling and invalidation tracking take part;
            // with the nine deletes grouped in one transaction, observers see all tables cleared
            // together.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `main_menu`");
            _db.execSQL("DELETE FROM `article_header`");
            _db.execSQL("DELETE FROM `article_details`");
            _db.execSQL("DELETE FROM `article_bookmark`");
            _db.execSQL("DELETE FROM `weather_forecast`");
            _db.execSQL("DELETE FROM `currency`");
            _db.execSQL("DELETE FROM `zodiac`");
            _db.execSQL("DELETE FROM `android_ad`");
            _db.execSQL("DELETE FROM `article_comments`");
            // Without this mark, endTransaction rolls the deletes back. An exception from any
            // DELETE skips it, so a failure leaves all tables untouched.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete throws, so the transaction is always closed, either
            // committed or rolled back.
            super.endTransaction();
            // A FULL checkpoint copies the write-ahead log back into the main file so the deleted
            // pages can be reclaimed; the returned cursor is closed at once because only the side
            // effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller still holds an outer
            // transaction, compaction is skipped and the cleared data is not compacted on this
            // call.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MainMenuDao mainMenuDao() {
        if (mainMenuDao != null) {
            return mainMenuDao;
        } else {
            // Locks on the database instance itself, so all DAO getters share one lock and also
            // contend with any other code that synchronizes on this object.
            synchronized(this) {
                if(mainMenuDao == null) {
                    // The DAO implementation is given this database, which it uses for its queries
                    // and transactions.
                    mainMenuDao = new MainMenuDaoImpl(this);
                }
                return mainMenuDao;
            }
        }
    }

    @Override
    public WeatherForecastDao weatherForecastDao() {
        if (weatherForecastDao != null) {
            return weatherForecastDao;
        } else {
            synchronized(this) {
                if(weatherForecastDao == null) {
                    weatherForecastDao = new WeatherForecastDaoImpl(this);
                }
                return weatherForecastDao;
            }
        }
    }

    @Override
    public CurrencyDao currencyDao() {
        if (currencyDao != null) {
            return currencyDao;
        } else {
            synchronized(this) {
                if(currencyDao == null) {
                    currencyDao = new CurrencyDaoImpl(this);
                }
                return currencyDao;
            }
        }
    }

    @Override
    public ZodiacDao zodiacDao() {
        if (zodiacDao != null) {
            return zodiacDao;
        } else {
            synchronized(this) {
                if(zodiacDao == null) {
                    zodiacDao = new ZodiacDaoImpl(this);
                }
                return zodiacDao;
            }
        }
    }

    @Override
    public AdDao adDao() {
        if (adAndroidDao != null) {
            return adAndroidDao;
        } else {
            synchronized(this) {
                if(adAndroidDao == null) {
                    adAndroidDao = new AdDaoImpl(this);
                }
                return adAndroidDao;
            }
        }
    }

    @Override
    public CommentDao commentDao() {
        if (articleCommentDao != null) {
            return articleCommentDao;
        } else {
            synchronized(this) {
                if(articleCommentDao == null) {
                    articleCommentDao = new CommentDaoImpl(this);
                }
                return articleCommentDao;
            }
        }
    }

    @Override
    public ArticleHeaderDao articleHeaderDao() {
        if (articleHeaderDao != null) {
            return articleHeaderDao;
        } else {
            synchronized(this) {
                if(articleHeaderDao == null) {
                    articleHeaderDao = new ArticleHeaderDaoImpl(this);
                }
                return articleHeaderDao;
            }
        }
    }

    @Override
    public ArticleDetailDao articleDetailDao() {
        if (articleDetailsDao != null) {
            return articleDetailsDao;
        } else {
            synchronized(this) {
                if(articleDetailsDao == null) {
                    articleDetailsDao = new ArticleDetailsDaoImpl(this);
                }
                return articleDetailsDao;
            }
        }
    }

    @Override
    public BookmarkDao bookmarkDao() {
        if (articleBookmarkDao != null) {
            return articleBookmarkDao;
        } else {
            synchronized(this) {
                if(articleBookmarkDao == null) {
                    articleBookmarkDao = new BookmarkDaoImpl(this);
                }
                return articleBookmarkDao;
            }
        }
    }
}
