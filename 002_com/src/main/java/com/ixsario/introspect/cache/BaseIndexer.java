/*
 * Gives simple value classes small fixed indexes, shared by the wrapper and the primitive form, so
 * Integer and int both map to 2. Subclasses bind themselves to an owner and a feature set through
 * withOwner.
 */
package com.ixsario.introspect.cache;

import com.ixsario.mapping.json.core.FeatureSet;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;

// Base of type indexers: fixed positive indexes for simple value types, 0 for types that need a handler.
public abstract class BaseIndexer {
    /**
     * One bit for each FeatureSet constant: with five constants this is (1 << 5) - 1 = 31, meaning
     * every feature is set.
     */
    public static final int FEATURE_MASK = (1 << FeatureSet.values().length) - 1;

    private static final Map<Class<?>, Integer> SIMPLE = Map.ofEntries(
            Map.entry(Boolean.class, 1), Map.entry(Integer.class, 2), Map.entry(Long.class, 3),
            Map.entry(Double.class, 4), Map.entry(Float.class, 5), Map.entry(BigInteger.class, 6),
            Map.entry(BigDecimal.class, 7), Map.entry(Character.class, 8), Map.entry(String.class, 9),
            Map.entry(Short.class, 10), Map.entry(Byte.class, 11));
    private static final Map<Class<?>, Integer> PRIMITIVE = Map.of(
            boolean.class, 1, int.class, 2, long.class, 3, double.class, 4, float.class, 5,
            char.class, 8, short.class, 10, byte.class, 11);

    public abstract BaseIndexer withOwner(TypeBinding owner, int features);

    protected int simpleTypeIndex(Class<?> cls, boolean includePrimitives) {
        Integer index = SIMPLE.get(cls);
        if (index == null && includePrimitives) {
            index = PRIMITIVE.get(cls);
        }
        // Wrapper classes always match. A primitive matches only with includePrimitives, so
        // int.class gives 2 with it and 0 without. No primitive maps to 6, 7 or 9, which belong to
        // BigInteger, BigDecimal and String.
        return index == null ? 0 : index;
    }
}
