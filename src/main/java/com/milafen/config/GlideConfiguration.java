/*
 * Sets Glide's global image-loading defaults when Glide builds its shared instance. The API level
 * picks memory-cache, bitmap-pool and disk-cache sizes. Request options then crop to center, cache
 * on disk, and choose a pixel format. Drawable and Bitmap loads get a cross-fade by default.
 */
package com.milafen.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration extends AppGlideModule implements GlideModule
{
  /*
   * Create single configuration handler function for SD app. This creates cache facilities and other helpers for Glide job.
   */
  @Override
  public void applyOptions(Context context, GlideBuilder builder)
  {
    // Read once so the cache sizes and the pixel format both follow the same API-level split.
    final int version = Build.VERSION.SDK_INT;
    int memCacheScreens, bitmapPoolScreens, diskCacheSize;

    if (version < Build.VERSION_CODES.LOLLIPOP)  // smaller caches before Lollipop
    {
      // Before Lollipop, each cache holds one screen's worth of pixels and the disk cache is 30
      // MiB (31,457,280 bytes).
      memCacheScreens = 1; bitmapPoolScreens = 1; diskCacheSize = 30 * 1024 * 1024;
    }
    else
    {
      // From Lollipop on, the memory cache holds three screens, the pool holds two, and the disk
      // cache is 50 MiB (52,428,800 bytes).
      memCacheScreens = 3; bitmapPoolScreens = 2; diskCacheSize = 50 * 1024 * 1024;
    }

    RequestOptions options;
    /*
     * Set memory and disk cache configuration
     */
    MemorySizeCalculator sizeConfig = new MemorySizeCalculator.Builder(context)
        .setMemoryCacheScreens(memCacheScreens)
        .setBitmapPoolScreens(bitmapPoolScreens)
        .build();
    // A screen is width × height × 4 bytes, so a 1080×1920 screen is about 8.3 MB and three
    // screens about 24.9 MB. The calculator can lower this to stay within its share of the app's
    // memory.
    builder.setMemoryCache(new LruResourceCache(sizeConfig.getMemoryCacheSize()));
    builder.setBitmapPool(new LruBitmapPool(sizeConfig.getBitmapPoolSize()));
    // The disk cache lives in the app's internal cache directory, which the system may clear when
    // storage is low.
    builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
    /*
     * Set default request options
     */
    options = new RequestOptions().centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .priority(Priority.NORMAL)
        .format(DecodeFormat.PREFER_ARGB_8888);
    // This later format call replaces PREFER_ARGB_8888, halving bitmaps from 4 to 2 bytes per
    // pixel. Quality 70 applies when Glide encodes bitmaps into the disk cache.
    if (version < Build.VERSION_CODES.LOLLIPOP)  // use 565 config on kitkat for improved per-pixel memory use
    {
      options = options.format(DecodeFormat.PREFER_RGB_565)
          .encodeQuality(70);
    }

    // Every request starts from these options unless it sets its own.
    builder.setDefaultRequestOptions(options);
    /*
     * Register defaults for Drawable and Bitmap
     */
    builder.setDefaultTransitionOptions(Drawable.class, DrawableTransitionOptions.withCrossFade());
    // Registered separately because a Bitmap request does not use the Drawable transition default.
    builder.setDefaultTransitionOptions(Bitmap.class, BitmapTransitionOptions.withCrossFade());
  }

}
