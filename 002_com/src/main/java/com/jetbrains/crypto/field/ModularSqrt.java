package com.jetbrains.crypto.field;

import com.jetbrains.crypto.core.math.util.arith.words.ModArithmetic;
import com.jetbrains.crypto.core.math.util.arith.words.WordArrays;
import com.I.d.b.licensing.AccountInstance;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

public final class ModularSqrt {
    public static final BigInteger ZERO;
    public static final BigInteger ONE;
    public static final BigInteger TWO;
    private static final BigInteger THREE;
    private static final BigInteger prime;
    private static final int bitLength;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    public ModularSqrt() {
    }

    public static BigInteger sqrtModRandomized(BigInteger a, long key, BigInteger p,
                                               SecureRandom rand) {
        try {
            long recursionKey = key ^ 0L;
            long randomKey = key ^ 0x3bbb0852fe0bL;
            String[] guard = FlowGuard.current();
            Object[] compareArgs = ReflectionHelper.args(p);
            Method compareMethod = ReflectionHelper.resolve(-2058618750577736416L, key);
            int comparison;
            try {
                comparison = (Integer) compareMethod.invoke(a, compareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int start;
            compared: {
                belowUpper: {
                    IllegalArgumentException e;
                    IllegalArgumentException ex;
                    failed: {
                        try {
                            start = comparison;
                            if (guard == null) {
                                break compared;
                            }
                            if (start < 0) {
                                break belowUpper;
                            }
                        } catch (IllegalArgumentException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (IllegalArgumentException inner) {
                                e = inner;
                                break failed;
                            }
                        }
                        try {
                            try {
                                if (comparison <= 0) {
                                    return a;
                                }
                            } catch (IllegalArgumentException caught) {
                                e = caught;
                                break failed;
                            }
                            throw new IllegalArgumentException(decodeString(-1310306790 + -(char) -21611,
                                    1310306790 + (char) -15209, (int) key));
                        } catch (IllegalArgumentException caught) {
                            ex = caught;
                            throw passThrough(ex);
                        }
                    }
                    try {
                        throw passThrough(e);
                    } catch (IllegalArgumentException caught) {
                        ex = caught;
                    }
                    throw passThrough(ex);
                }
                Object[] sizeArgs = ReflectionHelper.noArgs();
                Method sizeMethod = ReflectionHelper.resolve(-2058347497902418279L, key);
                try {
                    start = (Integer) sizeMethod.invoke(a, sizeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            rangeChecked: {
                smallRange: {
                    IllegalArgumentException e;
                    try {
                        if (guard == null) {
                            break rangeChecked;
                        }
                        Object[] sizeArgs = ReflectionHelper.noArgs();
                        Method sizeMethod = ReflectionHelper.resolve(-2058347497902418279L, key);
                        int upperSize;
                        try {
                            upperSize = (Integer) sizeMethod.invoke(p, sizeArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (start <= upperSize / 2) {
                            break smallRange;
                        }
                    } catch (IllegalArgumentException ex) {
                        try {
                            throw passThrough(ex);
                        } catch (IllegalArgumentException caught) {
                            e = caught;
                            throw passThrough(e);
                        }
                    }
                    try {
                        Object[] rangeArgs = ReflectionHelper.args(a);
                        Method rangeMethod = ReflectionHelper.resolve(-2058228214653667964L, key);
                        BigInteger range;
                        try {
                            range = (BigInteger) rangeMethod.invoke(p, rangeArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        BigInteger sample = sqrtModRandomized(ZERO, recursionKey, range, rand);
                        Object[] offsetArgs = ReflectionHelper.args(a);
                        Method offsetMethod = ReflectionHelper.resolve(-2058374837398938052L, key);
                        try {
                            return (BigInteger) offsetMethod.invoke(sample, offsetArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (IllegalArgumentException ex) {
                        e = ex;
                    }
                    throw passThrough(e);
                }
                start = 0;
            }
            int attempt = start;
            int lastValue;
            while (true) {
                if (attempt < 1000) {
                    Object[] sizeArgs = ReflectionHelper.noArgs();
                    Method sizeMethod = ReflectionHelper.resolve(-2058347497902418279L, key);
                    int upperSize;
                    try {
                        upperSize = (Integer) sizeMethod.invoke(p, sizeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    BigInteger candidate = randomBigInteger(randomKey, upperSize, rand);
                    attemptDone: {
                        IllegalArgumentException e;
                        IllegalArgumentException ex;
                        outerFailure: {
                            IllegalArgumentException caught;
                            middleFailure: {
                                IllegalArgumentException inner;
                                innerFailure: {
                                    try {
                                        if (guard == null) {
                                            break attemptDone;
                                        }
                                        Object[] lowerArgs = ReflectionHelper.args(a);
                                        Method lowerMethod = ReflectionHelper.resolve(-2058618750577736416L, key);
                                        try {
                                            lastValue = (Integer) lowerMethod.invoke(candidate, lowerArgs);
                                        } catch (InvocationTargetException thrown) {
                                            throw thrown.getTargetException();
                                        }
                                        if (guard == null) {
                                            break;
                                        }
                                    } catch (IllegalArgumentException thrown) {
                                        try {
                                            throw passThrough(thrown);
                                        } catch (IllegalArgumentException wrapped) {
                                            inner = wrapped;
                                            break innerFailure;
                                        }
                                    }
                                    rejected: {
                                        BigInteger accepted;
                                        try {
                                            try {
                                                if (lastValue < 0) {
                                                    break rejected;
                                                }
                                            } catch (IllegalArgumentException thrown) {
                                                inner = thrown;
                                                break innerFailure;
                                            }
                                            accepted = candidate;
                                            if (guard == null) {
                                                return accepted;
                                            }
                                        } catch (IllegalArgumentException thrown) {
                                            caught = thrown;
                                            break middleFailure;
                                        }
                                        try {
                                            try {
                                                Object[] upperArgs = ReflectionHelper.args(p);
                                                Method upperMethod = ReflectionHelper.resolve(-2058618750577736416L, key);
                                                int upperComparison;
                                                try {
                                                    upperComparison = (Integer) upperMethod.invoke(accepted, upperArgs);
                                                } catch (InvocationTargetException thrown) {
                                                    throw thrown.getTargetException();
                                                }
                                                if (upperComparison <= 0) {
                                                    return candidate;
                                                }
                                            } catch (IllegalArgumentException thrown) {
                                                e = thrown;
                                                break outerFailure;
                                            }
                                        } catch (IllegalArgumentException thrown) {
                                            ex = thrown;
                                            throw passThrough(ex);
                                        }
                                    }
                                    attempt++;
                                    break attemptDone;
                                }
                                try {
                                    throw passThrough(inner);
                                } catch (IllegalArgumentException thrown) {
                                    caught = thrown;
                                }
                            }
                            try {
                                throw passThrough(caught);
                            } catch (IllegalArgumentException inner) {
                                e = inner;
                            }
                        }
                        try {
                            throw passThrough(e);
                        } catch (IllegalArgumentException caught) {
                            ex = caught;
                        }
                        throw passThrough(ex);
                    }
                    if (guard != null) {
                        continue;
                    }
                }
                Object[] rangeArgs = ReflectionHelper.args(a);
                Method rangeMethod = ReflectionHelper.resolve(-2058228214653667964L, key);
                Object range;
                try {
                    range = rangeMethod.invoke(p, rangeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] rangeSizeArgs = ReflectionHelper.noArgs();
                Method rangeSizeMethod = ReflectionHelper.resolve(-2058347497902418279L, key);
                try {
                    lastValue = ((Integer) rangeSizeMethod.invoke(range, rangeSizeArgs)).intValue() - 1;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                break;
            }
            BigInteger sample = randomBigInteger(randomKey, lastValue, rand);
            Object[] offsetArgs = ReflectionHelper.args(a);
            Method offsetMethod = ReflectionHelper.resolve(-2058374837398938052L, key);
            try {
                return (BigInteger) offsetMethod.invoke(sample, offsetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static BigInteger sqrtMod(BigInteger a, long key, BigInteger p) {
        try {
            long derivedKey = key ^ 0x665eaf9a52e4L;
            int keyHigh = (int) (derivedKey >>> 32);
            int keyMiddle = (int) (derivedKey << 32 >>> 48);
            int keyLow = (int) (derivedKey << 48 >>> 48);
            String[] guard = FlowGuard.current();
            int state;
            validated: {
                accepted: {
                    IllegalArgumentException e;
                    try {
                        Object[] checkArgs = ReflectionHelper.args(0);
                        Method checkMethod = ReflectionHelper.resolve(-5239290409589346023L, key);
                        try {
                            state = ((Boolean) checkMethod.invoke(a, checkArgs)).booleanValue() ? 1 : 0;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (guard == null) {
                            break validated;
                        }
                        if (state != 0) {
                            break accepted;
                        }
                    } catch (IllegalArgumentException ex) {
                        try {
                            throw passThrough(ex);
                        } catch (IllegalArgumentException caught) {
                            e = caught;
                            throw passThrough(e);
                        }
                    }
                    try {
                        throw new IllegalArgumentException(decodeString(353102580 + 2988, -353102580 - -24904, (int) key));
                    } catch (IllegalArgumentException ex) {
                        e = ex;
                    }
                    throw passThrough(e);
                }
                Object[] statusArgs = ReflectionHelper.noArgs();
                Method statusMethod = ReflectionHelper.resolve(-5239577895030100523L, key);
                try {
                    state = (Integer) statusMethod.invoke(a, statusArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            int size;
            sized: {
                inRange: {
                    BigInteger reducedValue;
                    assigned: {
                        checked: {
                            signChecked: {
                                IllegalArgumentException e;
                                try {
                                    if (guard == null) {
                                        break checked;
                                    }
                                    if (state == 1) {
                                        break signChecked;
                                    }
                                } catch (IllegalArgumentException ex) {
                                    try {
                                        throw passThrough(ex);
                                    } catch (IllegalArgumentException caught) {
                                        e = caught;
                                        throw passThrough(e);
                                    }
                                }
                                try {
                                    throw new ArithmeticException(decodeString(353102580 + 2991, -353102580 - -13254, (int) key));
                                } catch (IllegalArgumentException ex) {
                                    e = ex;
                                }
                                throw passThrough(e);
                            }
                            try {
                                reducedValue = p;
                                if (guard == null) {
                                    break assigned;
                                }
                                Object[] statusArgs = ReflectionHelper.noArgs();
                                Method statusMethod = ReflectionHelper.resolve(-5239577895030100523L, key);
                                try {
                                    state = (Integer) statusMethod.invoke(reducedValue, statusArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (IllegalArgumentException e) {
                                throw passThrough(e);
                            }
                        }
                        IllegalArgumentException e;
                        reduce: {
                            IllegalArgumentException ex;
                            failed: {
                                try {
                                    if (state < 0) {
                                        break reduce;
                                    }
                                    Object[] sizeArgs = ReflectionHelper.noArgs();
                                    Method sizeMethod = ReflectionHelper.resolve(-5239071851814583619L, key);
                                    try {
                                        size = (Integer) sizeMethod.invoke(p, sizeArgs);
                                    } catch (InvocationTargetException caught) {
                                        throw caught.getTargetException();
                                    }
                                    if (guard == null) {
                                        break sized;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    try {
                                        throw passThrough(caught);
                                    } catch (IllegalArgumentException inner) {
                                        ex = inner;
                                        break failed;
                                    }
                                }
                                try {
                                    try {
                                        Object[] sizeArgs = ReflectionHelper.noArgs();
                                        Method sizeMethod = ReflectionHelper.resolve(-5239071851814583619L, key);
                                        int firstSize;
                                        try {
                                            firstSize = (Integer) sizeMethod.invoke(a, sizeArgs);
                                        } catch (InvocationTargetException caught) {
                                            throw caught.getTargetException();
                                        }
                                        if (size > firstSize) {
                                            break reduce;
                                        }
                                        break inRange;
                                    } catch (IllegalArgumentException caught) {
                                        ex = caught;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    e = caught;
                                    throw passThrough(e);
                                }
                            }
                            try {
                                throw passThrough(ex);
                            } catch (IllegalArgumentException caught) {
                                e = caught;
                                throw passThrough(e);
                            }
                        }
                        try {
                            Object[] reduceArgs = ReflectionHelper.args(a);
                            Method reduceMethod = ReflectionHelper.resolve(-5238295625174754304L, key);
                            try {
                                reducedValue = (BigInteger) reduceMethod.invoke(p, reduceArgs);
                                break assigned;
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        } catch (IllegalArgumentException ex) {
                            e = ex;
                        }
                        throw passThrough(e);
                    }
                    p = reducedValue;
                }
                Object[] sizeArgs = ReflectionHelper.noArgs();
                Method sizeMethod = ReflectionHelper.resolve(-5239071851814583619L, key);
                try {
                    size = (Integer) sizeMethod.invoke(a, sizeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            int[] firstWords = WordArrays.fromBigInteger(size, a, keyHigh, keyMiddle, (short) keyLow);
            int[] secondWords = WordArrays.fromBigInteger(size, p, keyHigh, keyMiddle, (short) keyLow);
            int length = firstWords.length;
            int[] resultWords = WordArrays.create(length);
            int resultLength;
            int[] words;
            inverted: {
                nonZero: {
                    IllegalArgumentException e;
                    try {
                        resultLength = 0;
                        words = firstWords;
                        if (guard == null) {
                            break inverted;
                        }
                        if (resultLength != ModArithmetic.invert(words, secondWords, resultWords)) {
                            break nonZero;
                        }
                    } catch (IllegalArgumentException ex) {
                        try {
                            throw passThrough(ex);
                        } catch (IllegalArgumentException caught) {
                            e = caught;
                            throw passThrough(e);
                        }
                    }
                    try {
                        throw new ArithmeticException(decodeString(353102580 + 2990, 353102580 - 8384, (int) key));
                    } catch (IllegalArgumentException ex) {
                        e = ex;
                    }
                    throw passThrough(e);
                }
                resultLength = length;
                words = resultWords;
            }
            try {
                BigInteger result = WordArrays.toBigInteger(resultLength, words);
                if (guard == null) {
                    AccountInstance.process(new AccountInstance[1]);
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean isQuadraticResidue(BigInteger a, long key, BigInteger p) {
        try {
            long derivedKey = key ^ 0x129366f3d9cfL;
            int keyHigh = (int) (derivedKey >>> 32);
            int keyMiddle = (int) (derivedKey << 32 >>> 48);
            int keyLow = (int) (derivedKey << 48 >>> 48);
            String[] guard = FlowGuard.current();
            int state;
            validated: {
                accepted: {
                    IllegalArgumentException e;
                    try {
                        Object[] checkArgs = ReflectionHelper.args(0);
                        Method checkMethod = ReflectionHelper.resolve(4350822402607381042L, key);
                        try {
                            state = ((Boolean) checkMethod.invoke(a, checkArgs)).booleanValue() ? 1 : 0;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        if (guard == null) {
                            break validated;
                        }
                        if (state != 0) {
                            break accepted;
                        }
                    } catch (IllegalArgumentException ex) {
                        try {
                            throw passThrough(ex);
                        } catch (IllegalArgumentException caught) {
                            e = caught;
                            throw passThrough(e);
                        }
                    }
                    try {
                        throw new IllegalArgumentException(decodeString(-597548130 - -23024, -597548130 - 7128, (int) key));
                    } catch (IllegalArgumentException ex) {
                        e = ex;
                    }
                    throw passThrough(e);
                }
                Object[] statusArgs = ReflectionHelper.noArgs();
                Method statusMethod = ReflectionHelper.resolve(4351096711508420350L, key);
                try {
                    state = (Integer) statusMethod.invoke(a, statusArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            int result;
            sized: {
                inRange: {
                    BigInteger reducedValue;
                    assigned: {
                        checked: {
                            signChecked: {
                                IllegalArgumentException e;
                                try {
                                    if (guard == null) {
                                        break checked;
                                    }
                                    if (state == 1) {
                                        break signChecked;
                                    }
                                } catch (IllegalArgumentException ex) {
                                    try {
                                        throw passThrough(ex);
                                    } catch (IllegalArgumentException caught) {
                                        e = caught;
                                        throw passThrough(e);
                                    }
                                }
                                try {
                                    throw new ArithmeticException(decodeString(-597548130 - -23025, 597548130 - 343, (int) key));
                                } catch (IllegalArgumentException ex) {
                                    e = ex;
                                }
                                throw passThrough(e);
                            }
                            try {
                                reducedValue = p;
                                if (guard == null) {
                                    break assigned;
                                }
                                Object[] statusArgs = ReflectionHelper.noArgs();
                                Method statusMethod = ReflectionHelper.resolve(4351096711508420350L, key);
                                try {
                                    state = (Integer) statusMethod.invoke(reducedValue, statusArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (IllegalArgumentException e) {
                                throw passThrough(e);
                            }
                        }
                        IllegalArgumentException e;
                        reduce: {
                            IllegalArgumentException ex;
                            failed: {
                                try {
                                    if (state < 0) {
                                        break reduce;
                                    }
                                    Object[] sizeArgs = ReflectionHelper.noArgs();
                                    Method sizeMethod = ReflectionHelper.resolve(4350590650240043414L, key);
                                    try {
                                        result = (Integer) sizeMethod.invoke(p, sizeArgs);
                                    } catch (InvocationTargetException caught) {
                                        throw caught.getTargetException();
                                    }
                                    if (guard == null) {
                                        break sized;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    try {
                                        throw passThrough(caught);
                                    } catch (IllegalArgumentException inner) {
                                        ex = inner;
                                        break failed;
                                    }
                                }
                                try {
                                    try {
                                        Object[] sizeArgs = ReflectionHelper.noArgs();
                                        Method sizeMethod = ReflectionHelper.resolve(4350590650240043414L, key);
                                        int firstSize;
                                        try {
                                            firstSize = (Integer) sizeMethod.invoke(a, sizeArgs);
                                        } catch (InvocationTargetException caught) {
                                            throw caught.getTargetException();
                                        }
                                        if (result > firstSize) {
                                            break reduce;
                                        }
                                        break inRange;
                                    } catch (IllegalArgumentException caught) {
                                        ex = caught;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    e = caught;
                                    throw passThrough(e);
                                }
                            }
                            try {
                                throw passThrough(ex);
                            } catch (IllegalArgumentException caught) {
                                e = caught;
                                throw passThrough(e);
                            }
                        }
                        try {
                            Object[] reduceArgs = ReflectionHelper.args(a);
                            Method reduceMethod = ReflectionHelper.resolve(4352343301216556843L, key);
                            try {
                                reducedValue = (BigInteger) reduceMethod.invoke(p, reduceArgs);
                                break assigned;
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        } catch (IllegalArgumentException ex) {
                            e = ex;
                        }
                        throw passThrough(e);
                    }
                    p = reducedValue;
                }
                Object[] oneArgs = ReflectionHelper.args(ONE);
                Method oneMethod = ReflectionHelper.resolve(4352204447363836244L, key);
                try {
                    result = ((Boolean) oneMethod.invoke(p, oneArgs)).booleanValue() ? 1 : 0;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            decided: {
                fallback: {
                    IllegalArgumentException e;
                    try {
                        if (guard == null) {
                            break decided;
                        }
                        if (result == 0) {
                            break fallback;
                        }
                    } catch (IllegalArgumentException ex) {
                        try {
                            throw passThrough(ex);
                        } catch (IllegalArgumentException caught) {
                            e = caught;
                            throw passThrough(e);
                        }
                    }
                    try {
                        return true;
                    } catch (IllegalArgumentException ex) {
                        e = ex;
                    }
                    throw passThrough(e);
                }
                Object[] sizeArgs = ReflectionHelper.noArgs();
                Method sizeMethod = ReflectionHelper.resolve(4350590650240043414L, key);
                try {
                    result = (Integer) sizeMethod.invoke(a, sizeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return ModArithmetic.check(WordArrays.fromBigInteger(result, a, keyHigh, keyMiddle, (short) keyLow),
                    WordArrays.fromBigInteger(result, p, keyHigh, keyMiddle, (short) keyLow));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static BigInteger randomBigInteger(long key, int n, SecureRandom rand) {
        byte[] bytes = randomBytes(n, key ^ 0x5fe34d3e669eL, rand);
        return new BigInteger(1, bytes);
    }

    private static byte[] randomBytes(int n, long key, SecureRandom rand) throws IllegalArgumentException {
        String[] guard = FlowGuard.current();
        int dividend;
        int divisor;
        sized: {
            valid: {
                IllegalArgumentException e;
                try {
                    dividend = n;
                    divisor = 1;
                    if (guard == null) {
                        break sized;
                    }
                    if (dividend >= divisor) {
                        break valid;
                    }
                } catch (IllegalArgumentException ex) {
                    try {
                        throw passThrough(ex);
                    } catch (IllegalArgumentException caught) {
                        e = caught;
                        throw passThrough(e);
                    }
                }
                try {
                    throw new IllegalArgumentException(decodeString(-192279690 + -(char) -11936, -192410760 - -(char) -114,
                            (int) key));
                } catch (IllegalArgumentException ex) {
                    e = ex;
                }
                throw passThrough(e);
            }
            dividend = n + 7;
            divisor = 8;
        }
        int byteCount = dividend / divisor;
        byte[] bytes = new byte[byteCount];
        rand.nextBytes(bytes);
        // Clear the surplus high bits of the leading byte
        bytes[0] &= (byte) (255 >>> 8 * byteCount - n);
        return bytes;
    }

    private static IllegalArgumentException passThrough(IllegalArgumentException e) {
        return e;
    }

    // Decodes the table entry selected by the arguments once and caches it.
    private static String decodeString(int id, int salt, int key) {
        int index = (id ^ key ^ 0x4167) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 176;
                    break;
                case 1:
                    offset = 45;
                    break;
                case 2:
                    offset = 33;
                    break;
                case 3:
                    offset = 136;
                    break;
                case 4:
                    offset = 1;
                    break;
                case 5:
                    offset = 89;
                    break;
                case 6:
                    offset = 145;
                    break;
                case 7:
                    offset = 75;
                    break;
                case 8:
                    offset = 206;
                    break;
                case 9:
                    offset = 8;
                    break;
                case 10:
                    offset = 211;
                    break;
                case 11:
                    offset = 4;
                    break;
                case 12:
                    offset = 253;
                    break;
                case 13:
                    offset = 133;
                    break;
                case 14:
                    offset = 210;
                    break;
                case 15:
                    offset = 125;
                    break;
                case 16:
                    offset = 23;
                    break;
                case 17:
                    offset = 34;
                    break;
                case 18:
                    offset = 0;
                    break;
                case 19:
                    offset = 54;
                    break;
                case 20:
                    offset = 224;
                    break;
                case 21:
                    offset = 2;
                    break;
                case 22:
                    offset = 87;
                    break;
                case 23:
                    offset = 126;
                    break;
                case 24:
                    offset = 234;
                    break;
                case 25:
                    offset = 26;
                    break;
                case 26:
                    offset = 163;
                    break;
                case 27:
                    offset = 94;
                    break;
                case 28:
                    offset = 204;
                    break;
                case 29:
                    offset = 192;
                    break;
                case 30:
                    offset = 232;
                    break;
                case 31:
                    offset = 139;
                    break;
                case 32:
                    offset = 99;
                    break;
                case 33:
                    offset = 255;
                    break;
                case 34:
                    offset = 37;
                    break;
                case 35:
                    offset = 227;
                    break;
                case 36:
                    offset = 189;
                    break;
                case 37:
                    offset = 120;
                    break;
                case 38:
                    offset = 157;
                    break;
                case 39:
                    offset = 86;
                    break;
                case 40:
                    offset = 155;
                    break;
                case 41:
                    offset = 240;
                    break;
                case 42:
                    offset = 79;
                    break;
                case 43:
                    offset = 190;
                    break;
                case 44:
                    offset = 112;
                    break;
                case 45:
                    offset = 61;
                    break;
                case 46:
                    offset = 160;
                    break;
                case 47:
                    offset = 203;
                    break;
                case 48:
                    offset = 72;
                    break;
                case 49:
                    offset = 19;
                    break;
                case 50:
                    offset = 130;
                    break;
                case 51:
                    offset = 111;
                    break;
                case 52:
                    offset = 64;
                    break;
                case 53:
                    offset = 151;
                    break;
                case 54:
                    offset = 88;
                    break;
                case 55:
                    offset = 95;
                    break;
                case 56:
                    offset = 44;
                    break;
                case 57:
                    offset = 241;
                    break;
                case 58:
                    offset = 117;
                    break;
                case 59:
                    offset = 41;
                    break;
                case 60:
                    offset = 18;
                    break;
                case 61:
                    offset = 80;
                    break;
                case 62:
                    offset = 152;
                    break;
                case 63:
                    offset = 48;
                    break;
                case 64:
                    offset = 247;
                    break;
                case 65:
                    offset = 239;
                    break;
                case 66:
                    offset = 46;
                    break;
                case 67:
                    offset = 165;
                    break;
                case 68:
                    offset = 173;
                    break;
                case 69:
                    offset = 30;
                    break;
                case 70:
                    offset = 149;
                    break;
                case 71:
                    offset = 108;
                    break;
                case 72:
                    offset = 29;
                    break;
                case 73:
                    offset = 135;
                    break;
                case 74:
                    offset = 31;
                    break;
                case 75:
                    offset = 170;
                    break;
                case 76:
                    offset = 218;
                    break;
                case 77:
                    offset = 39;
                    break;
                case 78:
                    offset = 6;
                    break;
                case 79:
                    offset = 56;
                    break;
                case 80:
                    offset = 27;
                    break;
                case 81:
                    offset = 127;
                    break;
                case 82:
                    offset = 119;
                    break;
                case 83:
                    offset = 143;
                    break;
                case 84:
                    offset = 113;
                    break;
                case 85:
                    offset = 81;
                    break;
                case 86:
                    offset = 47;
                    break;
                case 87:
                    offset = 59;
                    break;
                case 88:
                    offset = 12;
                    break;
                case 89:
                    offset = 40;
                    break;
                case 90:
                    offset = 179;
                    break;
                case 91:
                    offset = 217;
                    break;
                case 92:
                    offset = 230;
                    break;
                case 93:
                    offset = 105;
                    break;
                case 94:
                    offset = 129;
                    break;
                case 95:
                    offset = 50;
                    break;
                case 96:
                    offset = 244;
                    break;
                case 97:
                    offset = 178;
                    break;
                case 98:
                    offset = 197;
                    break;
                case 99:
                    offset = 248;
                    break;
                case 100:
                    offset = 225;
                    break;
                case 101:
                    offset = 43;
                    break;
                case 102:
                    offset = 231;
                    break;
                case 103:
                    offset = 169;
                    break;
                case 104:
                    offset = 52;
                    break;
                case 105:
                    offset = 109;
                    break;
                case 106:
                    offset = 28;
                    break;
                case 107:
                    offset = 233;
                    break;
                case 108:
                    offset = 69;
                    break;
                case 109:
                    offset = 104;
                    break;
                case 110:
                    offset = 195;
                    break;
                case 111:
                    offset = 142;
                    break;
                case 112:
                    offset = 16;
                    break;
                case 113:
                    offset = 249;
                    break;
                case 114:
                    offset = 11;
                    break;
                case 115:
                    offset = 10;
                    break;
                case 116:
                    offset = 122;
                    break;
                case 117:
                    offset = 62;
                    break;
                case 118:
                    offset = 110;
                    break;
                case 119:
                    offset = 131;
                    break;
                case 120:
                    offset = 38;
                    break;
                case 121:
                    offset = 250;
                    break;
                case 122:
                    offset = 236;
                    break;
                case 123:
                    offset = 25;
                    break;
                case 124:
                    offset = 175;
                    break;
                case 125:
                    offset = 200;
                    break;
                case 126:
                    offset = 49;
                    break;
                case 127:
                    offset = 168;
                    break;
                case 128:
                    offset = 114;
                    break;
                case 129:
                    offset = 102;
                    break;
                case 130:
                    offset = 201;
                    break;
                case 131:
                    offset = 185;
                    break;
                case 132:
                    offset = 166;
                    break;
                case 133:
                    offset = 181;
                    break;
                case 134:
                    offset = 191;
                    break;
                case 135:
                    offset = 35;
                    break;
                case 136:
                    offset = 124;
                    break;
                case 137:
                    offset = 159;
                    break;
                case 138:
                    offset = 24;
                    break;
                case 139:
                    offset = 78;
                    break;
                case 140:
                    offset = 216;
                    break;
                case 141:
                    offset = 5;
                    break;
                case 142:
                    offset = 161;
                    break;
                case 143:
                    offset = 71;
                    break;
                case 144:
                    offset = 101;
                    break;
                case 145:
                    offset = 243;
                    break;
                case 146:
                    offset = 134;
                    break;
                case 147:
                    offset = 156;
                    break;
                case 148:
                    offset = 58;
                    break;
                case 149:
                    offset = 208;
                    break;
                case 150:
                    offset = 223;
                    break;
                case 151:
                    offset = 229;
                    break;
                case 152:
                    offset = 121;
                    break;
                case 153:
                    offset = 118;
                    break;
                case 154:
                    offset = 228;
                    break;
                case 155:
                    offset = 184;
                    break;
                case 156:
                    offset = 177;
                    break;
                case 157:
                    offset = 171;
                    break;
                case 158:
                    offset = 141;
                    break;
                case 159:
                    offset = 82;
                    break;
                case 160:
                    offset = 55;
                    break;
                case 161:
                    offset = 76;
                    break;
                case 162:
                    offset = 222;
                    break;
                case 163:
                    offset = 182;
                    break;
                case 164:
                    offset = 128;
                    break;
                case 165:
                    offset = 174;
                    break;
                case 166:
                    offset = 251;
                    break;
                case 167:
                    offset = 20;
                    break;
                case 168:
                    offset = 68;
                    break;
                case 169:
                    offset = 74;
                    break;
                case 170:
                    offset = 73;
                    break;
                case 171:
                    offset = 84;
                    break;
                case 172:
                    offset = 246;
                    break;
                case 173:
                    offset = 137;
                    break;
                case 174:
                    offset = 153;
                    break;
                case 175:
                    offset = 36;
                    break;
                case 176:
                    offset = 116;
                    break;
                case 177:
                    offset = 13;
                    break;
                case 178:
                    offset = 3;
                    break;
                case 179:
                    offset = 226;
                    break;
                case 180:
                    offset = 205;
                    break;
                case 181:
                    offset = 57;
                    break;
                case 182:
                    offset = 65;
                    break;
                case 183:
                    offset = 213;
                    break;
                case 184:
                    offset = 214;
                    break;
                case 185:
                    offset = 219;
                    break;
                case 186:
                    offset = 51;
                    break;
                case 187:
                    offset = 220;
                    break;
                case 188:
                    offset = 207;
                    break;
                case 189:
                    offset = 167;
                    break;
                case 190:
                    offset = 199;
                    break;
                case 191:
                    offset = 17;
                    break;
                case 192:
                    offset = 32;
                    break;
                case 193:
                    offset = 91;
                    break;
                case 194:
                    offset = 93;
                    break;
                case 195:
                    offset = 196;
                    break;
                case 196:
                    offset = 194;
                    break;
                case 197:
                    offset = 22;
                    break;
                case 198:
                    offset = 187;
                    break;
                case 199:
                    offset = 183;
                    break;
                case 200:
                    offset = 106;
                    break;
                case 201:
                    offset = 148;
                    break;
                case 202:
                    offset = 188;
                    break;
                case 203:
                    offset = 235;
                    break;
                case 204:
                    offset = 164;
                    break;
                case 205:
                    offset = 237;
                    break;
                case 206:
                    offset = 92;
                    break;
                case 207:
                    offset = 245;
                    break;
                case 208:
                    offset = 100;
                    break;
                case 209:
                    offset = 150;
                    break;
                case 210:
                    offset = 238;
                    break;
                case 211:
                    offset = 107;
                    break;
                case 212:
                    offset = 77;
                    break;
                case 213:
                    offset = 60;
                    break;
                case 214:
                    offset = 53;
                    break;
                case 215:
                    offset = 186;
                    break;
                case 216:
                    offset = 9;
                    break;
                case 217:
                    offset = 154;
                    break;
                case 218:
                    offset = 162;
                    break;
                case 219:
                    offset = 254;
                    break;
                case 220:
                    offset = 63;
                    break;
                case 221:
                    offset = 147;
                    break;
                case 222:
                    offset = 70;
                    break;
                case 223:
                    offset = 180;
                    break;
                case 224:
                    offset = 212;
                    break;
                case 225:
                    offset = 132;
                    break;
                case 226:
                    offset = 172;
                    break;
                case 227:
                    offset = 14;
                    break;
                case 228:
                    offset = 7;
                    break;
                case 229:
                    offset = 96;
                    break;
                case 230:
                    offset = 66;
                    break;
                case 231:
                    offset = 115;
                    break;
                case 232:
                    offset = 140;
                    break;
                case 233:
                    offset = 144;
                    break;
                case 234:
                    offset = 103;
                    break;
                case 235:
                    offset = 83;
                    break;
                case 236:
                    offset = 98;
                    break;
                case 237:
                    offset = 42;
                    break;
                case 238:
                    offset = 146;
                    break;
                case 239:
                    offset = 21;
                    break;
                case 240:
                    offset = 221;
                    break;
                case 241:
                    offset = 67;
                    break;
                case 242:
                    offset = 202;
                    break;
                case 243:
                    offset = 90;
                    break;
                case 244:
                    offset = 138;
                    break;
                case 245:
                    offset = 15;
                    break;
                case 246:
                    offset = 123;
                    break;
                case 247:
                    offset = 158;
                    break;
                case 248:
                    offset = 215;
                    break;
                case 249:
                    offset = 85;
                    break;
                case 250:
                    offset = 242;
                    break;
                case 251:
                    offset = 198;
                    break;
                case 252:
                    offset = 193;
                    break;
                case 253:
                    offset = 209;
                    break;
                case 254:
                    offset = 97;
                    break;
                default:
                    offset = 252;
                    break;
            }
            int mixed;
            int evenKey = ((mixed = salt ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                int parity = i % 2;
                char c = chars[i];
                if (parity == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Unpacks the encoded string table, then resolves the constants reflectively.
    static {
        try {
            long key = 25270329022172L;
            String[] strings = new String[8];
            int count = 0;
            String packed = "";
            int packedLength = ""
                    .length();
            char chunkLength = '#';
            int offset = -1;
            unpack: while (true) {
                int salt = 35;
                offset++;
                String chunk = packed.substring(offset, offset + chunkLength);
                int stage = -1;
                while (true) {
                    int currentStage = stage;
                    char[] chars = chunk.toCharArray();
                    int charCount = chars.length;
                    int index = 0;
                    int limit = charCount;
                    char[] buffer = chars;
                    int currentSalt = salt;
                    int ready;
                    if (charCount <= 1) {
                        ready = 0;
                    } else {
                        ready = 1;
                    }
                    while (true) {
                        if (ready != 0) {
                            if (limit <= index) {
                                String decoded = new String(buffer).intern();
                                switch (currentStage) {
                                    case 0:
                                        {
                                            strings[count++] = decoded;
                                            if ((offset += chunkLength) < packedLength) {
                                                chunkLength = packed.charAt(offset);
                                                break;
                                            }
                                            encodedStrings = strings;
                                            decodedStrings = new String[8];
                                            Object[] zeroArgs = ReflectionHelper.args(0L);
                                            Method zeroFactory = ReflectionHelper.resolve(1608811126311175372L, key);
                                            BigInteger zeroValue;
                                            try {
                                                zeroValue = (BigInteger) zeroFactory.invoke(null, zeroArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            ZERO = zeroValue;
                                            Object[] oneArgs = ReflectionHelper.args(1L);
                                            Method oneFactory = ReflectionHelper.resolve(1608811126311175372L, key);
                                            BigInteger oneValue;
                                            try {
                                                oneValue = (BigInteger) oneFactory.invoke(null, oneArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            ONE = oneValue;
                                            Object[] twoArgs = ReflectionHelper.args(2L);
                                            Method twoFactory = ReflectionHelper.resolve(1608811126311175372L, key);
                                            BigInteger twoValue;
                                            try {
                                                twoValue = (BigInteger) twoFactory.invoke(null, twoArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            TWO = twoValue;
                                            Object[] threeArgs = ReflectionHelper.args(3L);
                                            Method threeFactory = ReflectionHelper.resolve(1608811126311175372L, key);
                                            BigInteger threeValue;
                                            try {
                                                threeValue = (BigInteger) threeFactory.invoke(null, threeArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            THREE = threeValue;
                                            prime = new BigInteger(decodeString(-1258534140 - -3256, -1258534140 - 12384, (int) key), 16);
                                            Object[] limitArgs = ReflectionHelper.args(743L);
                                            Method limitFactory = ReflectionHelper.resolve(1608811126311175372L, key);
                                            Object limitValue;
                                            try {
                                                limitValue = limitFactory.invoke(null, limitArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            Object[] sizeArgs = ReflectionHelper.noArgs();
                                            Method sizeMethod = ReflectionHelper.resolve(1608104634922017703L, key);
                                            int sizeValue;
                                            try {
                                                sizeValue = (Integer) sizeMethod.invoke(limitValue, sizeArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            bitLength = sizeValue;
                                            break unpack;
                                        }
                                    default:
                                        strings[count++] = decoded;
                                        if ((offset += chunkLength) < packedLength) {
                                            chunkLength = packed.charAt(offset);
                                            continue unpack;
                                        }
                                        packed = "";
                                        packedLength = ""
                                                .length();
                                        chunkLength = '\u001c';
                                        offset = -1;
                                        break;
                                }
                                salt = 109;
                                offset++;
                                chunk = packed.substring(offset, offset + chunkLength);
                                stage = 0;
                                break;
                            }
                            ready = 0;
                            continue;
                        }
                        int saltValue = currentSalt;
                        char[] target = buffer;
                        int targetIndex = index;
                        while (true) {
                            char c = target[targetIndex];
                            int mask;
                            switch (index % 7) {
                                case 0:
                                    mask = 63;
                                    break;
                                case 1:
                                    mask = 74;
                                    break;
                                case 2:
                                    mask = 63;
                                    break;
                                case 3:
                                    mask = 105;
                                    break;
                                case 4:
                                    mask = 76;
                                    break;
                                case 5:
                                    mask = 110;
                                    break;
                                default:
                                    mask = 77;
                                    break;
                            }
                            target[targetIndex] = (char) (c ^ (saltValue ^ mask));
                            index++;
                            if (currentSalt != 0) {
                                ready = 1;
                                break;
                            }
                            saltValue = currentSalt;
                            target = buffer;
                            targetIndex = currentSalt;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
}
