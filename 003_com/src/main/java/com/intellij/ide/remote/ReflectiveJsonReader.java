package com.intellij.ide.remote;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Streams JSON into a {@link JsonVisitor}; the handlers are reached through methods resolved by key.
 */
final class ReflectiveJsonReader {

    public static Object invokeByReflection(long k, byte[] data, CallTarget target) throws Throwable {
        Object[] args = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(k ^ 0x666be6603ae4L, data, target, null);
        Method m = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(-3316678489704627294L, k);
        try {
            return m.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    public static Object readStringResult(long k, byte[] data, CallTarget target, String extra) throws Throwable {
        long holderKey = k ^ 0x283754f8b1d4L;
        long argKey = k ^ 0x35f31a5d9c98L;
        Object[] args1 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments((int) (argKey >>> 32), data, (int) (argKey << 32 >>> 48), new KeyedString(extra, target, holderKey), (short) (int) (argKey << 48 >>> 48));
        Method m1 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(-1426186122589225742L, k);
        Object keyed;
        try {
            keyed = m1.invoke(null, args1);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        KeyedString ks = (KeyedString) keyed;
        return (String) com.jetbrains.codeWithMe.model.MethodBridge.lookupField(-1426000153232674604L, k).get(ks);
    }

    public static Object invokeChain(byte[] data, int offset, int length, short flags, CallTarget target, CallTarget... rest) throws Throwable {
        long k = ((long) length << 48 >>> 32) | ((long) flags << 48 >>> 48) | ((long) offset << 32);

        long bridgeKey = k ^ 0x31c261fbbc7dL;
        long argKey = k ^ 0x5eb4bde72e21L;
        long callKey = k ^ 0x5311a09cf6a7L;
        Object[] args1 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments((int) (argKey >>> 32), data, (int) (argKey << 32 >>> 48), new ReflectivePropertyBridge(bridgeKey, rest, target), (short) (int) (argKey << 48 >>> 48));
        Method m1 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(6812890708215631435L, k);
        Object reflectivePropertyBridge;
        try {
            reflectivePropertyBridge = m1.invoke(null, args1);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        ReflectivePropertyBridge rpb = (ReflectivePropertyBridge) reflectivePropertyBridge;
        Object[] args = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(callKey);
        Method m = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(6813079952146187071L, k);
        try {
            return m.invoke(rpb, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    public static JsonVisitor parseJson(int length, byte[] data, int offset, JsonVisitor visitor, short flags) throws Throwable {
        long key = ((long) length << 32) | ((long) offset << 48 >>> 32) | ((long) flags << 48 >>> 48);
        long readKey = key ^ 0x3abe27bc0ae4L;

        String watchdog = Environment.marker();
        try {
            JsonFactory factory = new JsonFactory();
            JsonParser parser = factory.createParser(data);
            try {
                if (watchdog != null && parser.nextToken() != null) {
                    Object[] args = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(null, readKey, parser, visitor);
                    Method m = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(8118963786477558099L, key);
                    try {
                        m.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (Throwable e) {
                if (offset > 0 && (watchdog == null || parser != null)) {
                    try {
                        parser.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                }
                throw e;
            }
            if (watchdog == null || parser != null) {
                parser.close();
            }
        } catch (StopParsing stop) {
            // the visitor asked to stop reading
        }
        return visitor;
    }

    private static void readObject(String s, long key, JsonParser parser, JsonVisitor valueListener) throws IOException {
        try {
            long beginKey = key ^ 0x156b8975af9L;
            long fieldsKey = key ^ 0x373f1485193fL;
            long endKey = key ^ 0x139fffe48c01L;
            long errorKey = key ^ 0x4cba4b681d5fL;
            String watchdog = Environment.marker();
            JsonToken token = parser.currentToken();
            if (watchdog != null && token == JsonToken.START_OBJECT) {
                Object[] args1 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(beginKey, s);
                Method m1 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(8812224957307337309L, key);
                boolean continuePolling;
                try {
                    continuePolling = (boolean) m1.invoke(valueListener, args1);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (continuePolling) {
                    parser.nextToken();
                    Object[] args2 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(parser, fieldsKey, valueListener);
                    Method m2 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(8812190951659529323L, key);
                    try {
                        m2.invoke(null, args2);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    parser.skipChildren();
                }
                token = parser.currentToken();
                if (key >= 0) {
                    if (token == JsonToken.END_OBJECT) {
                        Object[] args3 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments((int) (endKey >>> 32), (int) (endKey << 32 >>> 48), (short) (int) (endKey << 48 >>> 48), s);
                        Method m3 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(8812379712519099198L, key);
                        boolean continuePolling1;
                        try {
                            continuePolling1 = (boolean) m3.invoke(valueListener, args3);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (continuePolling1) {
                            parser.nextToken();
                            return;
                        }
                        throw new StopParsing();
                    }
                    Object[] args4 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(token, errorKey);
                    Method m4 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(8812285215592443738L, key);
                    try {
                        m4.invoke(null, args4);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return;
            }

            Object[] args = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(token, errorKey);
            Method m = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(8812285215592443738L, key);
            try {
                m.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw unwrap(e);
        }
    }

    private static void readFieldEntries(JsonParser parser, long key, JsonVisitor valueListener) throws IOException {
        try {
            long valueKey = key ^ 0x52cee954acbcL;
            long errorKey = key ^ 0x7b855fed0460L;
            String watchdog = Environment.marker();
            do {
                JsonToken eventType = parser.currentToken();

                if (eventType == JsonToken.FIELD_NAME) {
                    final String name = parser.getCurrentName();
                    parser.nextToken();
                    Object[] args = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(name, parser, valueKey, valueListener);
                    Method m = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(7166740277245911362L, key);
                    try {
                        m.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (key > 0 && watchdog == null) return;
                    if (key < 0 || watchdog != null) continue;
                }

                if (key < 0 || watchdog == null) {
                    if (eventType == JsonToken.END_OBJECT && watchdog != null) return;
                } else {
                    if (eventType == JsonToken.END_OBJECT) return;
                    if (key <= 0) continue;
                    if (eventType == JsonToken.END_ARRAY) return;
                }

                Object[] args1 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(eventType, errorKey);
                Method m1 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(7166548112684971621L, key);
                try {
                    m1.invoke(null, args1);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

            } while (watchdog != null);

        } catch (Throwable e) {
            throw unwrap(e);
        }
    }

    private static void readScalarValue(String fieldName, JsonParser parser, long key, JsonVisitor valueListener) throws IOException {
        try {
            long scalarKey = key ^ 0x1b9bd2488271L;
            long objectKey = key ^ 0x65f1fdd1b583L;
            long arrayKey = key ^ 0x703e0a741579L;
            String watchdog = Environment.marker();
            JsonToken eventType = parser.currentToken();

            if (watchdog != null && eventType.isScalarValue()) {
                Object[] args1 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(fieldName, (int) (scalarKey >>> 32), parser.getText(), (int) (scalarKey << 32 >>> 48), (short) (int) (scalarKey << 48 >>> 48));
                Method m1 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(-3473543358031802558L, key);
                boolean continuePolling;
                try {
                    continuePolling = (boolean) m1.invoke(valueListener, args1);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (continuePolling) {
                    parser.nextToken();
                    return;
                }
                throw new StopParsing();
            }

            JsonToken expected = JsonToken.START_OBJECT;
            if (key > 0 && watchdog != null) {
                if (eventType == JsonToken.START_OBJECT) {
                    Object[] args2 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(fieldName, objectKey, parser, valueListener);
                    Method m2 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(-3473676348496746956L, key);
                    try {
                        m2.invoke(null, args2);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return;
                }
                expected = JsonToken.START_ARRAY;
            }

            if (eventType == expected) {
                Object[] args3 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(fieldName, arrayKey, parser, valueListener);
                Method m3 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(-3473522911942389469L, key);
                try {
                    m3.invoke(null, args3);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (watchdog != null) return;
            }

            String tokenName = eventType.name();
            Object[] args4 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(decodeString(1900777140 + 20101, 1900777140 + 12537, (int) key) + tokenName);
            Method m4 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(-3473438542855897872L, key);
            try {
                m4.invoke(null, args4);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

        } catch (Throwable e) {
            throw unwrap(e);
        }
    }

    private static void readArrayElements(String fieldName, long key, JsonParser parser, JsonVisitor valueListener) throws IOException {
        try {
            long beginKey = key ^ 0x52ce0b07a510L;
            long elementKey = key ^ 0x703e0a741579L;
            long endKey = key ^ 0x16369c6b29bbL;
            long errorKey = key ^ 0x5975bccdbda5L;
            String watchdog = Environment.marker();
            JsonToken eventType = parser.currentToken();

            if (watchdog != null && eventType == JsonToken.START_ARRAY) {
                Object[] args = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(beginKey, fieldName);
                Method m = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(-2688599344080107334L, key);
                boolean continuePolling;
                try {
                    continuePolling = (boolean) m.invoke(valueListener, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (continuePolling) {
                    parser.nextToken();
                    while (parser.currentToken() != JsonToken.END_ARRAY) {
                        Object[] args2 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(null, parser, elementKey, valueListener);
                        Method m2 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(-2688575588266239865L, key);
                        try {
                            m2.invoke(null, args2);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } else {
                    parser.skipChildren();
                }

                eventType = parser.currentToken();

                if (key >= 0) {
                    if (eventType == JsonToken.END_ARRAY) {
                        Object[] args1 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(endKey, fieldName);
                        Method m1 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(-2688402519002668997L, key);
                        boolean continuePolling1;
                        try {
                            continuePolling1 = (boolean) m1.invoke(valueListener, args1);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (continuePolling1) {
                            parser.nextToken();
                            return;
                        }
                        throw new StopParsing();
                    }
                    Object[] args3 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(eventType, errorKey);
                    Method m3 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(-2688205353699127392L, key);
                    try {
                        m3.invoke(null, args3);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return;
            }

            Object[] args5 = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(eventType, errorKey);
            Method m5 = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(-2688205353699127392L, key);
            try {
                m5.invoke(null, args5);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

        } catch (Throwable e) {
            throw unwrap(e);
        }
    }

    private static void reportTokenType(JsonToken eventType, long key) throws IOException {
        try {
            String tokenName = eventType.name();
            Object[] args = com.jetbrains.codeWithMe.model.MethodBridge.packArguments(decodeString(-940427250 - -15830, 940427250 + 7275, (int) key) + tokenName);
            Method m = com.jetbrains.codeWithMe.model.MethodBridge.lookupMethod(7428677998600377388L, key);
            try {
                m.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw unwrap(e);
        }
    }

    private static void fail(String s) throws IOException {
        throw new JsonException(s);
    }

    private static final String[] stringTable, internCache;

    // fills the encrypted string table
    static {
        String[] s = new String[2];
        int sIndex = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0011';
        int position = -1;
        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (dataLength == 0) break;
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int charsIndex = 0;
            do {
                int mask;
                switch (charsIndex % 7) {
                    case 0 -> mask = 105;
                    case 1 -> mask = 19;
                    case 2 -> mask = 23;
                    case 3 -> mask = 77;
                    case 4 -> mask = 45;
                    case 5 -> mask = 20;
                    default -> mask = 61;
                }
                chars[charsIndex] = (char) (chars[charsIndex] ^ (3 ^ mask));
                charsIndex++;
            } while (charsIndex < chars.length);

            String str1 = new String(chars);
            str1 = str1.intern();
            s[sIndex++] = str1;

            if ((position += chunkLength) >= dataLength) {
                break;
            }
            chunkLength = data.charAt(position);
        }
        stringTable = s;
        internCache = new String[2];
    }

    private static <T extends Throwable> RuntimeException unwrap(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static String decodeString(int seed, int offset, int key) {

        int scrambleKey = (seed ^ key ^ 0x16fb) & 0xFFFF;
        if (internCache[scrambleKey] == null) {
            char[] chars = stringTable[scrambleKey].toCharArray();
            int c1 = 183;
            switch (chars[0] & 0xFF) {
                case 0 -> c1 = 173;
                case 1 -> c1 = 85;
                case 2 -> c1 = 113;
                case 3 -> c1 = 157;
                case 4 -> c1 = 27;
                case 5 -> c1 = 212;
                case 6 -> c1 = 96;
                case 7 -> c1 = 176;
                case 8 -> c1 = 110;
                case 9 -> c1 = 140;
                case 10 -> c1 = 21;
                case 11 -> c1 = 163;
                case 12 -> c1 = 215;
                case 13 -> c1 = 114;
                case 14 -> c1 = 86;
                case 15 -> c1 = 172;
                case 16 -> c1 = 22;
                case 17 -> c1 = 40;
                case 18 -> c1 = 24;
                case 19 -> c1 = 177;
                case 20 -> c1 = 154;
                case 21 -> c1 = 132;
                case 22 -> c1 = 50;
                case 23 -> c1 = 83;
                case 24 -> c1 = 98;
                case 25 -> c1 = 244;
                case 26 -> c1 = 58;
                case 27 -> c1 = 205;
                case 28 -> c1 = 60;
                case 29 -> c1 = 119;
                case 30 -> c1 = 51;
                case 31 -> c1 = 9;
                case 32 -> c1 = 210;
                case 33 -> c1 = 6;
                case 34 -> c1 = 55;
                case 35 -> c1 = 182;
                case 36 -> c1 = 170;
                case 37 -> c1 = 14;
                case 38 -> c1 = 18;
                case 39 -> c1 = 33;
                case 40 -> c1 = 161;
                case 41 -> c1 = 78;
                case 42 -> c1 = 25;
                case 43 -> c1 = 206;
                case 44 -> c1 = 208;
                case 45 -> c1 = 20;
                case 46 -> c1 = 178;
                case 47 -> c1 = 37;
                case 48 -> c1 = 135;
                case 49 -> c1 = 228;
                case 50 -> c1 = 108;
                case 51 -> c1 = 101;
                case 52 -> c1 = 19;
                case 53 -> c1 = 238;
                case 54 -> c1 = 28;
                case 55 -> c1 = 192;
                case 56 -> c1 = 111;
                case 57 -> c1 = 31;
                case 58 -> c1 = 43;
                case 59 -> c1 = 48;
                case 60 -> c1 = 34;
                case 61 -> c1 = 39;
                case 62 -> c1 = 233;
                case 63 -> c1 = 68;
                case 64 -> c1 = 63;
                case 65 -> c1 = 112;
                case 66 -> c1 = 167;
                case 67 -> c1 = 57;
                case 68 -> c1 = 54;
                case 69 -> c1 = 79;
                case 70 -> c1 = 199;
                case 71 -> c1 = 47;
                case 72 -> c1 = 156;
                case 73 -> c1 = 237;
                case 74 -> c1 = 150;
                case 75 -> c1 = 227;
                case 76 -> c1 = 250;
                case 77 -> c1 = 118;
                case 78 -> c1 = 16;
                case 79 -> c1 = 203;
                case 80 -> c1 = 187;
                case 81 -> c1 = 10;
                case 82 -> c1 = 82;
                case 83 -> c1 = 5;
                case 84 -> c1 = 201;
                case 85 -> c1 = 252;
                case 86 -> c1 = 155;
                case 87 -> c1 = 8;
                case 88 -> c1 = 67;
                case 89 -> c1 = 162;
                case 90 -> c1 = 171;
                case 91 -> c1 = 123;
                case 92 -> c1 = 221;
                case 93 -> c1 = 53;
                case 94 -> c1 = 91;
                case 95 -> c1 = 61;
                case 96 -> c1 = 73;
                case 97 -> c1 = 251;
                case 98 -> c1 = 133;
                case 99 -> c1 = 235;
                case 100 -> c1 = 99;
                case 101 -> c1 = 216;
                case 102 -> c1 = 166;
                case 103 -> c1 = 184;
                case 104 -> c1 = 234;
                case 105 -> c1 = 46;
                case 106 -> c1 = 223;
                case 107 -> c1 = 239;
                case 108 -> c1 = 186;
                case 109 -> c1 = 220;
                case 110 -> c1 = 130;
                case 111 -> c1 = 146;
                case 112 -> c1 = 23;
                case 113 -> c1 = 200;
                case 114 -> c1 = 97;
                case 115 -> c1 = 125;
                case 116 -> c1 = 74;
                case 117 -> c1 = 141;
                case 118 -> c1 = 242;
                case 119 -> c1 = 127;
                case 120 -> c1 = 160;
                case 121 -> c1 = 26;
                case 122 -> c1 = 84;
                case 123 -> c1 = 7;
                case 124 -> c1 = 243;
                case 125 -> c1 = 104;
                case 126 -> c1 = 81;
                case 127 -> c1 = 36;
                case 128 -> c1 = 194;
                case 129 -> c1 = 196;
                case 130 -> c1 = 87;
                case 131 -> c1 = 69;
                case 132 -> c1 = 207;
                case 133 -> c1 = 3;
                case 134 -> c1 = 222;
                case 135 -> c1 = 185;
                case 136 -> c1 = 134;
                case 137 -> c1 = 165;
                case 138 -> c1 = 41;
                case 139 -> c1 = 2;
                case 140 -> c1 = 218;
                case 141 -> c1 = 59;
                case 142 -> c1 = 224;
                case 143 -> c1 = 90;
                case 144 -> c1 = 138;
                case 145 -> c1 = 241;
                case 146 -> c1 = 92;
                case 147 -> c1 = 32;
                case 148 -> c1 = 232;
                case 149 -> c1 = 142;
                case 150 -> c1 = 188;
                case 151 -> c1 = 145;
                case 152 -> c1 = 254;
                case 153 -> c1 = 209;
                case 154 -> c1 = 143;
                case 155 -> c1 = 44;
                case 156 -> c1 = 137;
                case 157 -> c1 = 109;
                case 158 -> c1 = 49;
                case 159 -> c1 = 71;
                case 160 -> c1 = 148;
                case 161 -> c1 = 76;
                case 162 -> c1 = 129;
                case 163 -> c1 = 181;
                case 164 -> c1 = 13;
                case 165 -> c1 = 151;
                case 166 -> c1 = 245;
                case 167 -> c1 = 126;
                case 168 -> c1 = 29;
                case 169 -> c1 = 159;
                case 170 -> c1 = 65;
                case 171 -> c1 = 190;
                case 172 -> c1 = 100;
                case 173 -> c1 = 236;
                case 174 -> c1 = 121;
                case 175 -> c1 = 93;
                case 176 -> c1 = 253;
                case 177 -> c1 = 179;
                case 178 -> c1 = 88;
                case 179 -> c1 = 38;
                case 180 -> c1 = 246;
                case 181 -> c1 = 139;
                case 182 -> c1 = 35;
                case 183 -> c1 = 247;
                case 184 -> c1 = 198;
                case 185 -> c1 = 94;
                case 186 -> c1 = 189;
                case 187 -> c1 = 70;
                case 188 -> c1 = 11;
                case 189 -> c1 = 204;
                case 190 -> c1 = 131;
                case 191 -> c1 = 4;
                case 192 -> c1 = 226;
                case 193 -> c1 = 202;
                case 194 -> c1 = 122;
                case 195 -> c1 = 168;
                case 196 -> c1 = 106;
                case 197 -> c1 = 107;
                case 198 -> c1 = 77;
                case 199 -> c1 = 193;
                case 200 -> c1 = 169;
                case 201 -> c1 = 213;
                case 202 -> c1 = 197;
                case 203 -> c1 = 116;
                case 204 -> c1 = 0;
                case 205 -> c1 = 147;
                case 206 -> c1 = 89;
                case 207 -> c1 = 195;
                case 208 -> c1 = 158;
                case 209 -> c1 = 152;
                case 210 -> c1 = 249;
                case 211 -> c1 = 117;
                case 212 -> c1 = 248;
                case 213 -> c1 = 211;
                case 214 -> c1 = 62;
                case 215 -> c1 = 255;
                case 216 -> c1 = 17;
                case 217 -> c1 = 230;
                case 218 -> c1 = 174;
                case 219 -> c1 = 45;
                case 220 -> c1 = 231;
                case 221 -> c1 = 66;
                case 222 -> c1 = 149;
                case 223 -> c1 = 1;
                case 224 -> c1 = 12;
                case 225 -> c1 = 164;
                case 226 -> c1 = 56;
                case 227 -> c1 = 105;
                case 228 -> c1 = 217;
                case 229 -> c1 = 52;
                case 230 -> c1 = 102;
                case 231 -> c1 = 124;
                case 232 -> c1 = 80;
                case 233 -> c1 = 30;
                case 234 -> c1 = 15;
                case 235 -> c1 = 95;
                case 236 -> c1 = 191;
                case 237 -> c1 = 153;
                case 238 -> c1 = 219;
                case 239 -> c1 = 103;
                case 240 -> c1 = 229;
                case 241 -> c1 = 115;
                case 242 -> c1 = 42;
                case 243 -> c1 = 75;
                case 244 -> c1 = 180;
                case 245 -> c1 = 128;
                case 246 -> c1 = 214;
                case 247 -> c1 = 240;
                case 248 -> c1 = 72;
                case 249 -> c1 = 225;
                case 250 -> c1 = 120;
                case 251 -> c1 = 144;
                case 252 -> c1 = 136;
                case 253 -> c1 = 175;
                case 254 -> c1 = 64;
            }
            int shift = c1;
            int mixed = offset ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            internCache[scrambleKey] = new String(chars).intern();
        }
        return internCache[scrambleKey];
    }

}
