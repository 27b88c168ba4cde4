/*
 * Sends every news call to the server and maps the answer into the app's model types, and also
 * serves as the AdsConfig handed to the providers that do the sending. Each read method names a
 * path and its query parameters and goes through get, which builds a QueryGetProvider on a
 * RequestConfigImpl for that path; leaveComment builds a PostProvider instead. Both pass this
 * client to the provider through setConfig and then run it through send, where an IOException
 * becomes a NetworkErrorException. From this client the providers get the logger, user agent and
 * timeout, and onRequestFailed throws a CommException for a failed status.
 */
package api;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.milafen.networking.model.REArticleComments;
import com.milafen.networking.model.REArticleID;
import com.milafen.networking.model.RECategoryLanding;
import com.milafen.networking.model.RECurrencyData;
import com.milafen.networking.model.REGeneral;
import com.milafen.networking.model.RELeaveComment;
import com.milafen.networking.model.RESingleArticle;
import com.milafen.networking.model.REWeatherForecast;
import com.milafen.networking.model.REZodiac;
import com.talbero.klar_reporting.CommException;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.AdsConfig;
import app.cache.update.CacheEntry;
import app.error.ErrorType;
import okhttp3.OkHttpClient;
import options.Named;
import options.ServerInfo;
import provider.PostProvider;
import provider.QueryGetProvider;
import request.RequestConfig;
import request.RequestConfigImpl;
import util.Logger;

/**
 * The app's client of the news server. Each call is a GET with query parameters, leaving a comment
 * a POST with a form; the providers send them with the server's credentials and map the answer.
 */
public class SdApiClient implements ApiService, AdsConfig {
    private static final String TAG = "SdApiClient";

    /**
     * Matches each opening a tag with all its attributes, in any letter case; the \b keeps tags
     * such as abbr from matching.
     */
    private static final Pattern ANCHOR = Pattern.compile("<a\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 is the href value without its quotes, ending at the first quote, whitespace or >, so
     * quoted and unquoted values are both taken.
     */
    private static final Pattern HREF = Pattern.compile("\\bhref\\s*=\\s*[\"']?([^\"'\\s>]*)", Pattern.CASE_INSENSITIVE);
    /**
     * The match takes in the whitespace before target, so removing it leaves no doubled space
     * inside the tag.
     */
    private static final Pattern BLANK_TARGET = Pattern.compile("\\s+target\\s*=\\s*[\"']?_blank[\"']?", Pattern.CASE_INSENSITIVE);

    private final Context context;
    private final Logger logger;
    private final RequestConfig config;
    /**
     * Built once here and returned by getHttpClient, so image loading shares this client and its
     * timeouts.
     */
    private final OkHttpClient httpClient;

    public SdApiClient(Context context, Logger logger, RequestConfig config) {
        this.context = context;
        this.logger = logger;
        this.config = config;
        // getTimeout gives 30, so connecting, reading and writing may each take up to 30 seconds.
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(getTimeout(), TimeUnit.SECONDS)
                .readTimeout(getTimeout(), TimeUnit.SECONDS)
                .writeTimeout(getTimeout(), TimeUnit.SECONDS)
                .build();
    }

    /**
     * Drops target="_blank" from the links to the server itself (absolute or relative), so they
     * open in the app; links elsewhere keep it.
     */
    public static String stripBlankTargets(String html, String baseUrl) {
        if (html == null) {
            return null;
        }
        Matcher anchor = ANCHOR.matcher(html);
        // A StringBuffer because Matcher.appendReplacement and appendTail are called with one
        // here.
        StringBuffer out = new StringBuffer();
        while (anchor.find()) {
            String tag = anchor.group();
            Matcher href = HREF.matcher(tag);
            // A tag with no href gives an empty link, which has no "://" and so counts as local:
            // its target is stripped too.
            String link = href.find() ? href.group(1) : "";
            // Example: href "/news/1" has no scheme, so target="_blank" is removed; an absolute
            // link starting with baseUrl loses it as well; any other link containing "://" keeps
            // it. Only the tag text changes, and text between tags is copied as it is.
            if (link.startsWith(baseUrl) || !link.contains("://")) {
                tag = BLANK_TARGET.matcher(tag).replaceAll("");
            }
            // quoteReplacement keeps any $ or \ inside the tag from being read as a group
            // reference by appendReplacement.
            anchor.appendReplacement(out, Matcher.quoteReplacement(tag));
        }
        // Copies the text after the last tag; with no a tags at all the whole input comes back
        // unchanged.
        anchor.appendTail(out);
        return out.toString();
    }

    @Override
    public REGeneral getGeneral() throws Exception {
        return get("/general", REGeneral.class, new Parameters());
    }

    @Override
    public RECategoryLanding getCategoryLanding(long categoryId, int page) throws Exception {
        return get("/landing", RECategoryLanding.class, new Parameters()
                .add("id", String.valueOf(categoryId))
                .add("page", String.valueOf(page)));
    }

    @Override
    public RECategoryLanding searchCategory(CharSequence searchText, int page) throws Exception {
        // String.valueOf turns a null searchText into the text "null".
        return get("/search", RECategoryLanding.class, new Parameters()
                .add("text", String.valueOf(searchText))
                .add("page", String.valueOf(page)));
    }

    @Override
    public RECategoryLanding getFilteredArticles(String[] ids) throws Exception {
        // The ids are joined with commas, so {"5", "9"} is sent as "5,9" and an empty array as an
        // empty value.
        return get("/filtered", RECategoryLanding.class, new Parameters().add("ids", TextUtils.join(",", ids)));
    }

    @Override
    public RESingleArticle getArticle(long nid) throws Exception {
        return get("/article", RESingleArticle.class, new Parameters().add("nid", String.valueOf(nid)));
    }

    @Override
    public REArticleID getArticleIdByUrl(String url) throws Exception {
        return get("/article-id", REArticleID.class, new Parameters().add("url", url));
    }

    @Override
    public REArticleComments getArticleComments(long articleId) throws Exception {
        return get("/comments", REArticleComments.class, new Parameters().add("nid", String.valueOf(articleId)));
    }

    @Override
    public RELeaveComment leaveComment(long articleId, String commentText, String authorName) throws Exception {
        Parameters form = new Parameters()
                .add("nid", String.valueOf(articleId))
                .add("text", commentText)
                .add("name", authorName);
        // Same "/comments" path as getArticleComments, but through a PostProvider, so nid, text
        // and name go as a form instead of a query.
        PostProvider<RELeaveComment> provider = new PostProvider<>(context, RELeaveComment.class,
                new RequestConfigImpl(config, "/comments"), null, null);
        // The ApiCall is named by its path, and that name is what send logs when the network
        // fails.
        return send(provider.setConfig(this), new ApiCall("/comments", form));
    }

    @Override
    public RECurrencyData getCurrencyData() throws Exception {
        return get("/currency", RECurrencyData.class, new Parameters());
    }

    @Override
    public REWeatherForecast getWeatherForecast() throws Exception {
        return get("/weather", REWeatherForecast.class, new Parameters());
    }

    @Override
    public REZodiac getZodiac() throws Exception {
        return get("/zodiac", REZodiac.class, new Parameters());
    }

    /**
     * Every read call goes through here; the bound on T means each model class passed in is a
     * CacheEntry.
     */
    private <T extends CacheEntry> T get(String path, Class<T> type, Parameters query) throws Exception {
        QueryGetProvider<T> provider = new QueryGetProvider<>(context, type,
                new RequestConfigImpl(config, path), null, null);
        return send(provider.setConfig(this), new ApiCall(path, query));
    }

    /**
     * A server that can't be reached, or a connection that breaks, gives a NetworkErrorException.
     */
    private <T> T send(ApiRequest<T> request, ApiCall call) throws Exception {
        try {
            // Only an IOException is converted; any other exception leaves send exactly as it was
            // thrown.
            return request.load(call);
        } catch (IOException e) {
            logger.log(TAG, call.getName() + " not sent: " + e, true);
            // The IOException stays attached as the cause of the new exception.
            throw new NetworkErrorException(e);
        }
    }

    @Override
    public long getGeneralCacheMillis() {
        // 30 minutes, or 1,800,000 ms.
        return TimeUnit.MINUTES.toMillis(30);
    }

    @Override
    public long getArticleCacheMillis() {
        return TimeUnit.MINUTES.toMillis(10);
    }

    @Override
    public long getCommentCacheMillis() {
        // 1 minute, or 60,000 ms, the shortest of these lifetimes.
        return TimeUnit.MINUTES.toMillis(1);
    }

    @Override
    public long getCurrencyCacheMillis() {
        return TimeUnit.HOURS.toMillis(1);
    }

    @Override
    public long getWeatherCacheMillis() {
        return TimeUnit.HOURS.toMillis(1);
    }

    @Override
    public long getZodiacCacheMillis() {
        // 6 hours, or 21,600,000 ms, the longest of these lifetimes.
        return TimeUnit.HOURS.toMillis(6);
    }

    @Override
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public RequestConfig getConfig() {
        return config;
    }

    @Override
    public String getUserAgent() {
        // Gives the package name followed by the Android release in parentheses, as in "<package>
        // (Android <release>)".
        return context.getPackageName() + " (Android " + Build.VERSION.RELEASE + ")";
    }

    @Override
    public long getTimeout() {
        // In seconds; the constructor uses it for all three OkHttp timeouts.
        return 30;
    }

    @Override
    public void handleResponse(JSONObject response) {
        // Only logs how many members the answer has; the object is not changed before it is
        // mapped.
        logger.log(TAG, "answer with " + response.length() + " members", false);
    }

    /**
     * Throws the failure as a CommException carrying the status code, the server's answer (or the
     * status message when the answer is empty), the URL and the calls.
     */
    @Override
    public void onRequestFailed(int code, String body, String message, RequestConfig request, ApiCall[] calls) throws CommException {
        CommException.ServerResponse response = new CommException.ServerResponse();
        response.returnCode = code;
        // TextUtils.isEmpty is true for null as well as for "", so either one falls back to the
        // status message.
        response.errorMessage = TextUtils.isEmpty(body) ? message : body;
        response.server = new ServerInfo(request.toString());
        // The explicit Named type lets the ApiCall array become the list of Named that the
        // response holds.
        response.requests = Arrays.<Named>asList(calls);
        // The method always throws, so it never returns normally. Example message: "HTTP 404 Not
        // Found from " followed by request.toString().
        throw new CommException(context, TAG, "HTTP " + code + " " + message + " from " + request, ErrorType.HTTP_CODE_NOT_OK, response);
    }
}
