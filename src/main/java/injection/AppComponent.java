/*
 * Lists what the app-wide graph hands out to other code: one getter per shared object, such as the
 * settings, the logger, the analytics tracker and the repository of each data area, and one inject
 * overload per class whose fields are filled on an instance created elsewhere.
 */
package injection;

import com.google.android.gms.analytics.Tracker;
import com.milafen.features.currency_exchange.CurrencyExchangeView;
import com.milafen.features.news.single.ArticleFragment;
import com.milafen.features.push.NotificationWorker;
import com.milafen.features.push.SdFcmMessagingService;

import androidx.annotation.Nullable;

import app.ads.BillboardPresenter;
import app.data.ArticleRepository;
import app.data.CommentRepository;
import app.data.GeneralRepository;
import app.data.LandingRepository;
import app.data.MainMenuRepository;
import app.data.WeatherForecastRepository;
import app.data.ZodiacRepository;
import app.glide.AppGlideModule;
import app.glide.ScheduledTask;
import util.Logger;
import news.list.NewsListAdapter;
import target.NavigationTarget;

/**
 * The app-wide component: settings, repositories and field injection. Implemented by
 * com.milafen.startup.AppComponentImpl; every screen component takes it as its dependency.
 */
public interface AppComponent {
    ScheduledTask getSettings();

    Logger getLogger();

    /**
     * The Google Analytics Tracker shared across the app.
     */
    Tracker getTracker();

    /**
     * Where an opened article hands its navigation on to; null when nothing takes it.
     */
    @Nullable
    NavigationTarget getNavigationTarget();

    GeneralRepository getGeneralRepository();

    LandingRepository getLandingRepository();

    ArticleRepository getArticleRepository();

    CommentRepository getCommentRepository();

    MainMenuRepository getMainMenuRepository();

    WeatherForecastRepository getWeatherForecastRepository();

    ZodiacRepository getZodiacRepository();

    /**
     * The overload is picked by the argument's static type, so each class to be filled needs its
     * own method here taking exactly that type.
     */
    void inject(ArticleFragment fragment);

    void inject(CurrencyExchangeView view);

    void inject(NotificationWorker worker);

    void inject(NewsListAdapter adapter);

    void inject(BillboardPresenter presenter);

    void inject(AppGlideModule module);

    void inject(SdFcmMessagingService service);
}
