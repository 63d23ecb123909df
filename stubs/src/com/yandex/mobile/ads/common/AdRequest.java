// Stand-in for the Yandex Mobile Ads SDK (not served by any registry): no ad is ever loaded or shown.
package com.yandex.mobile.ads.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final String adUnitId;
    private final AdTargeting targeting;
    private final Map<String, String> parameters;

    AdRequest(String adUnitId, AdTargeting targeting, Map<String, String> parameters) {
        this.adUnitId = adUnitId;
        this.targeting = targeting;
        this.parameters = parameters;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static class Builder {
        private final String adUnitId;
        private AdTargeting targeting;
        private final Map<String, String> parameters = new HashMap<>();

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setTargeting(AdTargeting targeting) {
            this.targeting = targeting;
            return this;
        }

        public Builder setParameters(Map<String, String> parameters) {
            this.parameters.clear();
            this.parameters.putAll(parameters);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(adUnitId, targeting, Collections.unmodifiableMap(new HashMap<>(parameters)));
        }
    }
}
