/*
 * Communication exception signalling an invalid session, carrying the optional server response
 * from CommException.
 */
package com.milafen.exceptions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talbero.klar_reporting.CommException;

import options.Option;

public class SdInvalidSession extends CommException
{
  public SdInvalidSession(@NonNull Context cx, String tag, String msg, @NonNull Option config, ServerResponse response)
  {
    super(cx, tag, msg, config, response);
  }

}
