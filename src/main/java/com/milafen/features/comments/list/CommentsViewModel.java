package com.milafen.features.comments.list;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.data.CommentList;
import app.data.CommentRepository;
import app.status.ResultLiveData;

/**
 * Retained across configuration changes, so articleId outlives the activity instance. articleId
 * defaults to 0 until set.
 */
public class CommentsViewModel extends ViewModel {
    private long articleId;
    private CommentRepository repository;

    public long getArticleId() {
        return articleId;
    }

    /**
     * setRepository must have run first; CommentsModule.provideViewModel does this.
     */
    ResultLiveData<CommentList> fetchComments(long articleId)
    {
        return repository.loadComments(articleId);
    }

    /**
     * Restores the state of the Comments screen.
     * This method should be called from {@link android.app.Activity#onRestoreInstanceState(Bundle)}.
     *
     * @param savedInstanceState Instance state to restore from.
     */
    void restoreState(@NonNull final Bundle savedInstanceState) {

        // A missing key yields 0.
        setArticleId(savedInstanceState.getLong("article_id"));


    }


    /**
     * Saves the state of the Comments screen.
     * This method should be called from {@link android.app.Activity#onSaveInstanceState(Bundle)}.
     *
     * @param outState Where to store the state parameter.
     */
    void saveState(@NonNull final Bundle outState) {
        // The key matches the intent extra used by CommentsActivity.
        outState.putLong("article_id", getArticleId());
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setRepository(CommentRepository repository) {
        this.repository = repository;
    }
}
