package com.milafen.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import c0.h_2;
import c0.j_2;

import k0.c_2;

import p0.a_2;

import r0.g_2;

import t.f_2;
import t.i_2;

import x.b_2;

public class GlideConfiguration extends a_2
{
  /*
   * Create single configuration handler function for SD app. This creates cache facilities and other helpers for Glide job.
   */
  @Override
  public void b(Context context, f_2 builder)
  {
    final int version = Build.VERSION.SDK_INT;
    // Before Lollipop, memory caches cover one screen each and the disk cache is 30 * 1024 * 1024
    // = 31,457,280 bytes. Later versions use 3 and 2 screens and 52,428,800 bytes.
    int memCacheScreens, bitmapPoolScreens, diskCacheSize;

    if (version < Build.VERSION_CODES.LOLLIPOP)  // smaller caches before Lollipop
    {
      memCacheScreens = 1; bitmapPoolScreens = 1; diskCacheSize = 30 * 1024 * 1024;
    }
    else
    {
      memCacheScreens = 3; bitmapPoolScreens = 2; diskCacheSize = 50 * 1024 * 1024;
    }

    g_2 options;
    /*
     * Set memory and disk cache configuration
     */
    j_2 sizeConfig = new j_2.a_2(context)
        .b(memCacheScreens)
        .c(bitmapPoolScreens)
        .a();
    builder.f(new h_2(sizeConfig.d()));
    builder.b(new b0.j_2(sizeConfig.b()));
    builder.e(new c0.f_2(context, diskCacheSize));
    /*
     * Set default request options
     */
    options = new g_2().c()
        .g(a0.a_2.a)
        .X(i_2.NORMAL)
        .l(b_2.PREFER_ARGB_8888);
    if (version < Build.VERSION_CODES.LOLLIPOP)  // use 565 config on kitkat for improved per-pixel memory use
    {
      // Must come after the ARGB_8888 preference above, since this later call replaces it.
      options = options.l(b_2.PREFER_RGB_565)
          .k(70);
    }

    builder.c(options);
    /*
     * Register defaults for Drawable and Bitmap
     */
    builder.d(Drawable.class, c_2.h());
    builder.d(Bitmap.class, i0.f_2.h());
  }

}
