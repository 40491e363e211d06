package com.intellij.ide.remote;

/** Checks a licence-server response, or the error in its place; answers whether to go on. */
public interface ResponseChecker<R> {
    boolean check(R response, Throwable error) throws Throwable;
}
