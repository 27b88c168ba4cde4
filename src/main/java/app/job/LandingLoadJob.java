/*
 * Builds the page state for a landing list: a category, the bookmarks or a search. A refresh
 * request fetches from the service, stores headers and billboard ads, and then rebuilds from the
 * database. Any other request only prunes featured headers when the ID counts as bookmarked, then
 * rebuilds from stored rows. buildResult reads headers and ads back and places ads into the
 * non-featured list. On any failure it builds from stored data, reports it, and then throws.
 */
package app.job;

import android.text.TextUtils;

import com.headsgreen.srbijadanas.R;
import com.milafen.database.SdDatabase;
import com.milafen.exceptions.SdException;
import com.milafen.networking.model.REArticleHeader;
import com.milafen.networking.model.RECategoryLanding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import api.ApiService;
import app.ads.BillboardAdHelper;
import app.article.db.AdDao;
import app.article.db.ArticleHeaderDao;
import app.article.db.BookmarkDao;
import app.data.ArticleBannerBundle;
import app.data.ArticleList;
import app.data.ArticleListPage;
import app.data.LandingRequest;
import app.data.PageState;
import app.factory.ModelFactory;
import app.glide.ScheduledTask;
import app.status.ErrorHandler;
import app.status.RequestResult;
import app.utils.AppUtils;
import model.AdItem;
import model.ArticleHeader;
import model.ArticleStamp;
import errors.ErrorCode;
import app.handler.BaseStatusHandler;
import network.ConnectivityChecker;

public class LandingLoadJob extends ErrorHandler<PageState> {

    private final LandingRequest request;
    private final SdDatabase database;
    private final ApiService service;
    private final ScheduledTask cacheManager;

    LandingLoadJob(BaseStatusHandler<RequestResult<PageState>> obs, LandingRequest request, SdDatabase db, ApiService svc, ScheduledTask scheduler) {
        // The job ID depends on whether this request loads more items or the first page.
        super(obs, request.isMoreRequest() ? R.id.job_get_more_landing_data : R.id.job_get_landing_data);
        this.database = db;
        this.service = svc;
        this.cacheManager = scheduler;
        this.request = request;
    }

    /**
     * For bookmark requests, deletes featured headers whose IDs are not among current bookmarks.
     * With a null bookmark list, nothing is deleted.
     */
    private void storeItemIds(ArticleHeaderDao dao, BookmarkDao bkd) {
        if(AppUtils.isBookmarkedId(request.getId())){
            List<ArticleStamp> bookmarks = bkd.getAll();

            if(bookmarks != null){
                dao.deleteFeaturedNotInIds(toIdArray(bookmarks));
            }
        }
    }

    private PageState fetchLanding(ArticleHeaderDao dao, BookmarkDao bkd, AdDao adDao) throws Exception {
        int aInd;
        List<ArticleHeader> feat;
        List<ArticleHeader> arts;
        RECategoryLanding output;
        output = null;
        boolean complete;
        //Each page gets its own range of sort indices.
        aInd = 100000 * request.getPage();
        complete = true;
        feat = null;
        arts = null;

        //Run general check.
        GeneralCheckJob generalCheckJob = new GeneralCheckJob(BaseStatusHandler.noOp(), database, service, cacheManager);
        generalCheckJob.execute(1, 0);


        //-444 is the bookmarks id, -777 the general search id.
        if(request.getId() == -444L){
            List<ArticleStamp> bookmarks = bkd.getAll();

            // With no bookmark list, output stays null: on page 0 all headers are still cleared
            // and billboard ads are always cleared, so an empty page results.
            if(bookmarks!=null){
                output = service.getFilteredArticles(toIdStrings(bookmarks));
            }

        }else if(request.getId() == -777L){

            // Thrown before any deletion, so stored headers and ads survive a search without text.
            if(TextUtils.isEmpty(request.getSearchText())){
                throw new SdException(getContext(),AppUtils.getClassNameOf(this),"You need to provide search string.",ErrorCode.ARTICLE_ID_NOT_PROVIDED,R.string.article_not_found);
            }
            output = service.searchCategory(request.getSearchText(),request.getPage());

        }else{

            output = service.getCategoryLanding(request.getId(),request.getPage());
        }

        // Only the first page clears stored headers. Later pages add to them, so the list grows
        // with each page loaded. A request that throws leaves them for the cached result.
        if(request.getPage() == 0){
            dao.deleteAll();
        }

        //Ad type 100 holds billboard ads.
        adDao.deleteByType(100);

        if(output != null) {

            // Shared by both loops, so an article listed as featured and as an item is kept only
            // as featured, and repeats inside a list are dropped.
            Set<Long> ids = new HashSet<>();

            if (output.getFeatured() != null) {
                feat = new ArrayList<>(output.getFeatured().length);

                for (REArticleHeader a : output.getFeatured()) {

                    if (!ids.contains(a.getNid())) {
                        feat.add(ModelFactory.headerEntity(a, true, aInd));
                        ids.add(a.getNid());
                        aInd++;
                    }
                }
                // complete stays true only while every list that is present turns out empty.
                // Example: three featured headers make it false.
                complete &= feat.isEmpty();
            }

            if (output.getItems() != null) {
                arts = new ArrayList<>(output.getItems().length);
                for (REArticleHeader a : output.getItems()) {
                    if (!ids.contains(a.getNid())) {
                        arts.add(ModelFactory.headerEntity(a, false, aInd));
                        ids.add(a.getNid());
                        aInd++;
                    }
                }
                complete &= arts.isEmpty();
            }

            List<AdItem> items = null;

            //Insert new items.
            if(output.getAds()!=null && output.getAds().getAndroid()!=null){
                items = ModelFactory.adsToItems(output.getAds(), 100);
            }

            // Billboard ads were deleted after the request, so an answer without ads leaves none
            // stored.
            if(items !=null){
                adDao.insertAll(items);
            }


        }

        //Save items.
        if(arts !=null) {
            // Existing non-featured rows with the same IDs are deleted first, so a refetched
            // article's row is replaced by the newly built one.
            long[] ids = new long[arts.size()];
            int x = 0;
            for (ArticleHeader h : arts) {
                ids[x++] = h.getNid();
            }

            // An empty list skips the delete call but still reaches insertHeaders.
            if (x > 0) {
                dao.deleteNonFeaturedByIds(ids);
            }

            dao.insertHeaders(arts);
        }

        if (feat != null) {
            long[] ids = new long[feat.size()];
            int x = 0;
            for (ArticleHeader h : feat) {
                ids[x++] = h.getNid();
            }

            if (x > 0) {
                dao.deleteFeaturedByIds(ids);
            }

            dao.insertHeaders(feat);
        }

        // Built from the database, so on later pages the result also holds headers stored by
        // earlier pages.
        return buildResult(dao,adDao, bkd, complete);
    }


    /**
     * Keeps the bookmark order. A null list would fail here, so both callers check for null first.
     */
    private long[] toIdArray(List<ArticleStamp> bookmarks){
        long[] out = new long[bookmarks.size()];

        int x = 0;
        for(ArticleStamp b: bookmarks){
            out[x++] = b.getId();
        }

        return out;
    }

    private String[] toIdStrings(List<ArticleStamp> bookmarks){
        String[] out = new String[bookmarks.size()];

        int x = 0;
        for(ArticleStamp b:bookmarks){
            out[x++] = String.valueOf(b.getId());
        }

        return out;
    }




    private PageState buildResult(ArticleHeaderDao dao, AdDao adDao, BookmarkDao bkd, boolean complete){
        List feat = dao.getFeaturedHeaders();
        List<ArticleHeader> arts = dao.getNonFeaturedHeaders();

        List<AdItem> ads = adDao.findByType(100);

        //Setup billboard ad inside list.
        if(ads!=null && ads.size()>0 && arts!=null && arts.size()>0) {
            int positionIndex = 1;

            // Ads go in every fifth slot of the growing list: inserting at 0 and then at 5 leaves
            // four articles between ads. Example: 3 ads and 10 articles try positions 1 and 2
            // only, since the loop stops when positionIndex reaches ads.size(). A slot whose
            // lookup gives no item or an empty placement is skipped, but i still advances.
            for (int i = 0; i < arts.size() && positionIndex < ads.size(); i += 5, positionIndex++) {
                AdItem adItem = BillboardAdHelper.findItemByType(ads,positionIndex);

                if (adItem != null && !TextUtils.isEmpty(adItem.getPlacementId())) {
                    arts.add(i, ModelFactory.adEntity(adItem));
                }
            }
        }

        List<ArticleStamp> bookmarks = bkd.getAll();
        // The combined list puts featured headers first, then the list with ads, and is never
        // marked complete.
        List both = new ArrayList<>(feat);
        both.addAll(arts);

        return new PageState(new ArticleBannerBundle(feat, null),
                new ArticleListPage(arts, bookmarks, complete),
                new ArticleListPage(both, bookmarks,false),
                new ArticleList(ads), request.getId(), !request.isRefresh(),
                AppUtils.isFindId(request.getId()), request.getSearchText(), request.isMoreRequest()
        );
    }

    @Override
    public PageState execute(int status, int memClass) throws InterruptedException {

        ArticleHeaderDao dao = database.articleHeaderDao();
        BookmarkDao bkd = database.bookmarkDao();
        AdDao adDao = database.adDao();
        Exception e = null;
        PageState out = null;


        try {
            long t0 = 0;

            notifyStarted(R.string.loading_landing_data);
            // Checked before both branches, so even a cached rebuild goes through this step. If it
            // throws, the catch still builds from stored rows.
            ConnectivityChecker.checkConnection(getContext());
            t0 = System.currentTimeMillis();


            if (request.isRefresh()) {
                out = fetchLanding(dao  , bkd, adDao);
            } else {
                storeItemIds(dao, bkd);
                out = buildResult(dao, adDao, bkd, false);
            }
            // Logs the time spent loading since t0.
            cacheManager.getLogger().debug("sd_debug_benchmark","Async load: " + (System.currentTimeMillis()-t0));

        } catch (Exception ex) {
            e = ex;
            ex.printStackTrace();
            try {
                // The fallback never fetches, and passes false for complete.
                out = buildResult(dao, adDao, bkd, false);
            } catch (Exception ex2){
                notifyFailed(R.string.loading_general_data_failed, ex2);
            }
        } finally {
            if(isRunning()){
                if(out!=null) {
                    notifyFinished(R.string.loading_data_finished, out);
                }else{
                    notifyFinished(R.string.loading_data_empty,null);
                }
            }
        }

        // As in the other jobs, the observer has already been given the fallback before this
        // generic exception is thrown.
        if(e!=null){
            throw  new RuntimeException("Error occured");
        }

        return out;
    }
}
