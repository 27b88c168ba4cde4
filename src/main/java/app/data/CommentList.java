/*
 * Cache entry holding the comment entities that CommentRepository.loadComments delivers for one
 * article.
 */
package app.data;

import java.util.List;

import app.cache.update.CacheEntry;
import model.CommentEntity;

public class CommentList implements CacheEntry {

    private final List<CommentEntity> comments;

    public CommentList(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }
}
