/*
 * Declares Room queries over article_header: lookup by nid, and featured and non-featured lists
 * that leave out rows with hide_on_apps set and sort by sortOrder. It also declares a batch insert
 * that replaces on conflict, and deletes that clear the table or remove rows by featured flag and
 * nid set.
 */
package app.article.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.ArticleHeader;

@Dao
public interface ArticleHeaderDao {
    @Query("SELECT * FROM article_header WHERE nid = :nid")
    ArticleHeader findHeaderByNid(long nid);

    @Query("SELECT * FROM article_header WHERE featured = 1 AND hide_on_apps = 0 ORDER BY sortOrder ASC")
    List<ArticleHeader> getFeaturedHeaders();

    @Query("SELECT * FROM article_header WHERE featured = 0 AND hide_on_apps = 0 ORDER BY sortOrder ASC")
    List<ArticleHeader> getNonFeaturedHeaders();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHeaders(List<ArticleHeader> headers);

    @Query("DELETE FROM article_header")
    void deleteAll();

    /**
     * Room expands :ids into one placeholder per array element, so each nid in the array becomes
     * its own bound value.
     */
    @Query("DELETE FROM article_header WHERE (featured = 0) AND (nid IN (:ids))")
    public void deleteNonFeaturedByIds(long[] ids);

    @Query("DELETE FROM article_header WHERE (featured = 1) AND (nid IN (:ids))")
    public void deleteFeaturedByIds(long[] ids);

    /**
     * Removes the non-featured rows (featured = 0) whose nid is not in ids, so only the listed
     * non-featured headers survive, and featured rows are untouched.
     */
    @Query("DELETE FROM article_header WHERE (featured = 0) AND (nid NOT IN (:ids))")
    public void deleteFeaturedNotInIds(long[] ids);
}
