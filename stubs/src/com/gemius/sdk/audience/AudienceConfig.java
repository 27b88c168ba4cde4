// Stand-in for the Gemius SDK (not served here): com.gemius.sdk.audience.AudienceConfig, the
// audience measurement settings. It keeps the values it is given; AudienceEvent reads them.
package com.gemius.sdk.audience;

public final class AudienceConfig {
    private static final AudienceConfig SINGLETON = new AudienceConfig();

    private String hitCollectorHost;
    private String scriptIdentifier;

    private AudienceConfig() {
    }

    public static AudienceConfig getSingleton() {
        return SINGLETON;
    }

    public void setHitCollectorHost(String host) {
        hitCollectorHost = host;
    }

    public String getHitCollectorHost() {
        return hitCollectorHost;
    }

    public void setScriptIdentifier(String identifier) {
        scriptIdentifier = identifier;
    }

    public String getScriptIdentifier() {
        return scriptIdentifier;
    }
}
