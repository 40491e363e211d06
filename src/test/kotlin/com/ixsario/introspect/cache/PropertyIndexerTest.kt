/*
 * Checks how views from PropertyIndexer.create, made by withOwner with a feature mask, turn Java
 * classes into integer indexes. Simple types get fixed non-negative indexes, and an unknown class
 * gets 0 when the mask lacks HANDLE_JAVA_BEANS. With that flag a bean gets a negative index whose
 * stored value lists its settable properties, and views made from one root share those entries.
 */
package com.ixsario.introspect.cache

import com.ixsario.mapping.json.core.FeatureSet
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PropertyIndexerTest {
    /**
     * readOnly has only a getter, so it is expected to be absent from the bean's accessors.
     */
    class Point {
        var x: Int = 0
        var label: String = ""
        val readOnly: Long get() = 1L
    }

    @Test
    fun `a bean type gets one negative index and its settable properties`() {
        val view = PropertyIndexer.create(null, null).withOwner(TypeBinding(), FeatureSet.HANDLE_JAVA_BEANS.mask())
        val index = view.indexOf(Point::class.java)
        assertEquals(-1, index)
        // Indexing another type in between stops the next Point lookup from reusing the most
        // recently indexed type.
        view.indexOf(String::class.java)
        assertEquals(index, view.indexOf(Point::class.java)) // from the cache, not the last-type shortcut
        val handler = view.valueAt(index) as FallbackAccessor
        // Each accessor holds the index of its property's type: 9 for String and 2 for Int, the
        // same fixed values the second test checks.
        assertEquals(setOf("label" to 9, "x" to 2), handler.accessors.map { it.name to it.typeIndex }.toSet())
    }

    @Test
    fun `without bean handling an unknown type stays unindexed and simple types keep fixed indexes`() {
        val view = PropertyIndexer.create(null, null).withOwner(TypeBinding(), 0)
        assertEquals(0, view.indexOf(Point::class.java))
        assertEquals(9, view.indexOf(String::class.java))
        assertEquals(2, view.indexOf(Int::class.javaObjectType))
        assertTrue(view.values.isEmpty())
    }

    @Test
    fun `views share the root's cache`() {
        val root = PropertyIndexer.create(null, null)
        val a = root.withOwner(TypeBinding(), FeatureSet.HANDLE_JAVA_BEANS.mask())
        val b = root.withOwner(TypeBinding(), FeatureSet.HANDLE_JAVA_BEANS.mask())
        assertEquals(a.indexOf(Point::class.java), b.indexOf(Point::class.java))
        // The same negative index and the very same stored object show the entries live in the
        // root, not in each view.
        assertSame(a.valueAt(-1), b.valueAt(-1))
    }
}
