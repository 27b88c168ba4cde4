/*
 * Stores a list of articles as flat keyed values: a count under "count_<suffix>" and, for each
 * item i, its id, url and sort order under keys ending in "item_<i>_<suffix>". Reading rebuilds
 * each entry from those three values only, so every returned article has null detail, stamp,
 * origin and list parts and both flags false.
 */
package app.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.cache.update.EntryUpdater;
import model.ArticleHeader;
import app.factory.ModelFactory;
import app.storage.MetadataWriter;
import app.storage.RequestMetadata;

public class ArticleSerializer implements EntryUpdater<Article> {

    /**
     * Appends to completionList when one is given, so the caller's list is filled in place; a null
     * list is replaced by a new one. Example: with suffix "index" and a count of 2, it reads
     * "item_0_index" and then "item_1_index".
     */
    public List<Article> readList(@Nullable List<Article> completionList, @NonNull String suffix, @NonNull RequestMetadata metadata) throws IOException {
        int length = metadata.readInt("count_" + suffix);
        List<Article> list = completionList;
        if (list == null) {
            list = new ArrayList<>(length);
        }
        for (int index = 0; index < length; index++) {
            Article output = this.update(null, "item_" + index + "_" + suffix, metadata);
            list.add(output);
        }
        return list;
    }

    @Override
    public Article update(@Nullable Article completion, @NonNull String suffix, @NonNull RequestMetadata metadata) throws IOException {
        int sortOrder = metadata.readInt("sort_order_" + suffix);
        long articleId = metadata.readLong("article_id_" + suffix);
        ArticleHeader entity = null;
        // without a stored id the entry is rebuilt from its url, if any
        if (articleId <= 0) {
            String url = metadata.readString("article_url_" + suffix);
            if (!TextUtils.isEmpty(url)) {
                entity = ModelFactory.stringEntity(url, sortOrder);
            }
        } else {
            entity = ModelFactory.placeholderEntity(articleId, sortOrder);
        }
        return new Article(entity, null, null, null, null, false, false);
    }

    public void writeList(@NonNull List<Article> value, @NonNull String suffix, @NonNull MetadataWriter metadata)  throws IOException {
        int count = value.size();
        metadata.writeInt("count_" + suffix, count);
        int index = 0;
        for (Article item : value) {
            this.writeItem(item, "item_" + index + "_" + suffix, metadata);
            index++;
        }
    }

    /**
     * item.getData() must be non-null, since all three stored values come from it.
     */
    public void writeItem(@NonNull Article item, @NonNull String suffix, @NonNull MetadataWriter metadata)  throws IOException {
        metadata.writeLong("article_id_" + suffix, item.getData().getNid());
        metadata.writeString("article_url_" + suffix, item.getData().getUrl());
        metadata.writeInt("sort_order_" + suffix, item.getData().getSortOrder());
    }


}
