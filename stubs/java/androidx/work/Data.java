// Stand-in for androidx.work.Data: the input values a work request hands its worker.
package androidx.work;

import java.util.HashMap;
import java.util.Map;

public final class Data {
    /**
     * Only longs here; the library's Data also holds strings, booleans and others.
     */
    private final Map<String, Long> values;

    private Data(Map<String, Long> values) {
        this.values = values;
    }

    public long getLong(String key, long defaultValue) {
        Long value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public static final class Builder {
        private final Map<String, Long> values = new HashMap<>();

        public Builder putLong(String key, long value) {
            values.put(key, value);
            return this;
        }

        public Data build() {
            return new Data(new HashMap<>(values));
        }
    }
}
