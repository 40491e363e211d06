package com.ixsario.mapping.json.core;

// Mapper features, one bit each in an int feature set.
public enum FeatureSet {
    HANDLE_JAVA_BEANS,
    WRITE_READONLY_BEAN_PROPERTIES,
    FORCE_REFLECTION_ACCESS,
    USE_FIELDS,
    USE_IS_GETTERS;

    public int mask() {
        return 1 << ordinal();
    }

    public boolean isEnabled(int features) {
        return (features & mask()) != 0;
    }
}
