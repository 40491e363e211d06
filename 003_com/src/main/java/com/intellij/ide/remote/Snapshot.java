package com.intellij.ide.remote;

/** A ticket the client holds, as obtained from the licence server. */
public class Snapshot {
}
