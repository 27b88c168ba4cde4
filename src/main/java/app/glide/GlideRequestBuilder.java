package app.glide;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import glide.Glide;
import glide.RequestBuilder;
import glide.RequestManager;
import options.RequestOptions;

/**
 * Narrows the return types of the inherited builder calls so chains keep the GlideRequestBuilder
 * type. Each cast throws ClassCastException if the superclass returns a different builder type.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull RequestOptions o) {
        return (GlideRequestBuilder<TranscodeType>) super.a(o);
    }

    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> n(@Nullable @DrawableRes @RawRes Integer model) {
        return (GlideRequestBuilder<TranscodeType>) super.n(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> o(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.o(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequestBuilder<TranscodeType> p(@Nullable String model) {
        return (GlideRequestBuilder<TranscodeType>) super.p(model);
    }
}
