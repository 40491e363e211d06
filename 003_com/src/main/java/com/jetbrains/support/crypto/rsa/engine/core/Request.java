package com.jetbrains.support.crypto.rsa.engine.core;

/** A request handed to the channel codec. */
public interface Request {
}
