package app.glide;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import cache.DiskCacheStrategy;
import glide.Priority;
import load.DecodeFormat;
import load.Key;
import load.Option;
import load.Transformation;
import options.RequestOptions;
import resize.DownsampleStrategy;

/**
 * Each override only narrows the return type so chained calls stay GlideRequestOptions. Each cast
 * throws ClassCastException if the superclass returns another RequestOptions type.
 */
public final class GlideRequestOptions extends RequestOptions {
    @CheckResult
    @NonNull
    @Override
    public final <Y> GlideRequestOptions a0(@NonNull final Option<Y> option,
                                            @NonNull final Y value) {
        return (GlideRequestOptions) super.a0(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions b0(@NonNull final Key key) {
        return (GlideRequestOptions) super.b0(key);
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions d0(@FloatRange(from = 0, to = 1) final float sizeMultiplier) {
        return (GlideRequestOptions) super.d0(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions e0(final boolean value) {
        return (GlideRequestOptions) super.e0(value);
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions h0(@NonNull final Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.h0(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions j0(final boolean isRequired) {
        return (GlideRequestOptions) super.j0(isRequired);
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions a(@NonNull final RequestOptions o) {
        return (GlideRequestOptions) super.a(o);
    }

    @NonNull
    @Override
    public final GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @CheckResult
    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions e(@NonNull final Class<?> resourceClass) {
        return (GlideRequestOptions) super.e(resourceClass);
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions g(@NonNull final DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions j(@NonNull final DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.j(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions k(@IntRange(from = 0, to = 100) final int value) {
        return (GlideRequestOptions) super.k(value);
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions l(@NonNull final DecodeFormat format) {
        return (GlideRequestOptions) super.l(format);
    }

    @NonNull
    @Override
    public final GlideRequestOptions P() {
        return (GlideRequestOptions) super.P();
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions R() {
        return (GlideRequestOptions) super.R();
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions S() {
        return (GlideRequestOptions) super.S();
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions V(final int width, final int height) {
        return (GlideRequestOptions) super.V(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions W(@DrawableRes final int resId) {
        return (GlideRequestOptions) super.W(resId);
    }

    @CheckResult
    @NonNull
    @Override
    public final GlideRequestOptions X(@NonNull final Priority priority) {
        return (GlideRequestOptions) super.X(priority);
    }
}
