// Stand-in for the IDE platform's completion item: an item known by its lookup string.
package com.intellij.codeInsight.lookup;

public abstract class LookupElement {
  public abstract String getLookupString();
}
