// Stand-in for the IDE platform's signal that an extension doesn't apply here: the host skips the extension.
package com.intellij.openapi.extensions;

public final class ExtensionNotApplicableException extends RuntimeException {
  private ExtensionNotApplicableException() {
    super(null, null, false, false);
  }

  public static ExtensionNotApplicableException create() {
    return new ExtensionNotApplicableException();
  }
}
