/*
 * Reports whether a request config is in "demo" mode, treating null as not.
 */
package app.demo;

import request.RequestConfig;

public final class DemoChecks
{
    public static boolean isDemo(RequestConfig requestConfig)
    {
        return requestConfig != null && "demo".equals(requestConfig.getMode());
    }
}
