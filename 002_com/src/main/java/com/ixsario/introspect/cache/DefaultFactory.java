/*
 * Builds a BeanDescription by reflection, merging accessor methods and fields that share a
 * property name into one PropertyDescriptor. A single shared instance is reached through
 * instance().
 */
package com.ixsario.introspect.cache;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

// Default bean introspection: public getX/isX/setX methods and public instance fields.
public class DefaultFactory {
    private static final DefaultFactory INSTANCE = new DefaultFactory();

    public static DefaultFactory instance() {
        return INSTANCE;
    }

    public BeanDescription introspect(TypeBinding owner, Class<?> cls) {
        Map<String, PropertyDescriptor> props = new LinkedHashMap<>();
        // getMethods also returns inherited public methods; static ones and Object's own, such as
        // getClass, are skipped.
        for (Method m : cls.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) {
                continue;
            }
            String n = m.getName();
            int args = m.getParameterCount();
            // A name counts only with the matching argument count: getName() is a getter and
            // setName(x) a setter, while getName(int) matches nothing.
            if (n.startsWith("get") && n.length() > 3 && args == 0) {
                prop(props, n.substring(3)).getter = m;
            } else if (n.startsWith("is") && n.length() > 2 && args == 0) {
                prop(props, n.substring(2)).isGetter = m;
            } else if (n.startsWith("set") && n.length() > 3 && args == 1) {
                prop(props, n.substring(3)).setter = m;
            }
        }
        for (Field f : cls.getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                prop(props, f.getName()).field = f;
            }
        }
        // LinkedHashMap keeps each name in the order it was first seen, with methods before
        // fields.
        return new BeanDescription(new ArrayList<>(props.values()));
    }

    private static PropertyDescriptor prop(Map<String, PropertyDescriptor> props, String name) {
        // Lower-cases only the first letter, so getName, isName, setName and a field named name
        // all meet under "name", while getURL becomes "uRL".
        String key = Character.toLowerCase(name.charAt(0)) + name.substring(1);
        return props.computeIfAbsent(key, PropertyDescriptor::new);
    }
}
