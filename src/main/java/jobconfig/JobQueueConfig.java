/*
 * Wraps the job queue library's Configuration.Builder: each setter passes its value straight to
 * the wrapped builder and returns this for chaining, and build() returns the library's
 * Configuration.
 */
package jobconfig;

import android.content.Context;

import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.log.CustomLogger;

/**
 * Builds the configuration of the job queue.
 */
public final class JobQueueConfig {

    /**
     * No instances; only the nested Builder is used.
     */
    private JobQueueConfig() {
    }

    public static final class Builder {

        private final Configuration.Builder builder;

        /**
         * The context goes straight to the library builder.
         */
        public Builder(Context context) {
            builder = new Configuration.Builder(context);
        }

        public Builder customLogger(CustomLogger logger) {
            builder.customLogger(logger);
            return this;
        }

        public Builder minConsumerCount(int count) {
            builder.minConsumerCount(count);
            return this;
        }

        public Builder maxConsumerCount(int count) {
            builder.maxConsumerCount(count);
            return this;
        }

        public Builder loadFactor(int loadFactor) {
            builder.loadFactor(loadFactor);
            return this;
        }

        public Builder consumerKeepAlive(int seconds) {
            builder.consumerKeepAlive(seconds);
            return this;
        }

        /**
         * Settings that were never called keep the library builder's defaults; no values are
         * checked here.
         */
        public Configuration build() {
            return builder.build();
        }
    }
}
