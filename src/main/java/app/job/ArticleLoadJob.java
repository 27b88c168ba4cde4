/*
 * Loads one article for a status observer and reports start, finish or empty through it. If no
 * positive ID is given, it first resolves one from the URL through the service, or turns the URL
 * text into content. When allowCache is set and the stored detail is missing or older than the
 * service's cache age, it fetches the article, stores its detail and replaces the inline ads. The
 * Article is then always assembled from the database through buildArticle. On failure it also
 * builds from whatever is stored, reports the result, and then throws.
 */
package app.job;

import android.text.TextUtils;

import com.headsgreen.srbijadanas.R;
import com.talbero.klar_reporting.DmgException;
import com.milafen.database.SdDatabase;
import com.milafen.exceptions.SdException;
import com.milafen.networking.model.REArticleID;
import com.milafen.networking.model.RESingleArticle;

import java.util.List;

import api.ApiService;
import app.article.db.AdDao;
import app.article.db.ArticleDetailDao;
import app.article.db.ArticleHeaderDao;
import app.article.db.BookmarkDao;
import app.data.Article;
import app.data.ArticleList;
import app.factory.ModelFactory;
import app.glide.ScheduledTask;
import app.status.ErrorHandler;
import app.status.RequestResult;
import app.utils.AppUtils;
import model.AdItem;
import model.ArticleDetail;
import model.ArticleHeader;
import app.model.ArticleOrigin;
import model.ArticleStamp;
import errors.ErrorCode;
import app.handler.BaseStatusHandler;
import network.ConnectivityChecker;

public class ArticleLoadJob extends ErrorHandler<Article> {

    /**
     * Not final: execute overwrites it with the ID resolved from the URL, and buildArticle uses
     * that value.
     */
    private long articleId;
    private final String articleUrl;
    private final SdDatabase database;
    private final ApiService service;
    private final ScheduledTask cacheManager;
    /**
     * Gates both URL resolution and the network refresh, and is passed to Article both as is and
     * inverted.
     */
    private boolean allowCache;

    ArticleLoadJob(BaseStatusHandler<RequestResult<Article>> obs, long articleId, int jobId, boolean allowCache, String articleUrl, SdDatabase db, ApiService svc, ScheduledTask scheduler) {
        super(obs, jobId);
        this.database = db;
        this.service = svc;
        this.cacheManager = scheduler;
        this.articleId = articleId;
        this.articleUrl = articleUrl;
        this.allowCache = allowCache;
    }

    /**
     * Reads header, detail and bookmark stamp under the same ID. A missing header or detail is
     * replaced, so the Article is never built on a null header or detail, while the stamp may stay
     * null.
     */
    private Article buildArticle(long id, ArticleHeaderDao ahd, ArticleDetailDao adt, BookmarkDao bkd, AdDao adDao){

        ArticleHeader h = ahd.findHeaderByNid(id);
        ArticleDetail c = adt.findById(id);
        ArticleStamp b = bkd.findById(id);
        //Ad type 200 holds inline article ads.
        List<AdItem> ads = adDao.findByType(200);

        ArticleOrigin origin = ArticleOrigin.fromContext(getContext());

        // The header is derived before the detail is defaulted, so a header is only built from a
        // detail that was really stored.
        if(h == null){
            if(c!=null) {
                //Create artificial header.
                h = ModelFactory.toEntity(c);
            }else{
                h = AppUtils.newDefaultRecordDetailed();
            }
        }

        if(c == null){
            c = AppUtils.newDefaultRecord();
        }

        return new Article(h, c,b, origin, new ArticleList(ads), !allowCache, allowCache);
    }

    @Override
    public Article execute(int status, int memClass) throws InterruptedException {

        ArticleHeaderDao ahd = this.database.articleHeaderDao();
        ArticleDetailDao adt = this.database.articleDetailDao();
        BookmarkDao bkd = this.database.bookmarkDao();
        AdDao adDao = this.database.adDao();
        Exception e = null;
        Article out = null;

        // True until the first failed URL lookup, so the second failure is the one that ends the
        // loop.
        boolean advanceRequest = true;
        //Set only when neither article ID nor URL was given.
        boolean sourceMissing = false;

        try{
            notifyStarted(R.string.loading_article_data);

            cacheManager.getLogger().info(AppUtils.getClassNameOf(this),"Loading single article " +  articleId);

            //Check connection.
            ConnectivityChecker.checkConnection(this.getContext());

            //Run general check.
            GeneralCheckJob generalCheckJob = new GeneralCheckJob(BaseStatusHandler.noOp(), this.database, this.service, this.cacheManager);
            generalCheckJob.execute(1, 0);

            // With allowCache off and no positive ID, nothing is resolved or fetched, out stays
            // null and the job finishes as empty.
            if(articleId <=0 && allowCache){
                if(!TextUtils.isEmpty(this.articleUrl)) {

                    String urlEx = AppUtils.stripUrlPrefix(getContext(), articleUrl );
                    // Runs at most twice. A failed lookup retries with the unstripped URL, then
                    // falls back to the URL as text.
                    while(true){
                        try{
                            REArticleID out2 = this.service.getArticleIdByUrl(urlEx);
                            //Success. Now retry local ID.
                            articleId = Long.parseLong(out2.getNid());
                            //Unlock URL.
                            urlEx = null;
                        }catch(Exception ex){
                            ex.printStackTrace();

                            if(advanceRequest){
                                urlEx = articleUrl;
                                advanceRequest = false;
                            }else{
                                //Both attempts failed.
                                urlEx = null;
                            }
                        }

                        //After advance check.
                        if(urlEx == null){
                            // Setting out here keeps the fetch step below from running, since that
                            // step needs both a positive ID and a null out.
                            if(articleId <= 0){
                                //Last resolve as text.
                                out = ModelFactory.contentFromText(articleUrl,allowCache);
                            }
                            break;
                        }
                    }

                }else{

                    // Set before the throw so that, if it is caught as a DmgException, the error
                    // is shown instead of building from the store.
                    sourceMissing = true;
                    throw new SdException(getContext(),AppUtils.getClassNameOf(this),"You need to provide either article ID or URL.",ErrorCode.ARTICLE_ID_NOT_PROVIDED,R.string.article_not_found);
                }
            }

            //Try getting article if no current Result.
            if(articleId > 0 && out == null) {

                ArticleDetail cont = adt.findById(articleId);

                // Example: with a cache age of 600000 ms, a detail stored 700000 ms ago is
                // refetched and one stored 500000 ms ago is used as is.
                if(allowCache && (cont == null || (System.currentTimeMillis() - cont.getTimestamp()) > this.service.getArticleCacheMillis())) {
                    //Fetch article.
                    RESingleArticle article = service.getArticle(articleId);

                    // A null answer leaves the stored detail and ads untouched, and buildArticle
                    // still runs on them.
                    if(article!=null) {
                        ArticleDetail contentNew = ModelFactory.singleArticleItem(article);

                        List<AdItem> items = null;

                        if(article.getAds()!=null && article.getAds().getAndroid()!=null){
                            items = ModelFactory.adsToItems(article.getAds(), 200);
                        }
                        //Perform deletion.
                        adDao.deleteByType(200);
                        //Insert new items.

                        if(items != null){
                            adDao.insertAll(items);
                        }

                        adt.insert(contentNew);
                    }
                }

                // The result is read back from the database rather than taken from the response,
                // so fetched and cached paths give the same shape.
                out = buildArticle(articleId, ahd, adt, bkd, adDao);
            }
        }catch(DmgException ex){
            // A missing source gets no fallback: out stays null and the job finishes as empty.
            if(sourceMissing) {
                showError(ex, R.string.loading_article_data_failed);
                out = null;
            }else{
                try {
                    out = buildArticle(articleId, ahd, adt, bkd, adDao);
                } catch (Exception ex2) {
                    notifyFailed(R.string.loading_article_data_failed, ex2);
                }
                // e is set even when the fallback succeeds, so the built article is still
                // reported, but the method then throws.
                e = ex;
            }

        }catch(Exception ex){
            e = ex;
            try {
                out = buildArticle(articleId, ahd, adt, bkd, adDao);
            } catch (Exception ex2) {
                notifyFailed(R.string.loading_article_data_failed, ex2);
            }
        }finally{

            // Finish is reported only while the job is still running, with the empty message when
            // there is nothing to show.
            if(isRunning()) {
                if (out != null) {
                    notifyFinished(R.string.loading_data_finished, out);
                } else {
                    notifyFinished(R.string.loading_data_empty, null);
                }
            }
        }

        // The cause is not chained, so callers see only a generic RuntimeException after the
        // observer has been told.
        if(e!=null){
            throw  new RuntimeException("Error occured");
        }

        return out;
    }
}
