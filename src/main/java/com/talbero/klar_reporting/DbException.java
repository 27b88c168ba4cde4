package com.talbero.klar_reporting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import options.Described;
import options.Option;
import options.StringResourceUtils;

/**
 * Problems at database level. Adds a description of the affected entity, when one is set.
 */
public class DbException extends DmgException
{
  /**
   * Base constructor without context, cause or configuration.
   */
  protected DbException()
  {
    // No tag, cause or configuration, and message resource 0.
    super(null, (Throwable) null, (Option) null, 0);
  }

  @Override
  protected void appendDetails(@NonNull StringBuilder sb, String tag, String debugMessage, Throwable cause)
  {
    super.appendDetails(sb, tag, debugMessage, cause);

    final String indent = StringResourceUtils.lineSeparator();
    // Prints nothing extra unless an entity is set.
    if (getEntity() != null)
    {
      sb.append(indent);
      sb.append(" || Entity: ");
      sb.append(getEntity().getDescription());
    }
  }

  @Nullable
  public Described getEntity()
  {
    return entity;
  }

  @Nullable
  private Described entity;
}
