/*
 * Immutable record of one comment, holding name, subject, body value, up and down vote counts and
 * a created string, all set by the constructor and read through getters, plus a Taggable tag.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class REArticleCommentItem implements Taggable {

    private final String name;
    private final String subject;
    private final String comment_body_value;
    /**
     * The vote counts stay as two separate ints and no net score is computed here, so a caller
     * that wants one subtracts them itself: 7 up and 2 down give 5.
     */
    private final int vote_up;
    private final int vote_down;
    /**
     * created is a String here, unlike the long created field of REArticleHeader, so any parsing
     * of it is left to the caller.
     */
    private final String created;

    public REArticleCommentItem(String name, String subject, String comment_body_value, int vote_up, int vote_down, String created) {
        this.name = name;
        this.subject = subject;
        this.comment_body_value = comment_body_value;
        this.vote_up = vote_up;
        this.vote_down = vote_down;
        this.created = created;
    }

    public String getComment_body_value() {
        return comment_body_value;
    }

    public String getCreated() {
        return created;
    }

    public String getName() {
        return name;
    }

    public String getSubject() {
        return subject;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }

    public int getVote_down() {
        return vote_down;
    }

    public int getVote_up() {
        return vote_up;
    }
}
