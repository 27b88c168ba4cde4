/*
 * Converts networking model objects into local model objects and builds synthetic article headers
 * for plain text, placeholders, notifications and ads. Every method is static and keeps no state,
 * so calls can come in any order. Most methods stamp their result with System.currentTimeMillis()
 * at the moment of conversion, so that value records when the data was mapped, not when it was
 * created upstream. Fetched headers and details become ArticleHeader values, and wrapEntity,
 * contentFromText or withArticleStamp then place a header inside an Article.
 */
package app.factory;

import com.milafen.networking.model.REAds;
import com.milafen.networking.model.REAndroidAd;
import com.milafen.networking.model.REArticleCommentItem;
import com.milafen.networking.model.REArticleHeader;
import com.milafen.networking.model.RECurrency;
import com.milafen.networking.model.REMainMenuItem;
import com.milafen.networking.model.RESingleArticle;
import com.milafen.networking.model.REWeatherForecastItem;
import com.milafen.networking.model.REZodiacItem;

import java.util.ArrayList;
import java.util.List;

import app.data.Article;

import model.AdItem;
import model.ArticleStamp;
import model.CommentEntity;
import model.ArticleDetail;
import model.ArticleHeader;
import model.Currency;
import model.MainMenuItem;
import model.City;
import model.Zodiac;

public final class ModelFactory {

    /**
     * Builds seven ad items from the android section of the response. Slots P1 to P6 get the
     * numbers 1 to 6 as the second argument, and the sticky ad gets -500; all seven share the
     * caller's i as the last argument. Each item reads the clock separately, so their times may
     * differ slightly. A null android section throws NullPointerException at the first getP1 call.
     */
    public static List<AdItem> adsToItems(REAds rEAds, int i) {
        List<AdItem> arrayList = new ArrayList<>(4);
        REAndroidAd android = rEAds.getAndroid();
        arrayList.add(new AdItem(0, 1, android.getP1(), System.currentTimeMillis(), i));
        arrayList.add(new AdItem(0, 2, android.getP2(), System.currentTimeMillis(), i));
        arrayList.add(new AdItem(0, 3, android.getP3(), System.currentTimeMillis(), i));
        arrayList.add(new AdItem(0, 4, android.getP4(), System.currentTimeMillis(), i));
        arrayList.add(new AdItem(0, 5, android.getP5(), System.currentTimeMillis(), i));
        arrayList.add(new AdItem(0, 6, android.getP6(), System.currentTimeMillis(), i));
        arrayList.add(new AdItem(0, -500, android.getSticky(), System.currentTimeMillis(), i));
        return arrayList;
    }

    /**
     * Copies the author name, body, subject, creation time and vote counts from the response. The
     * caller's j goes second and i ninth, the first argument is 0, and the mapping time goes last.
     */
    public static CommentEntity commentItem(REArticleCommentItem rEArticleCommentItem, long j, int i) {
        return new CommentEntity(0, j, rEArticleCommentItem.getName(), rEArticleCommentItem.getComment_body_value(), rEArticleCommentItem.getSubject(), rEArticleCommentItem.getCreated(), rEArticleCommentItem.getVote_up(), rEArticleCommentItem.getVote_down(), i, System.currentTimeMillis());
    }

    /**
     * The numeric flags hide_on_apps, video, photo, poll, promote and sticky become booleans by
     * testing != 0, so any non-zero value, such as 2 or -1, reads as true. The marked flag is
     * always false here, and the timestamp slot gets the current time. Category, subcategory,
     * image and its derivates are dereferenced without checks, so a null in any of them throws
     * NullPointerException.
     */
    public static ArticleDetail singleArticleItem(RESingleArticle rESingleArticle) {
        return new ArticleDetail(rESingleArticle.getNid(), rESingleArticle.getCategory().getTid(), rESingleArticle.getCategory().getName(), rESingleArticle.getSubcategory().getTid(), rESingleArticle.getSubcategory().getName(), rESingleArticle.getTitle(), rESingleArticle.getType(), rESingleArticle.getCreated(), rESingleArticle.getChanged(), System.currentTimeMillis(), rESingleArticle.getImage().getDerivates().getThumb(), rESingleArticle.getImage().getDerivates().getFeatured(), rESingleArticle.getImage().getDerivates().getSingle(), rESingleArticle.getImage().getSource(), rESingleArticle.getForspan(), rESingleArticle.getSource(), rESingleArticle.getHide_on_apps() != 0, rESingleArticle.getVideo() != 0, rESingleArticle.getPhoto() != 0, rESingleArticle.getPoll() != 0, rESingleArticle.getPromote() != 0, rESingleArticle.getSticky() != 0, false, rESingleArticle.getExternal(), rESingleArticle.getUrl(), rESingleArticle.getBody());
    }

    /**
     * Copies a detail into a header field by field, keeping the detail's own timestamp and marked
     * flag rather than reading the clock again. The first and last arguments are 0, and the
     * detail's body has no slot, so it is not carried over.
     */
    public static ArticleHeader toEntity(ArticleDetail detail) {
        return new ArticleHeader(0, detail.getNid(), detail.getCategoryTid(), detail.getCategoryName(), detail.getSubcategoryTid(), detail.getSubcategoryName(), detail.getTitle(), detail.getType(), detail.getCreated(), detail.getChanged(), detail.getTimestamp(), detail.getThumb(), detail.getFeatured(), detail.getSingle(), detail.getImageSource(), detail.getForspan(), detail.getSource(), detail.isHideOnApps(), detail.isVideo(), detail.isPhoto(), detail.isPoll(), detail.isPromote(), detail.isSticky(), detail.isMarked(), detail.getExternal(), detail.getUrl(), 0);
    }

    /**
     * Makes a text-only header with category tid -666 and type "unknown". The string str fills
     * both the slots that headerEntity uses for the external value and the url. All three time
     * slots get the current time, and the image fields are null.
     */
    public static ArticleHeader textEntity(String str) {
        return new ArticleHeader(0, 0, -666, " ", 0, " ", " ", "unknown", System.currentTimeMillis(), System.currentTimeMillis(), System.currentTimeMillis(), (String) null, (String) null, (String) null, "", " ", " ", false, false, false, false, false, false, false, str, str, 0);
    }

    /**
     * Uses the same defaults as textEntity, except for category tid 0, j in the nid slot, null
     * external and url, and the caller's i as the last argument.
     */
    public static ArticleHeader placeholderEntity(long j, int i) {
        return new ArticleHeader(0, j, 0, " ", 0, " ", " ", "unknown", System.currentTimeMillis(), System.currentTimeMillis(), System.currentTimeMillis(), (String) null, (String) null, (String) null, "", " ", " ", false, false, false, false, false, false, false, (String) null, (String) null, i);
    }

    /**
     * Builds a header with nid j and type "notification"; everything else matches the placeholder
     * defaults, with 0 as the last argument.
     */
    public static ArticleHeader notificationEntity(long j) {
        return new ArticleHeader(0, j, 0, " ", 0, " ", " ", "notification", System.currentTimeMillis(), System.currentTimeMillis(), System.currentTimeMillis(), (String) null, (String) null, (String) null, "", " ", " ", false, false, false, false, false, false, false, (String) null, (String) null, 0);
    }

    /**
     * Maps a fetched header the same way singleArticleItem maps a detail, with the same != 0 flag
     * conversion and unchecked nested getters. Here the marked flag comes from z and the last
     * argument from i. The timestamp slot gets the mapping time, not the header's created or
     * changed values.
     */
    public static ArticleHeader headerEntity(REArticleHeader rEArticleHeader, boolean z, int i) {
        return new ArticleHeader(0, rEArticleHeader.getNid(), rEArticleHeader.getCategory().getTid(), rEArticleHeader.getCategory().getName(), rEArticleHeader.getSubcategory().getTid(), rEArticleHeader.getSubcategory().getName(), rEArticleHeader.getTitle(), rEArticleHeader.getType(), rEArticleHeader.getCreated(), rEArticleHeader.getChanged(), System.currentTimeMillis(), rEArticleHeader.getImage().getDerivates().getThumb(), rEArticleHeader.getImage().getDerivates().getFeatured(), rEArticleHeader.getImage().getDerivates().getSingle(), rEArticleHeader.getImage().getSource(), rEArticleHeader.getForspan(), rEArticleHeader.getSource(), rEArticleHeader.getHide_on_apps() != 0, rEArticleHeader.getVideo() != 0, rEArticleHeader.getPhoto() != 0, rEArticleHeader.getPoll() != 0, rEArticleHeader.getPromote() != 0, rEArticleHeader.getSticky() != 0, z, rEArticleHeader.getExternal(), rEArticleHeader.getUrl(), i);
    }

    /**
     * Builds a header whose only content is str in the url slot, with nid 0, type "unknown" and
     * the caller's i as the last argument.
     */
    public static ArticleHeader stringEntity(String str, int i) {
        return new ArticleHeader(0, 0, 0, " ", 0, " ", " ", "unknown", System.currentTimeMillis(), System.currentTimeMillis(), System.currentTimeMillis(), (String) null, (String) null, (String) null, "", " ", " ", false, false, false, false, false, false, false, (String) null, str, i);
    }

    /**
     * Delegates unchanged to wrapEntity, so both return the same kind of wrapper with no extra
     * parts.
     */
    public static Article wrapEntityAlias(ArticleHeader entity) {
        return wrapEntity(entity);
    }

    /**
     * Builds a header for an ad with category tid -555 and type "ad". It uses empty strings where
     * the other synthetic headers use a single space, puts the ad's own timestamp in the third
     * time slot and passes the ad's page as the last argument.
     */
    public static ArticleHeader adEntity(AdItem adItem) {
        return new ArticleHeader(0, 0, -555, "", 0, "", "", "ad", System.currentTimeMillis(), System.currentTimeMillis(), adItem.getTimestamp(), null, null, null, "", "", "", false, false, false, false, false, false, false, null, null, adItem.getPage());
    }

    /**
     * The caller's i becomes the first argument and the fetch time the last; the remaining fields
     * are copied as they are.
     */
    public static Currency currencyItem(RECurrency rECurrency, int i) {
        return new Currency(i, rECurrency.getCurrency(), rECurrency.getBase(), rECurrency.getCountry(), rECurrency.getPrice(), System.currentTimeMillis());
    }

    /**
     * Returns a new Article that copies every part of the given one except the stamp. With z true
     * it gets a fresh stamp built from the article's nid and the current time; with z false the
     * stamp is null, even if the source had one.
     */
    public static Article withArticleStamp(Article article, boolean z) {
        ArticleStamp articleStamp = z ? stampOf(article) : null;
        return new Article(article.getData(), article.getMeta(), articleStamp, article.getExtra(), article.getArticleList(), article.getPinned(), article.getSticky());
    }

    /**
     * Reads the nid through getData(), so an article whose data is null throws
     * NullPointerException here; withArticleStamp calls this only when z is true.
     */
    private static ArticleStamp stampOf(Article article) {
        return new ArticleStamp(article.getData().getNid(), System.currentTimeMillis());
    }

    /**
     * Copies the forecast fields, placing i and i2 first, then the mapping time, with i3 last.
     */
    public static City weatherItem(REWeatherForecastItem rEWeatherForecastItem, int i, int i2, int i3) {
        return new City(i, i2, rEWeatherForecastItem.getIcon(), rEWeatherForecastItem.getCity(), rEWeatherForecastItem.getTemperature(), rEWeatherForecastItem.getPressure(), rEWeatherForecastItem.getHumidity(), rEWeatherForecastItem.getWind(), rEWeatherForecastItem.getDate(), rEWeatherForecastItem.getMin_temp(), rEWeatherForecastItem.getMax_temp(), System.currentTimeMillis(), i3);
    }

    /**
     * Works like weatherItem, except the second argument is fixed at -1 instead of a caller value,
     * and i2 takes the last position.
     */
    public static City weatherPlaceholder(REWeatherForecastItem rEWeatherForecastItem, int i, int i2) {
        return new City(i, -1, rEWeatherForecastItem.getIcon(), rEWeatherForecastItem.getCity(), rEWeatherForecastItem.getTemperature(), rEWeatherForecastItem.getPressure(), rEWeatherForecastItem.getHumidity(), rEWeatherForecastItem.getWind(), rEWeatherForecastItem.getDate(), rEWeatherForecastItem.getMin_temp(), rEWeatherForecastItem.getMax_temp(), System.currentTimeMillis(), i2);
    }

    /**
     * Wraps a textEntity header in an Article with no other parts, not pinned, and with z as the
     * sticky flag.
     */
    public static Article contentFromText(String str, boolean z) {
        return new Article(textEntity(str), null, null, null, null, false, z);
    }

    /**
     * The other parts of the Article are null, and its pinned and sticky flags are false.
     */
    public static Article wrapEntity(ArticleHeader entity) {
        return new Article(entity, null, null, null, null, false, false);
    }

    /**
     * Uses the response's tid and title, then the caller's i, the mapping time and i2.
     */
    public static MainMenuItem menuItem(REMainMenuItem rEMainMenuItem, int i, int i2) {
        return new MainMenuItem(rEMainMenuItem.getTid(), rEMainMenuItem.getTitle(), i, System.currentTimeMillis(), i2);
    }

    /**
     * Copies the zodiac time, name and text after the caller's i and stamps the mapping time.
     */
    public static Zodiac zodiacItem(REZodiacItem rEZodiacItem, int i) {
        return new Zodiac(i, rEZodiacItem.getZodiac_time(), rEZodiacItem.getZodiac_name(), rEZodiacItem.getZodiac_text(), System.currentTimeMillis());
    }
}
