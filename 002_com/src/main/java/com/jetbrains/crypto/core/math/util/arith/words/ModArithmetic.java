package com.jetbrains.crypto.core.math.util.arith.words;

import org.bouncycastle.math.raw.Mod;

// Arithmetic modulo an odd modulus on word arrays (see WordArrays).
public final class ModArithmetic {
    private ModArithmetic() {
    }

    // Writes x^-1 mod m into z; returns 0 when x has no inverse modulo m.
    public static int invert(int[] m, int[] x, int[] z) {
        return Mod.modOddInverse(m, x, z);
    }

    // Whether x is coprime to the odd modulus m.
    public static boolean check(int[] m, int[] x) {
        return Mod.modOddIsCoprime(m, x) != 0;
    }
}
