/*
 * Immutable full form of one article: the same fields, in the same order, as REArticleHeader, with
 * an REAds and a body string added before url. All values enter through one 21-argument
 * constructor and leave through plain getters. Nothing is derived or validated, so nulls and any
 * int values pass through unchanged. getTag fulfils the Taggable contract.
 */
package com.milafen.networking.model;

import androidx.annotation.NonNull;

import app.utils.AppUtils;

import cache.Taggable;

public final class RESingleArticle implements Taggable {

    /**
     * nid is a long, while REArticleID keeps it as a String, so the two need an explicit
     * conversion.
     */
    private final long nid;
    private final String title;
    private final String type;
    private final long created;
    private final long changed;
    private final String forspan;
    private final String source;
    /**
     * The int fields from hide_on_apps to sticky are not turned into booleans here, and what their
     * values mean is left to callers.
     */
    private final int hide_on_apps;
    private final int video;
    private final int photo;
    private final int poll;
    private final int promote;
    private final int sticky;
    private final String external;
    private final int comment_count;
    private final REArticleImage image;
    private final REArticleCategory category;
    private final REArticleCategory subcategory;
    /**
     * ads gives this article its own REAds, the same type that RECategoryLanding carries alongside
     * its header arrays.
     */
    private final REAds ads;
    /**
     * body is held as a single String with no parsing; REArticleHeader has no such field, so only
     * this class exposes it.
     */
    private final String body;
    private final String url;

    /**
     * Arguments follow the field order, and adjacent arguments of the same type compile when
     * swapped, such as created and changed or the five ints from video to sticky; keep the
     * positions aligned with REArticleHeader's constructor up to subcategory.
     */
    public RESingleArticle(long nid, String title, String type, long created, long changed, String forspan, String source, int hide_on_apps, int video, int photo, int poll, int promote, int sticky, String external, int comment_count, REArticleImage image, REArticleCategory category, REArticleCategory subcategory, REAds ads, String body, String url) {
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
        this.ads = ads;
        this.body = body;
        this.url = url;
    }

    public REAds getAds() {
        return ads;
    }

    public String getBody() {
        return body;
    }

    public REArticleCategory getCategory() {
        return category;
    }

    public long getChanged() {
        return changed;
    }

    /**
     * comment_count is taken as given and is not tied to the size of any REArticleComments list.
     */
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
