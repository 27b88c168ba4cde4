/*
 * Posts a comment by article id, name and text, and loads an article's comments, each through a
 * ResultLiveData.
 */
package app.data;

import app.status.ResultLiveData;

public interface CommentRepository {
    ResultLiveData<PostCommentResult> postComment(long articleId, String name, String text);
    ResultLiveData<CommentList> loadComments(long articleId);
}
