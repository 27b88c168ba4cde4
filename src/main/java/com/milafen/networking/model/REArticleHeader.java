/*
 * Immutable summary of one article as a flat set of final fields: ids and text as long and String
 * values, several int flags and counts, and nested REArticleImage and REArticleCategory objects
 * for the picture and the two category levels. Every value comes from the single constructor and
 * is read back through a plain getter, and getTag meets the Taggable contract. RESingleArticle
 * holds the same fields in the same order, with ads and body added before url.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class REArticleHeader implements Taggable {

    /**
     * nid is a long here but a String in REArticleID, so moving between the two needs an explicit
     * conversion such as Long.parseLong.
     */
    private final long nid;
    private final String title;
    private final String type;
    /**
     * created and changed are plain longs with no unit or conversion applied here, so every caller
     * must agree on what they count.
     */
    private final long created;
    private final long changed;
    private final String forspan;
    private final String source;
    /**
     * hide_on_apps and the five int fields after it are not turned into booleans here, so what
     * their values mean is left entirely to callers.
     */
    private final int hide_on_apps;
    private final int video;
    private final int photo;
    private final int poll;
    private final int promote;
    private final int sticky;
    private final String external;
    /**
     * comment_count is stored as delivered and is not checked against the size of any
     * REArticleComments list.
     */
    private final int comment_count;
    private final REArticleImage image;
    private final REArticleCategory category;
    private final REArticleCategory subcategory;
    private final String url;

    /**
     * The constructor takes 19 arguments by position, and several neighbours share a type, so
     * swapping two adjacent ints such as video and photo compiles but quietly mixes the fields;
     * keep the argument order in step with the field list.
     */
    public REArticleHeader(long nid, String title, String type, long created, long changed, String forspan, String source, int hide_on_apps, int video, int photo, int poll, int promote, int sticky, String external, int comment_count, REArticleImage image, REArticleCategory category, REArticleCategory subcategory, String url) {
        this.nid = nid;
        this.title = title;
        this.type = type;
        this.created = created;
        this.changed = changed;
        this.forspan = forspan;
        this.source = source;
        this.hide_on_apps = hide_on_apps;
        this.video = video;
        this.photo = photo;
        this.poll = poll;
        this.promote = promote;
        this.sticky = sticky;
        this.external = external;
        this.comment_count = comment_count;
        this.image = image;
        this.category = category;
        this.subcategory = subcategory;
        this.url = url;
    }

    public REArticleCategory getCategory() {
        return category;
    }

    public long getChanged() {
        return changed;
    }

    public int getComment_count() {
        return comment_count;
    }

    public long getCreated() {
        return created;
    }

    public String getExternal() {
        return external;
    }

    public String getForspan() {
        return forspan;
    }

    public int getHide_on_apps() {
        return hide_on_apps;
    }

    public REArticleImage getImage() {
        return image;
    }

    public long getNid() {
        return nid;
    }

    public int getPhoto() {
        return photo;
    }

    public int getPoll() {
        return poll;
    }

    public int getPromote() {
        return promote;
    }

    public String getSource() {
        return source;
    }

    public int getSticky() {
        return sticky;
    }

    public REArticleCategory getSubcategory() {
        return subcategory;
    }

    @NonNull
    @Override
    public String getTag() {
        return AppUtils.getClassNameOf(this);
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getVideo() {
        return video;
    }
}
