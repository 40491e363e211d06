package com.ixsario.introspect.cache;

import java.util.Objects;

// Key of the type-index cache: a type under a feature set. keyFor reuses one instance for lookups only.
public class CacheKey {
    private Class<?> type;
    private int features;

    public CacheKey() {
    }

    public CacheKey(Class<?> type, int features) {
        this.type = type;
        this.features = features;
    }

    public CacheKey keyFor(Class<?> type, int features) {
        this.type = type;
        this.features = features;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey k && k.type == type && k.features == features;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type) * 31 + features;
    }
}
