package com.ixsario.introspect.cache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// A readable bean property with the type index of its value.
public class PropertyAccessor {
    public final int typeIndex;
    public final String name;
    public final Field field;
    public final Method getter;

    public PropertyAccessor(int typeIndex, String name, Field field, Method getter) {
        this.typeIndex = typeIndex;
        this.name = name;
        this.field = field;
        this.getter = getter;
    }
}
