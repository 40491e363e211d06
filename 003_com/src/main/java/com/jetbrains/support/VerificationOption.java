package com.jetbrains.support;

/** Options of a token verification; the ticket client passes none. */
public enum VerificationOption {
}
