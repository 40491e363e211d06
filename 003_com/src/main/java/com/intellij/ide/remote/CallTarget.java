package com.intellij.ide.remote;

/** A property of the licence JSON that the property bridge looks for. */
final class CallTarget {
}
