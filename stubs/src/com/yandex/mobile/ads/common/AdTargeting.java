// Stand-in for the Yandex Mobile Ads SDK (not served by any registry): no ad is ever loaded or shown.
package com.yandex.mobile.ads.common;

public class AdTargeting {
    private final String gender;
    private final String age;

    AdTargeting(String gender, String age) {
        this.gender = gender;
        this.age = age;
    }

    public static class Builder {
        private String gender;
        private String age;

        public Builder setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public Builder setAge(String age) {
            this.age = age;
            return this;
        }

        public AdTargeting build() {
            return new AdTargeting(gender, age);
        }
    }
}
