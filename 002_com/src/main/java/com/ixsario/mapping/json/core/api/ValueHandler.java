package com.ixsario.mapping.json.core.api;

// A handler that reads and writes values of one type; PropertyIndexer keeps them under type indexes.
public interface ValueHandler {
}
