package com.jetbrains.support;

/** Base of the clients that talk to the licence server. */
public abstract class AbstractRpcClient {
}
