// Stand-in for the IDE platform's result of a command line handed to a running IDE: an exit code and a message.
package com.intellij.ide;

public final class CliResult {
  public static final CliResult OK = new CliResult(0, null);

  private final int returnCode;
  private final String message;

  public CliResult(int returnCode, String message) {
    this.returnCode = returnCode;
    this.message = message;
  }

  public int getReturnCode() {
    return returnCode;
  }

  public String getMessage() {
    return message;
  }
}
