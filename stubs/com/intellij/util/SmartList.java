// Stand-in for the IDE platform's list optimized for few elements: a plain array list.
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
}
