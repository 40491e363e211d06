package com.ixsario.mapping.json.core.api;

import com.ixsario.introspect.cache.BeanDescription;
import com.ixsario.introspect.cache.TypeBinding;

// Optional resolver that may supply, replace or describe the handler of a type.
public interface ValueResolver {
    ValueHandler findHandler(TypeBinding owner, Class<?> type, int index);

    ValueHandler modifyHandler(TypeBinding owner, Class<?> type, ValueHandler handler);

    BeanDescription introspectBean(TypeBinding owner, Class<?> type);
}
