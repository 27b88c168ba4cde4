/*
 * Declares access to article_comments: fetch every comment of one article by its nid,
 * replace-insert a batch, and delete either one article's comments or the whole table.
 */
package app.article.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.CommentEntity;

@Dao
public interface CommentDao {
    @Query("SELECT * FROM article_comments WHERE nid = :pArticleId")
    List<CommentEntity> findByArticleId(long pArticleId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CommentEntity> comments);

    @Query("DELETE FROM article_comments")
    void deleteAll();

    @Query("DELETE FROM article_comments WHERE nid = :pArticleId")
    void deleteByArticleId(long pArticleId);
}
