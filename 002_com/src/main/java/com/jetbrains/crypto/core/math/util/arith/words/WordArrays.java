package com.jetbrains.crypto.core.math.util.arith.words;

import org.bouncycastle.math.raw.Nat;

import java.math.BigInteger;

// Numbers as little-endian arrays of 32-bit words, as ModularSqrt hands them to ModArithmetic; the trailing key
// arguments are the callers' flow keys and take no part in the value.
public final class WordArrays {
    private WordArrays() {
    }

    public static int[] fromBigInteger(int bits, BigInteger value, int keyHigh, int keyMiddle, short keyLow) {
        return Nat.fromBigInteger(bits, value);
    }

    public static int[] create(int length) {
        return Nat.create(length);
    }

    public static BigInteger toBigInteger(int length, int[] words) {
        return Nat.toBigInteger(length, words);
    }
}
