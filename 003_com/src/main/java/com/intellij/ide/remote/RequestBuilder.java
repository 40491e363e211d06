package com.intellij.ide.remote;

import java.util.Map;

/** Sends a licence-server request with the given headers; retry tells whether it is sent again. */
public interface RequestBuilder<T> {
    T send(Map headers, boolean retry) throws Throwable;
}
