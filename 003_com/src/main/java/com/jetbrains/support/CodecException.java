package com.jetbrains.support;

/** Input a session factory cannot decode. */
public class CodecException extends Exception {
    public CodecException(String message) {
        super(message);
    }
}
