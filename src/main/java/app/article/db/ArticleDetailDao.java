/*
 * Declares access to single article details: look up one ArticleDetail by nid, or insert one,
 * replacing a stored row that conflicts.
 */
package app.article.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import model.ArticleDetail;

@Dao
public interface ArticleDetailDao {

    @Query("SELECT * FROM article_details WHERE nid = :nid")
    ArticleDetail findById(long nid);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ArticleDetail article);
}
