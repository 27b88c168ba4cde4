// Stand-in for the Gemius SDK (not served here): com.gemius.sdk.audience.AudienceEvent, an audience
// hit. Nothing is sent over the network: sendEvent builds the hit from the configuration and the
// event, and writes it to the log when Gemius logging is enabled.
package com.gemius.sdk.audience;

import android.content.Context;
import android.util.Log;

import com.gemius.sdk.Config;

import java.util.Map;

public class AudienceEvent extends BaseEvent {
    private static final String TAG = "GemiusAudience";

    private final String packageName;

    public AudienceEvent(Context context) {
        packageName = context.getPackageName();
    }

    public void sendEvent() {
        if (!Config.isLoggingEnabled()) {
            return;
        }

        AudienceConfig config = AudienceConfig.getSingleton();
        StringBuilder hit = new StringBuilder();
        hit.append("host=").append(config.getHitCollectorHost())
                .append(" id=").append(config.getScriptIdentifier())
                .append(" app=").append(Config.getAppName()).append('/').append(Config.getAppVersion())
                .append(" package=").append(packageName)
                .append(" type=").append(getEventType());
        for (Map.Entry<String, String> parameter : getExtraParameters().entrySet()) {
            hit.append(' ').append(parameter.getKey()).append('=').append(parameter.getValue());
        }
        Log.i(TAG, hit.toString());
    }
}
