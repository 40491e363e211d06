package com.ixsario.introspect.cache;

// The owner type a PropertyIndexer view is bound to, handed on to introspectors and resolvers.
public class TypeBinding {
}
