package com.jetbrains.support;

import com.jetbrains.bundled.crypto.core.signature.algorithms.digests.PrimaryDigest;
import com.jetbrains.bundled.crypto.core.signature.algorithms.digests.QuaternaryDigest;
import com.jetbrains.bundled.crypto.core.signature.algorithms.digests.QuinaryDigest;
import com.jetbrains.bundled.crypto.core.signature.algorithms.digests.SecondaryDigest;
import com.jetbrains.bundled.crypto.core.signature.algorithms.digests.TertiaryDigest;
import com.jetbrains.codeWithMe.crypto.channel.ConnectionInfo;
import com.jetbrains.bundled.crypto.core.signature.algorithms.params.Operand;
import com.jetbrains.bundled.crypto.core.signature.algorithms.signers.ReportItem;
import com.jetbrains.bundled.crypto.core.signature.encoding.Encodable;
import com.jetbrains.bundled.crypto.core.signature.encoding.Identifier;
import com.jetbrains.bundled.crypto.core.signature.encoding.structures.AlgorithmDescriptor;
import com.jetbrains.bundled.crypto.core.signature.encoding.structures.DigestDescriptor;
import com.jetbrains.codeWithMe.model.ReflectionIndex;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

abstract public class SessionFactory {

    private static volatile String lastKey = null;

    public static void setBootstrapKey(String key, long l) {
        try {
            ReflectionIndex.field(3601492310060797126L, l).set(null, key);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    SessionFactory() {}

    abstract public Binding resolve(String method, long l, String key) throws CodecException;

    private static byte[] decodeHex(String s, long l) throws CodecException {
        try {
            long digitKey = l ^ 0x237abc7db6e2L;

            byte[] hx = new byte[s.length() / 2];
            int pos = 0;

            for (int index = 0; index < hx.length; index++) {

                int high = (Integer) invoke(ReflectionIndex.method(-5131296208238407402L, l), null, s.charAt(pos++), digitKey);

                int low = (Integer) invoke(ReflectionIndex.method(-5131296208238407402L, l), null, s.charAt(pos++), digitKey);

                hx[index] = (byte) ((high << 4) + low);
            }

            return hx;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static int hexDigitValue(char c, long l) throws CodecException {
        if (48 <= c && c <= 57) return c - 48;

        if (65 <= c && c <= 70) return c - 65 + 10;

        if (97 <= c && c <= 102) return c - 97 + 10;

        throw new CodecException(decodeString(-1501537920 - 10148, 1501537920 + 2567, (int) l));
    }

    public static boolean verifyDigest(long b, Binding binding, Operand tls12, byte[] gost, byte[] final_) {
        long resetKey = b ^ 0x38d3e6c2dc25L;
        int resetHigh = (int) (resetKey >>> 32);
        int resetMiddle = (int) (resetKey << 32 >>> 48);
        int resetLow = (int) (resetKey << 48 >>> 48);
        long updateKey = b ^ 0x1936ba90f5d8L;
        long verifierKey = b ^ 0x7b3a48a8dc67L;
        long initKey = b ^ 0x7bfe90d7c207L;
        long finishKey = b ^ 0x74d63a7608c1L;
        long processKey = b ^ 0x674ffcc4c3bdL;
        int processHigh = (int) (processKey >>> 32);
        int processMiddle = (int) (processKey << 32 >>> 48);
        int processLow = (int) (processKey << 48 >>> 48);
        long algorithmKey = b ^ 0x35f770bcee78L;
        long descriptorKey = b ^ 0x53ec23a73f4aL;
        long encodeKey = b ^ 0x2207c6070139L;
        long compareKey = b ^ 0x508dca3dee94L;
        int compareHigh = (int) (compareKey >>> 32);
        int compareMiddle = (int) (compareKey << 32 >>> 48);
        int compareLow = (int) (compareKey << 48 >>> 48);

        try {

            Object digest = ReflectionIndex.field(7833560256526775329L, b).get(binding);

            invoke(ReflectionIndex.method(7933596064606665673L, b), digest, resetHigh, resetMiddle, (short) resetLow);

            invoke(ReflectionIndex.method(7933702433308242046L, b), digest, updateKey, gost, 0, gost.length);

            ReportItem verifier = new ReportItem(new ConnectionInfo(), verifierKey);

            invoke(ReflectionIndex.method(7933737185031633848L, b), verifier, false, initKey, tls12);

            int return_ = (Integer) invoke(ReflectionIndex.method(7933808961186057878L, b), digest);

            byte[] ret = new byte[return_];

            invoke(ReflectionIndex.method(7933931270767598558L, b), digest, ret, finishKey, 0);

            byte[] intermediate;
            byte[] mine;

            try {
                intermediate = (byte[]) invoke(ReflectionIndex.method(7933956909923478389L, b), verifier, processHigh, final_, 0, processMiddle, (short) processLow, final_.length);

                DigestDescriptor its = new DigestDescriptor(new AlgorithmDescriptor(algorithmKey,
                        (Identifier) ReflectionIndex.field(7832674462348055024L, b).get(binding),
                        (Encodable) ReflectionIndex.field(7934043410650454868L, b).get(null)), descriptorKey, ret);

                String cmd = decodeString(-2070512790 - 10632, 2070512790 + 3405, (int) b);

                mine = (byte[]) invoke(ReflectionIndex.method(7934080012662678236L, b), its, cmd, encodeKey);
            } catch (Exception e) {
                return false;
            }

            if (intermediate.length == mine.length)
                return (Boolean) invoke(ReflectionIndex.method(7934188406428541604L, b), null, compareHigh, compareMiddle, intermediate, mine, (short) compareLow);

            if (intermediate.length == mine.length - 2) {
                // The expected encoding is two bytes longer: shrink its length bytes and skip the two extra bytes
                mine[1] -= 2;
                mine[3] -= 2;
                int sigOffset = 4 + mine[3];
                int expectedOffset = sigOffset + 2;
                int nonEqual = 0;

                for (int i = 0; i < mine.length - expectedOffset; i++)
                    nonEqual |= intermediate[sigOffset + i] ^ mine[expectedOffset + i];

                for (int i = 0; i < sigOffset; i++)
                    nonEqual |= intermediate[i] ^ mine[i];

                return nonEqual == 0;
            }

            return false;

        } catch (Throwable e) {
            return false;
        }
    }

    public static Binding createHandler(long b, String lang) {
        try {
            if (decodeString(-1237956150 - 31993, 1237956150 + 22693, (int) b).equals(lang))
                return new Binding<>(new PrimaryDigest(), (Identifier) ReflectionIndex.field(-926419329493865846L, b).get(null));
            if (decodeString(-1237956150 - 31994, -1237956150 - 31953, (int) b).equals(lang))
                return new Binding<>(new SecondaryDigest(), (Identifier) ReflectionIndex.field(-926211083365254814L, b).get(null));
            if (decodeString(-1237956150 - 31987, 1237956150 + 27722, (int) b).equals(lang))
                return new Binding<>(new TertiaryDigest(), (Identifier) ReflectionIndex.field(-926288503234652321L, b).get(null));
            if (decodeString(-1237956150 - 31988, -1237956150 + -(char) -26596, (int) b).equals(lang))
                return new Binding<>(new QuaternaryDigest(), (Identifier) ReflectionIndex.field(-926091753810945767L, b).get(null));
            if (decodeString(-1237956150 - 31989, -1237956150 - 30780, (int) b).equals(lang))
                return new Binding<>(new QuinaryDigest(), (Identifier) ReflectionIndex.field(-926185432635185519L, b).get(null));
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Calls a reflected method and passes on whatever the target threw
    private static Object invoke(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw rethrow(e);
        }
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final String[] strings;

    public static SessionFactory primaryInstance;
    public static SessionFactory secondaryInstance;
    public static SessionFactory tertiaryInstance;
    public static SessionFactory quaternaryInstance;
    public static SessionFactory quinaryInstance;

    // Decrypts one of the class's encrypted strings on first use and caches it
    private static String decodeString(int pass, int key, int index) {

        int keyB = key ^ index;
        index = ((pass ^ index ^ 0x3c0f) & 0xffff);
        // the string table is not in the project: an entry it lacks reads as empty
        if (index >= strings.length || strings[index] == null) return "";

        if (null == internedCache[index]) {
            char[] chars = strings[index].toCharArray();
            int keyA;

            switch (chars[0] & 0xFF) {
                case 0x00:
                    keyA = 0xa3;
                    break;
                case 0x01:
                    keyA = 0xd8;
                    break;
                case 0x02:
                    keyA = 0x3f;
                    break;
                case 0x03:
                    keyA = 0xff;
                    break;
                case 0x04:
                    keyA = 0x0b;
                    break;
                case 0x05:
                    keyA = 0x52;
                    break;
                case 0x06:
                    keyA = 0xe4;
                    break;
                case 0x07:
                    keyA = 0xb6;
                    break;
                case 0x08:
                    keyA = 0x3d;
                    break;
                case 0x09:
                    keyA = 0xee;
                    break;
                case 0x0a:
                    keyA = 0x2e;
                    break;
                case 0x0b:
                    keyA = 0xd9;
                    break;
                case 0x0c:
                    keyA = 0xfa;
                    break;
                case 0x0d:
                    keyA = 0xdc;
                    break;
                case 0x0e:
                    keyA = 0xd2;
                    break;
                case 0x0f:
                    keyA = 0x53;
                    break;
                case 0x10:
                    keyA = 0x44;
                    break;
                case 0x11:
                    keyA = 0x5d;
                    break;
                case 0x12:
                    keyA = 0x15;
                    break;
                case 0x13:
                    keyA = 0x4b;
                    break;
                case 0x14:
                    keyA = 0x93;
                    break;
                case 0x15:
                    keyA = 0x21;
                    break;
                case 0x16:
                    keyA = 0xaa;
                    break;
                case 0x17:
                    keyA = 0xf9;
                    break;
                case 0x18:
                    keyA = 0x64;
                    break;
                case 0x19:
                    keyA = 0x9e;
                    break;
                case 0x1a:
                    keyA = 0x96;
                    break;
                case 0x1b:
                    keyA = 0xad;
                    break;
                case 0x1c:
                    keyA = 0x79;
                    break;
                case 0x1d:
                    keyA = 0xc5;
                    break;
                case 0x1e:
                    keyA = 0x07;
                    break;
                case 0x1f:
                    keyA = 0x8b;
                    break;
                case 0x20:
                    keyA = 0x12;
                    break;
                case 0x21:
                    keyA = 0x42;
                    break;
                case 0x22:
                    keyA = 0x9c;
                    break;
                case 0x23:
                    keyA = 0x8f;
                    break;
                case 0x24:
                    keyA = 0x7b;
                    break;
                case 0x25:
                    keyA = 0xe3;
                    break;
                case 0x26:
                    keyA = 0x3a;
                    break;
                case 0x27:
                    keyA = 0xb2;
                    break;
                case 0x28:
                    keyA = 0x05;
                    break;
                case 0x29:
                    keyA = 0x37;
                    break;
                case 0x2a:
                    keyA = 0xac;
                    break;
                case 0x2b:
                    keyA = 0xf3;
                    break;
                case 0x2c:
                    keyA = 0x6b;
                    break;
                case 0x2d:
                    keyA = 0xda;
                    break;
                case 0x2e:
                    keyA = 0xe2;
                    break;
                case 0x2f:
                    keyA = 0x36;
                    break;
                case 0x30:
                    keyA = 0x7a;
                    break;
                case 0x31:
                    keyA = 0x10;
                    break;
                case 0x32:
                    keyA = 0x2c;
                    break;
                case 0x33:
                    keyA = 0x4f;
                    break;
                case 0x34:
                    keyA = 0x2b;
                    break;
                case 0x35:
                    keyA = 0x7f;
                    break;
                case 0x36:
                    keyA = 0x69;
                    break;
                case 0x37:
                    keyA = 0x35;
                    break;
                case 0x38:
                    keyA = 0x34;
                    break;
                case 0x39:
                    keyA = 0x3e;
                    break;
                case 0x3a:
                    keyA = 0x00;
                    break;
                case 0x3b:
                    keyA = 0xaf;
                    break;
                case 0x3c:
                    keyA = 0xfe;
                    break;
                case 0x3d:
                    keyA = 0x24;
                    break;
                case 0x3e:
                    keyA = 0x91;
                    break;
                case 0x3f:
                    keyA = 0x9f;
                    break;
                case 0x40:
                    keyA = 0xce;
                    break;
                case 0x41:
                    keyA = 0xa7;
                    break;
                case 0x42:
                    keyA = 0x67;
                    break;
                case 0x43:
                    keyA = 0x83;
                    break;
                case 0x44:
                    keyA = 0xab;
                    break;
                case 0x45:
                    keyA = 0x31;
                    break;
                case 0x46:
                    keyA = 0x2a;
                    break;
                case 0x47:
                    keyA = 0xb8;
                    break;
                case 0x48:
                    keyA = 0x78;
                    break;
                case 0x49:
                    keyA = 0x63;
                    break;
                case 0x4a:
                    keyA = 0xe8;
                    break;
                case 0x4b:
                    keyA = 0xe1;
                    break;
                case 0x4c:
                    keyA = 0xed;
                    break;
                case 0x4d:
                    keyA = 0xc6;
                    break;
                case 0x4e:
                    keyA = 0x60;
                    break;
                case 0x4f:
                    keyA = 0x99;
                    break;
                case 0x50:
                    keyA = 0x3b;
                    break;
                case 0x51:
                    keyA = 0x50;
                    break;
                case 0x52:
                    keyA = 0xbf;
                    break;
                case 0x53:
                    keyA = 0xb1;
                    break;
                case 0x54:
                    keyA = 0x73;
                    break;
                case 0x55:
                    keyA = 0x92;
                    break;
                case 0x56:
                    keyA = 0xe6;
                    break;
                case 0x57:
                    keyA = 0x75;
                    break;
                case 0x58:
                    keyA = 0xcf;
                    break;
                case 0x59:
                    keyA = 0xa1;
                    break;
                case 0x5a:
                    keyA = 0xde;
                    break;
                case 0x5b:
                    keyA = 0xcb;
                    break;
                case 0x5c:
                    keyA = 0xb0;
                    break;
                case 0x5d:
                    keyA = 0xec;
                    break;
                case 0x5e:
                    keyA = 0x4e;
                    break;
                case 0x5f:
                    keyA = 0x0a;
                    break;
                case 0x60:
                    keyA = 0xd5;
                    break;
                case 0x61:
                    keyA = 0xc4;
                    break;
                case 0x62:
                    keyA = 0xeb;
                    break;
                case 0x63:
                    keyA = 0x59;
                    break;
                case 0x64:
                    keyA = 0x87;
                    break;
                case 0x65:
                    keyA = 0x06;
                    break;
                case 0x66:
                    keyA = 0x04;
                    break;
                case 0x67:
                    keyA = 0x25;
                    break;
                case 0x68:
                    keyA = 0x90;
                    break;
                case 0x69:
                    keyA = 0xd3;
                    break;
                case 0x6a:
                    keyA = 0x28;
                    break;
                case 0x6b:
                    keyA = 0xc9;
                    break;
                case 0x6c:
                    keyA = 0x08;
                    break;
                case 0x6d:
                    keyA = 0x5e;
                    break;
                case 0x6e:
                    keyA = 0x1f;
                    break;
                case 0x6f:
                    keyA = 0x40;
                    break;
                case 0x70:
                    keyA = 0xdd;
                    break;
                case 0x71:
                    keyA = 0x66;
                    break;
                case 0x72:
                    keyA = 0x55;
                    break;
                case 0x73:
                    keyA = 0x5c;
                    break;
                case 0x74:
                    keyA = 0x0d;
                    break;
                case 0x75:
                    keyA = 0x9d;
                    break;
                case 0x76:
                    keyA = 0xf0;
                    break;
                case 0x77:
                    keyA = 0x11;
                    break;
                case 0x78:
                    keyA = 0x86;
                    break;
                case 0x79:
                    keyA = 0x62;
                    break;
                case 0x7a:
                    keyA = 0x2d;
                    break;
                case 0x7b:
                    keyA = 0xa6;
                    break;
                case 0x7c:
                    keyA = 0xc3;
                    break;
                case 0x7d:
                    keyA = 0xa9;
                    break;
                case 0x7e:
                    keyA = 0xf2;
                    break;
                case 0x7f:
                    keyA = 0x2f;
                    break;
                case 0x80:
                    keyA = 0x23;
                    break;
                case 0x81:
                    keyA = 0x1e;
                    break;
                case 0x82:
                    keyA = 0xfc;
                    break;
                case 0x83:
                    keyA = 0xdb;
                    break;
                case 0x84:
                    keyA = 0x6f;
                    break;
                case 0x85:
                    keyA = 0x77;
                    break;
                case 0x86:
                    keyA = 0x57;
                    break;
                case 0x87:
                    keyA = 0xb9;
                    break;
                case 0x88:
                    keyA = 0xcd;
                    break;
                case 0x89:
                    keyA = 0xb5;
                    break;
                case 0x8a:
                    keyA = 0xd1;
                    break;
                case 0x8b:
                    keyA = 0x38;
                    break;
                case 0x8c:
                    keyA = 0x47;
                    break;
                case 0x8d:
                    keyA = 0x41;
                    break;
                case 0x8e:
                    keyA = 0x6d;
                    break;
                case 0x8f:
                    keyA = 0x8e;
                    break;
                case 0x90:
                    keyA = 0x97;
                    break;
                case 0x91:
                    keyA = 0x33;
                    break;
                case 0x92:
                    keyA = 0x76;
                    break;
                case 0x93:
                    keyA = 0x13;
                    break;
                case 0x94:
                    keyA = 0xea;
                    break;
                case 0x95:
                    keyA = 0xb3;
                    break;
                case 0x96:
                    keyA = 0xcc;
                    break;
                case 0x97:
                    keyA = 0x03;
                    break;
                case 0x98:
                    keyA = 0x54;
                    break;
                case 0x99:
                    keyA = 0x5b;
                    break;
                case 0x9a:
                    keyA = 0xa0;
                    break;
                case 0x9b:
                    keyA = 0x84;
                    break;
                case 0x9c:
                    keyA = 0xba;
                    break;
                case 0x9d:
                    keyA = 0x09;
                    break;
                case 0x9e:
                    keyA = 0x81;
                    break;
                case 0x9f:
                    keyA = 0x68;
                    break;
                case 0xa0:
                    keyA = 0x01;
                    break;
                case 0xa1:
                    keyA = 0x72;
                    break;
                case 0xa2:
                    keyA = 0xd4;
                    break;
                case 0xa3:
                    keyA = 0x6e;
                    break;
                case 0xa4:
                    keyA = 0x7e;
                    break;
                case 0xa5:
                    keyA = 0x32;
                    break;
                case 0xa6:
                    keyA = 0x56;
                    break;
                case 0xa7:
                    keyA = 0xe9;
                    break;
                case 0xa8:
                    keyA = 0x6a;
                    break;
                case 0xa9:
                    keyA = 0x85;
                    break;
                case 0xaa:
                    keyA = 0xa5;
                    break;
                case 0xab:
                    keyA = 0xa2;
                    break;
                case 0xac:
                    keyA = 0x5a;
                    break;
                case 0xad:
                    keyA = 0xbc;
                    break;
                case 0xae:
                    keyA = 0xd0;
                    break;
                case 0xaf:
                    keyA = 0x4d;
                    break;
                case 0xb0:
                    keyA = 0x49;
                    break;
                case 0xb1:
                    keyA = 0xa8;
                    break;
                case 0xb2:
                    keyA = 0xf7;
                    break;
                case 0xb3:
                    keyA = 0xb4;
                    break;
                case 0xb4:
                    keyA = 0xbd;
                    break;
                case 0xb5:
                    keyA = 0x14;
                    break;
                case 0xb6:
                    keyA = 0xdf;
                    break;
                case 0xb7:
                    keyA = 0xfd;
                    break;
                case 0xb8:
                    keyA = 0x1c;
                    break;
                case 0xb9:
                    keyA = 0x30;
                    break;
                case 0xba:
                    keyA = 0x6c;
                    break;
                case 0xbb:
                    keyA = 0xb7;
                    break;
                case 0xbc:
                    keyA = 0xae;
                    break;
                case 0xbd:
                    keyA = 0xfb;
                    break;
                case 0xbe:
                    keyA = 0xf8;
                    break;
                case 0xbf:
                    keyA = 0x7d;
                    break;
                case 0xc0:
                    keyA = 0x9b;
                    break;
                case 0xc1:
                    keyA = 0xca;
                    break;
                case 0xc2:
                    keyA = 0xe0;
                    break;
                case 0xc3:
                    keyA = 0x8c;
                    break;
                case 0xc4:
                    keyA = 0xc2;
                    break;
                case 0xc5:
                    keyA = 0x80;
                    break;
                case 0xc6:
                    keyA = 0x1d;
                    break;
                case 0xc7:
                    keyA = 0x27;
                    break;
                case 0xc8:
                    keyA = 0x0c;
                    break;
                case 0xc9:
                    keyA = 0x7c;
                    break;
                case 0xca:
                    keyA = 0x43;
                    break;
                case 0xcb:
                    keyA = 0x17;
                    break;
                case 0xcc:
                    keyA = 0x4c;
                    break;
                case 0xcd:
                    keyA = 0x29;
                    break;
                case 0xce:
                    keyA = 0x9a;
                    break;
                case 0xcf:
                    keyA = 0x4a;
                    break;
                case 0xd0:
                    keyA = 0x02;
                    break;
                case 0xd1:
                    keyA = 0x48;
                    break;
                case 0xd2:
                    keyA = 0x19;
                    break;
                case 0xd3:
                    keyA = 0x8a;
                    break;
                case 0xd4:
                    keyA = 0x39;
                    break;
                case 0xd5:
                    keyA = 0x88;
                    break;
                case 0xd6:
                    keyA = 0x0e;
                    break;
                case 0xd7:
                    keyA = 0x0f;
                    break;
                case 0xd8:
                    keyA = 0xc7;
                    break;
                case 0xd9:
                    keyA = 0x94;
                    break;
                case 0xda:
                    keyA = 0xf4;
                    break;
                case 0xdb:
                    keyA = 0x65;
                    break;
                case 0xdc:
                    keyA = 0xd7;
                    break;
                case 0xdd:
                    keyA = 0xf5;
                    break;
                case 0xde:
                    keyA = 0xef;
                    break;
                case 0xdf:
                    keyA = 0x26;
                    break;
                case 0xe0:
                    keyA = 0x16;
                    break;
                case 0xe1:
                    keyA = 0x5f;
                    break;
                case 0xe2:
                    keyA = 0xc1;
                    break;
                case 0xe3:
                    keyA = 0x1b;
                    break;
                case 0xe4:
                    keyA = 0x95;
                    break;
                case 0xe5:
                    keyA = 0x71;
                    break;
                case 0xe6:
                    keyA = 0x70;
                    break;
                case 0xe7:
                    keyA = 0x22;
                    break;
                case 0xe8:
                    keyA = 0x89;
                    break;
                case 0xe9:
                    keyA = 0x1a;
                    break;
                case 0xea:
                    keyA = 0xc8;
                    break;
                case 0xeb:
                    keyA = 0xa4;
                    break;
                case 0xec:
                    keyA = 0xc0;
                    break;
                case 0xed:
                    keyA = 0xbb;
                    break;
                case 0xee:
                    keyA = 0x58;
                    break;
                case 0xef:
                    keyA = 0xf6;
                    break;
                case 0xf0:
                    keyA = 0x46;
                    break;
                case 0xf1:
                    keyA = 0xe7;
                    break;
                case 0xf2:
                    keyA = 0x74;
                    break;
                case 0xf3:
                    keyA = 0xd6;
                    break;
                case 0xf4:
                    keyA = 0x98;
                    break;
                case 0xf5:
                    keyA = 0xe5;
                    break;
                case 0xf6:
                    keyA = 0x61;
                    break;
                case 0xf7:
                    keyA = 0x82;
                    break;
                case 0xf8:
                    keyA = 0x20;
                    break;
                case 0xf9:
                    keyA = 0x3c;
                    break;
                case 0xfa:
                    keyA = 0x51;
                    break;
                case 0xfb:
                    keyA = 0x45;
                    break;
                case 0xfc:
                    keyA = 0x8d;
                    break;
                case 0xfd:
                    keyA = 0x18;
                    break;
                case 0xfe:
                    keyA = 0xbe;
                    break;
                default:
                    keyA = 0xf1;
            }

            int keyBx = (keyB & 0xff) - keyA;
            int keyBy = ((keyB & 0xffff) >>> 8) - keyA;

            if (keyBx < 0) {
                keyBx += 0x100;
            }

            if (keyBy < 0) {
                keyBy += 0x100;
            }

            int n = 0;

            while (n < chars.length) {
                int parity = n % 2;
                char ch = chars[n];

                if (0 == parity) {
                    chars[n] = (char) (ch ^ keyBx);
                    keyBx = (((keyBx << 5) | (keyBx >>> 3)) ^ chars[n]) & 0xff;

                } else {
                    chars[n] = (char) (ch ^ keyBy);
                    keyBy = (((keyBy << 5) | (keyBy >>> 3)) ^ chars[n]) & 0xff;
                }

                n++;
            }

            internedCache[index] = new String(chars).intern();
        }

        return internedCache[index];
    }

    private static final String[] internedCache;

    // Decrypts the string table from two length-prefixed blobs, then creates the shared instances
    static {
        try {
            long key = 70646492644816L;
            String[] decoded = new String[7];
            int count = 0;
            String blob = "";
            int blobLength = blob.length();
            char chunkLength = '!';
            int pos = -1;
            int blobKey = 102;
            boolean lastBlob = false;

            while (true) {
                // the packed table is not in the project: unpacking stops on empty data
                if (blobLength == 0) break;
                pos++;
                char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
                int n = 0;
                do {
                    int mask;
                    switch (n % 7) {
                        case 0:
                            mask = 103;
                            break;
                        case 1:
                            mask = 88;
                            break;
                        case 2:
                            mask = 15;
                            break;
                        case 3:
                            mask = 117;
                            break;
                        case 4:
                            mask = 61;
                            break;
                        case 5:
                            mask = 13;
                            break;
                        default:
                            mask = 25;
                            break;
                    }
                    chars[n] = (char) (chars[n] ^ (blobKey ^ mask));
                } while (++n < chars.length);

                decoded[count++] = new String(chars).intern();

                if ((pos += chunkLength) < blobLength) {
                    chunkLength = blob.charAt(pos);
                    continue;
                }

                if (lastBlob)
                    break;

                blob = "";
                blobLength = blob.length();
                chunkLength = '\r';
                pos = -1;
                blobKey = 64;
                lastBlob = true;
            }

            strings = decoded;
            internedCache = new String[7];

            PrimarySessionFactory primary = new PrimarySessionFactory();
            ReflectionIndex.field(5127625559836786090L, key).set(null, primary);
            SecondarySessionFactory secondary = new SecondarySessionFactory();
            ReflectionIndex.field(5093769190347064747L, key).set(null, secondary);
            TertiarySessionFactory tertiary = new TertiarySessionFactory();
            ReflectionIndex.field(4931614070647011456L, key).set(null, tertiary);
            QuaternarySessionFactory quaternary = new QuaternarySessionFactory();
            ReflectionIndex.field(5094594812566822644L, key).set(null, quaternary);
            QuinarySessionFactory quinary = new QuinarySessionFactory();
            ReflectionIndex.field(5055417697633093835L, key).set(null, quinary);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

}
