// Stand-in for the IDE platform's completion item decorator: an item that wraps another.
package com.intellij.codeInsight.lookup;

public class LookupElementDecorator<T extends LookupElement> extends LookupElement {
  private final T delegate;

  protected LookupElementDecorator(T delegate) {
    this.delegate = delegate;
  }

  public T getDelegate() {
    return delegate;
  }

  @Override
  public String getLookupString() {
    return delegate.getLookupString();
  }
}
