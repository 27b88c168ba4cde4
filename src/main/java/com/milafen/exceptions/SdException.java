/*
 * Subclass of DmgException for the app that adds nothing of its own and forwards both constructor
 * forms unchanged.
 */
package com.milafen.exceptions;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.talbero.klar_reporting.DmgException;

import options.Option;

public class SdException extends DmgException
{
  public SdException(@NonNull Context cx, String tag, String msg, Option config, @StringRes int msgId)
  {
    super(cx, tag, msg, config, msgId);
  }

  /**
   * Takes the user message from the configuration's title resource instead of an explicit resource
   * id.
   */
  public SdException(@NonNull Context cx, String tag, String msg, @NonNull Option config)
  {
    super(cx, tag, msg, config);
  }
}
