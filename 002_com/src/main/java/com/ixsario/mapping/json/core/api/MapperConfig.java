package com.ixsario.mapping.json.core.api;

import com.ixsario.introspect.cache.TypeBinding;

// Configured handlers, asked first for a type's handler.
public interface MapperConfig {
    ValueHandler handlerFor(TypeBinding owner, Class<?> type);
}
