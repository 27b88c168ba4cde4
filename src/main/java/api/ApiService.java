package api;

import com.milafen.networking.model.REArticleComments;
import com.milafen.networking.model.RECurrencyData;
import com.milafen.networking.model.REGeneral;
import com.milafen.networking.model.RELeaveComment;
import com.milafen.networking.model.REWeatherForecast;
import com.milafen.networking.model.REZodiac;

import okhttp3.Call;
import request.RequestConfig;

/**
 * All calls to the news server, and how long their answers stay fresh in the database. A failed
 * call throws the app's errors: a CommException for an answer that is not 2xx, a
 * NetworkErrorException when the server can't be reached.
 */
public interface ApiService extends FeedApi {
    REGeneral getGeneral() throws Exception;

    REArticleComments getArticleComments(long articleId) throws Exception;

    RELeaveComment leaveComment(long articleId, String commentText, String authorName) throws Exception;

    RECurrencyData getCurrencyData() throws Exception;

    REWeatherForecast getWeatherForecast() throws Exception;

    REZodiac getZodiac() throws Exception;

    long getGeneralCacheMillis();

    long getArticleCacheMillis();

    long getCommentCacheMillis();

    long getCurrencyCacheMillis();

    long getWeatherCacheMillis();

    long getZodiacCacheMillis();

    /**
     * The client that loads the images.
     */
    Call.Factory getHttpClient();

    /**
     * The server's address and credentials that every call goes to.
     */
    RequestConfig getConfig();
}
