package com.jetbrains.crypto.field;

// The flow guard ModularSqrt reads on entry: a present (non-null) guard takes the code's ordinary path.
final class FlowGuard {
    private static final String[] CURRENT = new String[0];

    private FlowGuard() {
    }

    static String[] current() {
        return CURRENT;
    }
}
