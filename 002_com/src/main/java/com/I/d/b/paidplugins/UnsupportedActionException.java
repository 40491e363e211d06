package com.I.d.b.paidplugins;

/** The product offers no handler for the licence action asked for. */
final class UnsupportedActionException extends Exception {
}
