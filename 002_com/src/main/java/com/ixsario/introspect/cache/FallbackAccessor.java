package com.ixsario.introspect.cache;

import com.ixsario.mapping.json.core.api.ValueHandler;

// The handler of a bean type that no introspector or resolver handles: its property accessors.
public class FallbackAccessor implements ValueHandler {
    public final Class<?> type;
    public final PropertyAccessor[] accessors;

    public FallbackAccessor(Class<?> type, PropertyAccessor[] accessors) {
        this.type = type;
        this.accessors = accessors;
    }
}
