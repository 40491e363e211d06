/*
 * Holds the property list found for one bean type; properties() returns the list it was given, not
 * a copy.
 */
package com.ixsario.introspect.cache;

import java.util.List;

// The properties of one bean type.
public class BeanDescription {
    private final List<PropertyDescriptor> properties;

    public BeanDescription(List<PropertyDescriptor> properties) {
        this.properties = properties;
    }

    public List<PropertyDescriptor> properties() {
        return properties;
    }
}
