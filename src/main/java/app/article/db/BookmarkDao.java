/*
 * Declares bookmark storage in article_bookmark, where each bookmark is an ArticleStamp of nid and
 * time: list, count, look up or delete one by nid, insert with replacement, or clear all.
 */
package app.article.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.ArticleStamp;

@Dao
public interface BookmarkDao {
    @Query("SELECT * FROM article_bookmark")
    List<ArticleStamp> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ArticleStamp bookmark);

    @Query("DELETE FROM article_bookmark WHERE nid = :nid")
    void deleteById(long nid);

    @Query("SELECT * FROM article_bookmark WHERE nid = :nid")
    ArticleStamp findById(long nid);

    @Query("SELECT COUNT(*) FROM article_bookmark")
    int count();

    @Query("DELETE FROM article_bookmark")
    void deleteAll();
}
