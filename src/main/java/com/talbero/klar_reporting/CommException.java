/*
 * Exception for failed server communication that adds an optional ServerResponse to DmgException.
 * The response is stored at construction and never replaced. When the message text is built, the
 * superclass details come first. Each server field that is present then adds its own line: request
 * names, server, error message and return code.
 */
package com.talbero.klar_reporting;

import android.content.Context;

import androidx.annotation.NonNull;

import options.Named;
import options.Option;
import options.ServerInfo;
import options.StringResourceUtils;

import java.util.List;

/**
 * A CommException extends DmgException and provides an optional container for additional server side information:
 * the requests involved, the server, the server error message and the server return code.
 */
public class CommException extends DmgException
{
  public static class ServerResponse
  {
    public int returnCode;
    public String errorMessage;
    public ServerInfo server;

    public List<Named> requests;

  }

  /**
   * May be null, in which case appendDetails adds no server lines.
   */
  private final ServerResponse serverDetails;

  public ServerResponse getServerDetails()
  {
    return this.serverDetails;
  }


  public CommException(@NonNull Context context, String tag, String debugMessage, @NonNull Option config, ServerResponse response)
  {
    super(context, tag, debugMessage, config);

    this.serverDetails = response;
  }

  @Override
  protected void appendDetails(@NonNull StringBuilder sb, String tag, String debugMessage, Throwable cause)
  {
    // The base details are written first so that server lines always follow the tag and messages.
    super.appendDetails(sb, tag, debugMessage, cause);

    final String indent = StringResourceUtils.lineSeparator();

    if (this.serverDetails != null)
    {
      // The size check keeps the closing-brace step below from overwriting the "{" when the list
      // is empty.
      if (this.serverDetails.requests != null && this.serverDetails.requests.size() > 0)
      {
        sb.append(indent);
        sb.append(" || Requests: {");
        for (Named named : this.serverDetails.requests)
        {
          sb.append(named.getName());
          sb.append(',');
        }
        // The final comma becomes the closing brace. For example, requests named a and b give " ||
        // Requests: {a,b}".
        sb.setCharAt(sb.length()-1, '}');
      }
      if (serverDetails.server != null)
      {
        sb.append(indent);
        sb.append(" || Server: ");
        sb.append(serverDetails.server.toString());
      }

      // Null and empty error messages are both skipped.
      if (serverDetails.errorMessage != null && !serverDetails.errorMessage.isEmpty())
      {
        sb.append(indent);
        sb.append(" || Server error message: ");
        sb.append(serverDetails.errorMessage);
      }
      // A return code of 0 is treated as absent and is not written.
      if (serverDetails.returnCode != 0)
      {
        sb.append(indent);
        sb.append(" || Server return code: ");
        sb.append(serverDetails.returnCode);
      }
    }
  }

}
