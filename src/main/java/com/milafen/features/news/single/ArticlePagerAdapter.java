/*
 * Shows a list of articles as swipeable pages, building one ArticleFragment per page from
 * R.layout.view_single_article. The hosting pager calls instantiateItem and destroyItem as pages
 * come into and leave range, and the adapter tracks the live fragments by position in viewHolders
 * so callers can reach the page at a given index. The article list is replaced wholesale through
 * updateArticles, which tells the pager to re-query getCount and its pages. The host supplies both
 * the injection component and the page callbacks.
 */
package com.milafen.features.news.single;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.headsgreen.srbijadanas.R;

import java.util.List;

import app.data.Article;
import news.di.SingleArticleView;

/**
 * Each page object is an ArticleFragment, and its root view is the view added to the pager
 * container.
 */
class ArticlePagerAdapter extends PagerAdapter {

    private List<Article> articles;
    /**
     * Holds only the positions that are currently instantiated, because destroyItem removes
     * entries.
     */
    private SparseArray<ArticleFragment> viewHolders;
    /**
     * Created on the first instantiateItem from the container's context, then reused for every
     * later page.
     */
    private LayoutInflater inflater;
    private final ArticlePagerHost listener;


    ArticlePagerAdapter(List<Article> a, ArticlePagerHost listener) {
        articles = a;
        this.listener = listener;
        viewHolders = new SparseArray<>();
    }

    void updateArticles(List<Article> a, int position) {
        articles = a;
        notifyDataSetChanged();
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // The ArticleFragment check keeps a foreign object from being cast; such an object is left
        // untouched.
        if (object instanceof ArticleFragment){
            container.removeView(((ArticleFragment)object).getRootView());
            viewHolders.remove(position);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }

        // Inflated with attachToRoot false so the root view can be added explicitly below and
        // later removed in destroyItem.
        ArticleFragment view = new ArticleFragment(inflater.inflate(R.layout.view_single_article, container, false));
        view.setCallbacks(listener.getComponent());
        view.setPagerHost(listener);

        container.addView(view.getRootView());

        // Put before binding, so getViewHolder(position) returns this page even while it is being
        // bound.
        viewHolders.put(position, view);

        // Position must be below getCount, since the list is indexed directly without a bounds
        // check.
        final Article a = getArticles().get(position);

        // Resets the scroll offset before new content is bound into this freshly inflated page.
        view.scrollToTop();

        view.bindArticle(a);

        return view;

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The pager matches pages by identity: the view belongs to the object only if it is that
        // fragment's root view.
        return (object instanceof ArticleFragment) && (((ArticleFragment) object).getRootView() == view);
    }


    public List<Article> getArticles() {
        return articles;
    }

    ArticleFragment getViewHolder(int position) {
        return viewHolders.get(position);
    }


    public SparseArray<ArticleFragment> getViewHolders() {
        return viewHolders;
    }




    @Override
    public int getCount() {
        // A null list counts as zero pages, so the adapter may be built before any articles are
        // known.
        return articles == null ? 0 : articles.size();
    }

    /**
     * Lets the adapter obtain the SingleArticleComponent that it passes to each page through
     * setCallbacks.
     */
    public interface ArticlePagerHost extends SingleArticleView{
        SingleArticleComponent getComponent();
    }
}
