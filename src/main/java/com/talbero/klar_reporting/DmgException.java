package com.talbero.klar_reporting;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import options.EmptyStateIds;
import options.Option;
import options.OptionItem;
import options.StringResourceUtils;
import options.TitleIds;

/**
 * Provides a base exception class feature. This object only holds information gathered by other parts of the system.
 */
public class DmgException extends Exception
{
  /**
   * Defaults are set here; a constructor given a non-null config replaces the default one.
   */
  public static final class ExceptionInfo
  {
    @StringRes
    public int messageRes;
    public String tag;
    public String userMessage;
    public Option config;
    public String debugMessage;

    public ExceptionInfo(Context cx)
    {
      messageRes = StringResourceUtils.defaultTitleResId();
      this.config = new OptionItem(EmptyStateIds.emptyStateId, cx, messageRes, true);
    }
  }

  @NonNull public final ExceptionInfo info;

  /*
   * The description and information setup constructors
   */

  /**
   * Base exception constructor
   * @param tag       The tag used where exception is thrown. (usually -> this.getClass().getSimpleName());
   * @param debugMessage   A string describing cause of the exception.
   * @param config    A configuration node for this exception.
   */
  public DmgException(@NonNull Context cx, String tag, String debugMessage, Option config, @StringRes int msgId)
  {
    super(debugMessage);

    this.info = new ExceptionInfo(cx);
    setTag(tag);
    // Replaces the default config from ExceptionInfo; a null argument keeps the default.
    info.config = config != null ? config : info.config;
    info.debugMessage = debugMessage;
    info.messageRes = msgId;
    info.userMessage = resolveString(cx, msgId);
  }


  /**
   * Construct with the user message taken from the title resource of the configuration.
   * @param tag       The tag used where exception is thrown. (usually -> this.getClass().getSimpleName());
   * @param config    A configuration node for this exception.
   */
  public DmgException(@NonNull Context cx, String tag, String debugMessage, @NonNull Option config)
  {
    super(debugMessage);

    this.info = new ExceptionInfo(cx);
    setTag(tag);
    info.config = config;
    info.debugMessage = debugMessage;
    // config must not be null, because its title resource is read here.
    info.messageRes = config.getTitleResId();
    info.userMessage = resolveString(cx, info.messageRes);
  }

  /**
   * Exception constructor wrapping a cause. The user message is resolved from the given string resource.
   */
  public DmgException(@NonNull Context cx, Throwable cause, Option config, @StringRes int msgId)
  {
    super(cause);

    info = new ExceptionInfo(cx);
    // No tag or debug message is given. Throwable(cause) makes getMessage() return
    // cause.toString(), so that string appears as the debug message.
    setTag(null);
    info.config = config != null ? config : info.config;
    info.messageRes = msgId;
    info.userMessage = resolveString(cx, msgId);
  }

  /**
   * Collects this exception and its chained DmgException causes, keyed by the id of their configuration.
   */
  @NonNull
  public SparseArray<DmgException> getExceptionMap()
  {
    // The first cast is always valid because the walk starts at this. It stops at the first cause
    // that is not a DmgException.
    Throwable current = this;
    SparseArray<DmgException> returnArray = new SparseArray<>(10);

    // Run through the chained DmgException instances
    do {
      DmgException dmg = (DmgException) current;
      // Every DmgException in the chain needs a config. SparseArray.append falls back to put for a
      // key not above the last one, so with duplicate config ids the deeper exception wins.
      returnArray.append(dmg.getConfig().getId(), dmg);
      current = current.getCause();
    } while (current != null && current instanceof DmgException);

    return returnArray;
  }

  public DmgException getRootException()
  {
    Throwable current = this;

    // Walk down the cause chain to the deepest DmgException
    do {
      // The cast holds because the loop only continues with DmgException causes.
      DmgException dmg = (DmgException) current;
      current = current.getCause();
      if (current == null || !(current instanceof DmgException)) {
        return dmg;
      }
    } while (true);
  }

  protected void appendDetails(@NonNull StringBuilder sb, @Nullable String tag, @Nullable String debugMessage, Throwable cause)
  {
    String separator = StringResourceUtils.lineSeparator();

    if (tag != null && !tag.isEmpty())
    {
      sb.append(separator).append(" || TAG: ").append(tag);
    }
    if (debugMessage!=null && !debugMessage.isEmpty())
    {
      sb.append(separator).append(" || Debug Message: ").append(debugMessage);
    }
    if (getUserMessage()!=null && !getUserMessage().isEmpty()) {
      sb.append(separator).append(" || User message: ").append(getUserMessage());
    }
  }

  /**
   * Factory. Wraps the given exception into a new DmgException.
   */
  public static DmgException create(Context cx, Exception e, Option config, @StringRes int msgId)
  {
    return new DmgException(cx, e, config, msgId);
  }

  @Override
  @NonNull
  public String getLocalizedMessage()
  {
    StringBuilder sb = new StringBuilder();
    // Rebuilt on every call. toString delegates here, so logs and stack traces show these details
    // instead of the class name.
    appendDetails(sb, getTag(), getMessage(), getCause());
    return sb.toString();
  }

  @NonNull
  private String resolveString(@NonNull Context cx, @StringRes int resId)
  {
    // Default strings resolve to "", which keeps the user message line out of appendDetails.
    return StringResourceUtils.isDefaultString(cx, resId) ? "" : cx.getString(resId);
  }

  @StringRes
  public int getMessageResId(Context cx)
  {
    // Fallback order: own message, then the config title, then the primary title.
    if (!StringResourceUtils.isDefaultString(cx, info.messageRes)) {
      return info.messageRes;
    }

    if (!StringResourceUtils.isDefaultString(cx, getConfig().getTitleResId())) {
      return getConfig().getTitleResId();
    }


    return TitleIds.primaryTitleId;
  }


  /**
   * Check if this exception can be recovered from without leaving the application in an invalid state.
   * Dependent on the configuration of the root exception.
   * @return  True if recoverable, false if not.
   */
  public boolean isRecoverable()
  {
    // Decided by the deepest chained DmgException's config, not this one's.
    return getRootException().getConfig().isSelected();
  }

  /**
   * Get the configuration node for this object.
   * @return  Configuration node for this object.
   */
  public Option getConfig()
  {
    return info.config;
  }

  /**
   * Get the TAG assigned for this object.
   * @return  Class name referenced by the exception
   */
  public String getTag()
  {
    return info.tag;
  }

  /**
   * Get the user friendly description for user to understand.
   * @return  User friendly description.
   */
  public String getUserMessage() { return info.userMessage; }

  /**
   * Set class name of the exception.
   * @param tag   Class name to be set for recently created exception.
   */
  protected void setTag(String tag)
  {
    info.tag = tag;
  }

  @Override
  @NonNull
  public String toString()
  {
    return getLocalizedMessage();
  }

}
