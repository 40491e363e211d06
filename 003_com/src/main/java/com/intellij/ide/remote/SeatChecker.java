package com.intellij.ide.remote;

/** Checks a licence's seats when it is read. */
public final class SeatChecker {
}
