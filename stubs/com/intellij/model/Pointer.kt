// Stand-in for the IDE platform's pointer: gives back the object it points at, or null once it is gone.
package com.intellij.model

interface Pointer<T> {
  fun dereference(): T?
}
