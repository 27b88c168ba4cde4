/*
 * Builds the Room database and the seven repository implementations. Every repository takes the
 * same four collaborators: the database, the job queue, the API service and a ScheduledTask. The
 * matching factory classes call these package-private methods and pass the provider results in
 * this parameter order. None of the methods caches its result.
 */
package app.di;

import android.content.Context;

import androidx.room.Room;

import com.milafen.database.SdDatabase;

import api.ApiService;
import app.data.ArticleRepository;
import app.data.ArticleRepositoryImpl;
import app.data.CommentRepository;
import app.data.CommentRepositoryImpl;
import app.data.GeneralRepository;
import app.data.GeneralRepositoryImpl;
import app.data.LandingRepository;
import app.data.LandingRepositoryImpl;
import app.data.MainMenuRepository;
import app.data.MainMenuRepositoryImpl;
import app.data.WeatherForecastRepository;
import app.data.WeatherForecastRepositoryImpl;
import app.data.ZodiacRepository;
import app.data.ZodiacRepositoryImpl;
import app.glide.ScheduledTask;
import jobs.JobQueue;

public final class DatabaseModule {

    SdDatabase provideDatabase(Context context) {
        // Changing the name string points Room at a different database file, so data stored under
        // the old name would no longer be read.
        return Room.databaseBuilder(context, SdDatabase.class, "sd-database").build();
    }

    /**
     * Each provide method below passes the same arguments straight into a new implementation
     * object. A second call builds a second repository over whatever database, queue and API
     * objects the providers return.
     */
    CommentRepository provideCommentRepository(SdDatabase db, JobQueue jobs, ApiService api, ScheduledTask pref) {
        return new CommentRepositoryImpl(db, jobs, api, pref);
    }

    LandingRepository provideLandingRepository(SdDatabase db, JobQueue jobs, ApiService api, ScheduledTask pref) {
        return new LandingRepositoryImpl(db, jobs, api, pref);
    }

    MainMenuRepository provideMainMenuRepository(SdDatabase db, JobQueue jobs, ApiService api, ScheduledTask pref) {
        return new MainMenuRepositoryImpl(db, jobs, api, pref);
    }

    GeneralRepository provideGeneralRepository(SdDatabase db, JobQueue jobs, ApiService api, ScheduledTask pref) {
        return new GeneralRepositoryImpl(db, jobs, api, pref);
    }

    ArticleRepository provideArticleRepository(SdDatabase db, JobQueue jobs, ApiService api, ScheduledTask pref) {
        return new ArticleRepositoryImpl(db, jobs, api, pref);
    }

    WeatherForecastRepository provideWeatherForecastRepository(SdDatabase db, JobQueue jobs, ApiService api, ScheduledTask pref) {
        return new WeatherForecastRepositoryImpl(db, jobs, api, pref);
    }

    ZodiacRepository provideZodiacRepository(SdDatabase db, JobQueue jobs, ApiService api, ScheduledTask pref) {
        return new ZodiacRepositoryImpl(db, jobs, api, pref);
    }


}
