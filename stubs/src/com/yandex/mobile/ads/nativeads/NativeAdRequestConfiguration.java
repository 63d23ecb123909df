// Stand-in for the Yandex Mobile Ads SDK (not served by any registry): no ad is ever loaded or shown.
package com.yandex.mobile.ads.nativeads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NativeAdRequestConfiguration {
    private final String adUnitId;
    private final String gender;
    private final String age;
    private final Map<String, String> parameters;

    NativeAdRequestConfiguration(String adUnitId, String gender, String age, Map<String, String> parameters) {
        this.adUnitId = adUnitId;
        this.gender = gender;
        this.age = age;
        this.parameters = parameters;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public static class Builder {
        private final String adUnitId;
        private String gender;
        private String age;
        private final Map<String, String> parameters = new HashMap<>();

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public Builder setAge(String age) {
            this.age = age;
            return this;
        }

        public Builder setParameters(Map<String, String> parameters) {
            this.parameters.clear();
            this.parameters.putAll(parameters);
            return this;
        }

        public NativeAdRequestConfiguration build() {
            return new NativeAdRequestConfiguration(adUnitId, gender, age,
                    Collections.unmodifiableMap(new HashMap<>(parameters)));
        }
    }
}
