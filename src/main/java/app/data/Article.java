/*
 * Wraps an article header with optional detail, stamp, origin and article-list parts and pinned
 * and sticky flags, and offers static helpers for lists kept ordered by the header's sort order.
 * Lists go to and from an Android Bundle through ArticleSerializer under the "index" suffix, which
 * keeps only id, url and sort order, so articles read back carry just a rebuilt header. Single
 * articles use JsonMapper with an empty suffix. The binary-search helpers need a list already
 * sorted by sortOrderComparator, as listFromBundle and upsertInList leave it.
 */
package app.data;

import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.cache.update.CacheEntry;
import model.ArticleDetail;
import model.ArticleHeader;
import app.model.ArticleOrigin;
import model.ArticleStamp;
import app.factory.ModelFactory;
import mapper.JsonMapper;
import app.storage.BundleAdapter;

public class Article implements CacheEntry {
    private final ArticleHeader data;
    private final ArticleStamp ad;
    private final ArticleOrigin extra;
    private final ArticleDetail meta;
    private final ArticleList articleList;
    private final boolean pinned;
    private final boolean sticky;
    /**
     * Compares by header sort order; a null article or null header compares equal to anything, so
     * a binary search can stop on such an entry.
     */
    private static final Comparator<Article> sortOrderComparator = new Comparator<Article>() {
        @Override
        public int compare(Article o1, Article o2) {
            if (o1 == null || o2 == null || o1.getData() == null || o2.getData() == null) {
                return 0;
            }
            return o1.getData().getSortOrder() - o2.getData().getSortOrder();
        }
    };

    public Article(ArticleHeader data, ArticleDetail meta, ArticleStamp ad, ArticleOrigin extra, ArticleList articleList, boolean pinned, boolean sticky) {
        this.data = data;
        this.ad = ad;
        this.extra = extra;
        this.meta = meta;
        this.articleList = articleList;
        this.pinned = pinned;
        this.sticky = sticky;
    }

    /**
     * Returns null for a null list. Each new element is built by ModelFactory.wrapEntity from the
     * old element's header alone, so no other part of the old Article is passed along.
     */
    public static List<Article> copyList(List<Article> value) {
        List<Article> result = null;
        if (value != null) {
            result = new ArrayList<>(value.size());
            for (Article item: value) {
                result.add(ModelFactory.wrapEntity(item.getData()));
            }
        }
        return result;
    }

    public static Article fromBundle(Bundle src) {
        Article result = null;
        if (src != null) {
            JsonMapper<Article> schema = new JsonMapper<>(Article.class);
            try {
                result = schema.read(null, "", new BundleAdapter(src));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns null for a null bundle. Because readList fills the list it is given, a read that
     * fails partway still leaves the items read so far, which are then sorted and returned.
     */
    public static List<Article> listFromBundle(Bundle src) {
        if (src != null) {
            List<Article> result = new ArrayList<>();
            ArticleSerializer serializer = new ArticleSerializer();
            try {
                result = serializer.readList(result, "index", new BundleAdapter(src));
            } catch (IOException e) {
                e.printStackTrace();
            }
            Collections.sort(result, sortOrderComparator);
            return result;
        }
        return null;
    }

    public static void saveListToBundle(List<Article> value, Bundle dest) {
        ArticleSerializer serializer = new ArticleSerializer();
        try {
            serializer.writeList(value, "index", new BundleAdapter(dest));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps in the value at the position whose sort order matches; when none matches, the list is
     * returned unchanged.
     */
    public static List<Article> replaceInList(List<Article> list, Article value) {
        if (list != null) {
            int index = Collections.binarySearch(list, value, sortOrderComparator);
            if (index >= 0) {
                list.set(index, value);
            }
        }
        return list;
    }

    /**
     * Writes under the same empty suffix that fromBundle reads, so the two must change together.
     */
    public static void saveToBundle(Article value, Bundle dest) {
        JsonMapper<Article> schema = new JsonMapper<>(Article.class);
        schema.write(value, "", new BundleAdapter(dest));
    }

    /**
     * Example: for sort orders [1, 3] and a new article with order 2, the search returns -2 and
     * two entries remain, so the article is appended and sorting gives [1, 2, 3]. For a one-entry
     * list [5], inserting order 7 leaves just [7].
     */
    public static void upsertInList(Article value, List<Article> list) {
        if (list != null) {
            int index = Collections.binarySearch(list, value, sortOrderComparator);
            if (index >= 0) {
                // an entry with details is only replaced by one that has details too
                if (list.get(index).getMeta() == null || value.getMeta() != null) {
                    list.set(index, value);
                }
            } else {
                // a lone existing entry is dropped before the new one is added
                if (list.size() == 1) {
                    list.clear();
                }
                list.add(value);
                Collections.sort(list, sortOrderComparator);
            }
        }
    }

    /**
     * For a null list, -1 is the same value a sorted list returns for an absent value that would
     * go first, so callers cannot tell the two apart.
     */
    public static int indexIn(Article value, List<Article> list) {
        if (list != null) {
            return Collections.binarySearch(list, value, sortOrderComparator);
        }
        return -1;
    }

    public ArticleList getArticleList() {
        return articleList;
    }

    public ArticleStamp getAd() {
        return ad;
    }

    public ArticleDetail getMeta() {
        return meta;
    }

    public ArticleOrigin getExtra() {
        return extra;
    }

    public ArticleHeader getData() {
        return data;
    }

    public boolean getSticky() {
        return sticky;
    }

    public boolean getPinned() {
        return pinned;
    }

}
