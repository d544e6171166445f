// Stand-in for the AppMetrica SDK (see com.yandex.metrica.YandexMetricaConfig).
package com.yandex.metrica.profile;

public class Attribute {
    public static StringAttribute customString(String key) {
        return new StringAttribute(key);
    }

    public static class StringAttribute {
        private final String key;

        StringAttribute(String key) {
            this.key = key;
        }

        public Update withValue(String value) {
            return new Update(key, value);
        }
    }

    public static class Update {
        final String key;
        final String value;

        Update(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
