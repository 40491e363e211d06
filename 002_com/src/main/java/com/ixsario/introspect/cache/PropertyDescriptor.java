/*
 * Collects the getter, is-getter, setter and field found for one property name; each stays null
 * when no such member exists.
 */
package com.ixsario.introspect.cache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// One bean property as found by introspection.
public class PropertyDescriptor {
    public final String name;
    public Method getter;
    public Method isGetter;
    public Method setter;
    public Field field;

    public PropertyDescriptor(String name) {
        this.name = name;
    }

    public boolean hasSetter() {
        return setter != null;
    }
}
