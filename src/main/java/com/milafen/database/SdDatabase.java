/*
 * Room database declaration for the app's cached content and settings data. It lists nine entity
 * classes stored as tables and exposes nine DAO accessors. Room generates the implementation of
 * the database class and of each accessor, and all DAOs share one database connection.
 */
package com.milafen.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.article.db.AdDao;
import app.article.db.ArticleDetailDao;
import app.article.db.ArticleHeaderDao;
import app.article.db.BookmarkDao;
import app.article.db.CommentDao;
import app.article.db.CurrencyDao;
import app.article.db.MainMenuDao;
import app.article.db.WeatherForecastDao;
import app.article.db.ZodiacDao;

import model.MainMenuItem;
import model.ArticleHeader;
import model.ArticleDetail;
import model.ArticleStamp;
import model.City;
import model.Currency;
import model.Zodiac;
import model.AdItem;
import model.CommentEntity;

/**
 * The schema is version 1 and no schema JSON is exported. If the entity classes change, the
 * version must rise and a migration must be supplied, or Room fails when opening an existing
 * database whose schema no longer matches.
 */
@Database(
    entities = {
        MainMenuItem.class,
        ArticleHeader.class,
        ArticleDetail.class,
        ArticleStamp.class,
        City.class,
        Currency.class,
        Zodiac.class,
        AdItem.class,
        CommentEntity.class},
    version = 1,
    exportSchema = false
    )
public abstract class SdDatabase extends RoomDatabase
{
  // Each abstract accessor is implemented by Room's generated subclass and returns a DAO bound to
  // this database.
  public abstract MainMenuDao mainMenuDao();
  public abstract ArticleHeaderDao articleHeaderDao();
  public abstract ArticleDetailDao articleDetailDao();
  public abstract WeatherForecastDao weatherForecastDao();
  public abstract CurrencyDao currencyDao();
  public abstract ZodiacDao zodiacDao();
  public abstract AdDao adDao();
  public abstract CommentDao commentDao();
  public abstract BookmarkDao bookmarkDao();
}
