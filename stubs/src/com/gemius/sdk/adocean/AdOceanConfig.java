// Stand-in for the Gemius SDK (not served here): com.gemius.sdk.adocean.AdOceanConfig, the AdOcean
// ad settings. It keeps the values it is given; BillboardAd reads the emitter host.
package com.gemius.sdk.adocean;

public final class AdOceanConfig {
    private static String emitterHost;
    private static String baseUrl;

    private AdOceanConfig() {
    }

    public static void setEmitterHost(String host) {
        emitterHost = host;
    }

    public static String getEmitterHost() {
        return emitterHost;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }
}
