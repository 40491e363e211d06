package com.intellij.ide.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.Nullable;

import com.intellij.account.report.item.Failure;
import com.jetbrains.codeWithMe.model.MethodBridge;

class ReflectivePropertyBridge implements JsonVisitor {
    final CallTarget[] val$properties;
    final CallTarget val$productCode;
    private final Object[] values;
    private int depth;
    private int level;
    private boolean matched;
    private static final String[] encoded;
    private static final String[] cache;

    ReflectivePropertyBridge(long method, CallTarget[] collection, CallTarget optimizable) {
        try {
            val$properties = collection;
            val$productCode = optimizable;
            values = new Object[((CallTarget[]) MethodBridge.field(-2092627157616578581L, method).get(this)).length];
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    Object result(long method) {
        try {
            String marker = Environment.marker();
            int count = MethodBridge.field(-6327559547613749529L, method).getBoolean(this) ? 1 : 0;
            if (method > 0L && marker != null) {
                if (count == 0) {
                    return null;
                }
                count = ((Object[]) MethodBridge.field(-6327662526723193893L, method).get(this)).length;
            }
            if (count == 1) {
                return ((Object[]) MethodBridge.field(-6327662526723193893L, method).get(this))[0];
            }
            return (Object[]) MethodBridge.field(-6327662526723193893L, method).get(this);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean visitProperty(String str, int method, String ext, int file, short path) {
        try {
            // the three numeric parts form the key that resolves fields and methods
            long key = (long) method << 32 | (long) file << 48 >>> 32 | (long) path << 48 >>> 48;
            String marker = Environment.marker();
            int state = MethodBridge.field(5601965959339726764L, key).getInt(this);
            if (marker == null) {
                return (state & 1) != 0;
            }
            if (state != 1 || str == null) {
                return true;
            }
            if (MethodBridge.field(5602029690116938617L, key).getInt(this) != 2) {
                return true;
            }
            if (str.equals(decode(-1560126210 - -(char) -262, 1559995140 + (char) -2183, (int) key))) {
                Object productCode = MethodBridge.field(5602069421123189779L, key).get(this);
                Object[] arguments = MethodBridge.arguments(ext);
                Method matches = MethodBridge.method(5374984178478997871L, key);
                boolean productMatches;
                try {
                    productMatches = ((Boolean) matches.invoke(productCode, arguments)).booleanValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (productMatches) {
                    MethodBridge.field(5602398139446672247L, key).setBoolean(this, true);
                }
            }
            for (int index = 0; index < ((CallTarget[]) MethodBridge.field(5602289976379441313L, key).get(this)).length; index++) {
                Object[] properties = (CallTarget[]) MethodBridge.field(5602289976379441313L, key).get(this);
                if (file < 0) {
                    properties[index] = marker;
                    continue;
                }
                CallTarget property = (CallTarget) properties[index];
                Object[] arguments = MethodBridge.arguments(str);
                Method matches = MethodBridge.method(5374984178478997871L, key);
                boolean propertyMatches;
                try {
                    propertyMatches = ((Boolean) matches.invoke(property, arguments)).booleanValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (propertyMatches) {
                    ((Object[]) MethodBridge.field(5602452664882554443L, key).get(this))[index] = ext;
                }
            }
            return true;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean enter(long method, String s) {
        try {
            String marker = Environment.marker();
            boolean equals = decode(1882689480 + (char) -9703, -1882689480 + -(char) -30956, (int) method).equals(s);
            if (marker == null) {
                return equals;
            }
            if (!equals) {
                return false;
            }
            int count = MethodBridge.field(9198064817590330804L, method).getInt(this) + 1;
            MethodBridge.field(9198064817590330804L, method).setInt(this, count);
            return true;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean exit(long method, String s) {
        try {
            String marker = Environment.marker();
            boolean equals = decode(-413919060 - -(char) -13155, -413919060 - -(char) -23950, (int) method).equals(s);
            if (marker == null) {
                return equals;
            }
            if (!equals) {
                return true;
            }
            int count = MethodBridge.field(-932997397962692321L, method).getInt(this) - 1;
            MethodBridge.field(-932997397962692321L, method).setInt(this, count);
            return true;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean enterNested(long method, String s) {
        try {
            String marker = Environment.marker();
            if (method >= 0L && marker != null) {
                int count = MethodBridge.field(2356815741540562546L, method).getInt(this) + 1;
                MethodBridge.field(2356815741540562546L, method).setInt(this, count);
                if (s != null) {
                    return false;
                }
            }
            int current = MethodBridge.field(2356879455395789479L, method).getInt(this);
            if (marker == null) {
                return current <= 1;
            }
            if (current > 1) {
                return false;
            }
            return MethodBridge.field(2356815741540562546L, method).getInt(this) <= 2;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean release(@Nullable int id, int mask, short seed, @Nullable String name) {
        try {
            long classRef = (long) id << 32 | (long) mask << 48 >>> 32 | (long) seed << 48 >>> 48;
            String marker = Environment.marker();
            try {
                if (name == null) {
                    int state = MethodBridge.field(-698827970382664609L, classRef).getInt(this);
                    if (marker == null) {
                        return (state & 1) != 0;
                    }
                    if (state == 1 && MethodBridge.field(-698896150930841462L, classRef).getInt(this) == 2) {
                        if (MethodBridge.field(-698943491476389756L, classRef).getBoolean(this)) {
                            return false;
                        }
                        for (int index = 0; index < ((Object[]) MethodBridge.field(-699037668016759368L, classRef).get(this)).length; index++) {
                            ((Object[]) MethodBridge.field(-699037668016759368L, classRef).get(this))[index] = null;
                        }
                    }
                }
                return true;
            } finally {
                int count = MethodBridge.field(-698896150930841462L, classRef).getInt(this) - 1;
                MethodBridge.field(-698896150930841462L, classRef).setInt(this, count);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static Failure passThrough(Failure failure) {
        return failure;
    }

    // decodes the string at the derived index once and caches it
    private static String decode(int id, int seed, int key) {
        int index = (id ^ key ^ 4683) & '\uffff';
        if (cache[index] == null) {
            char[] chars = encoded[index].toCharArray();
            int shift = switch (chars[0] & 255) {
                case 0 -> 59;
                case 1 -> 230;
                case 2 -> 159;
                case 3 -> 161;
                case 4 -> 41;
                case 5 -> 52;
                case 6 -> 233;
                case 7 -> 106;
                case 8 -> 61;
                case 9 -> 212;
                case 10 -> 251;
                case 11 -> 10;
                case 12 -> 172;
                case 13 -> 38;
                case 14 -> 43;
                case 15 -> 2;
                case 16 -> 1;
                case 17 -> 196;
                case 18 -> 170;
                case 19 -> 13;
                case 20 -> 36;
                case 21 -> 29;
                case 22 -> 190;
                case 23 -> 171;
                case 24 -> 87;
                case 25 -> 85;
                case 26 -> 14;
                case 27 -> 189;
                case 28 -> 205;
                case 29 -> 27;
                case 30 -> 191;
                case 31 -> 239;
                case 32 -> 37;
                case 33 -> 164;
                case 34 -> 179;
                case 35 -> 120;
                case 36 -> 184;
                case 37 -> 121;
                case 38 -> 227;
                case 39 -> 151;
                case 40 -> 219;
                case 41 -> 153;
                case 42 -> 112;
                case 43 -> 143;
                case 44 -> 69;
                case 45 -> 249;
                case 46 -> 246;
                case 47 -> 111;
                case 48 -> 197;
                case 49 -> 156;
                case 50 -> 175;
                case 51 -> 248;
                case 52 -> 224;
                case 53 -> 103;
                case 54 -> 40;
                case 55 -> 243;
                case 56 -> 68;
                case 57 -> 204;
                case 58 -> 21;
                case 59 -> 53;
                case 60 -> 127;
                case 61 -> 20;
                case 62 -> 94;
                case 63 -> 30;
                case 64 -> 208;
                case 65 -> 158;
                case 66 -> 229;
                case 67 -> 185;
                case 68 -> 232;
                case 69 -> 105;
                case 70 -> 201;
                case 71 -> 168;
                case 72 -> 192;
                case 73 -> 26;
                case 74 -> 28;
                case 75 -> 33;
                case 76 -> 92;
                case 77 -> 242;
                case 78 -> 167;
                case 79 -> 235;
                case 80 -> 165;
                case 81 -> 147;
                case 82 -> 9;
                case 83 -> 54;
                case 84 -> 250;
                case 85 -> 124;
                case 86 -> 4;
                case 87 -> 217;
                case 88 -> 128;
                case 89 -> 176;
                case 90 -> 55;
                case 91 -> 154;
                case 92 -> 194;
                case 93 -> 214;
                case 94 -> 240;
                case 95 -> 203;
                case 96 -> 18;
                case 97 -> 72;
                case 98 -> 209;
                case 99 -> 166;
                case 100 -> 109;
                case 101 -> 42;
                case 102 -> 114;
                case 103 -> 89;
                case 104 -> 221;
                case 105 -> 145;
                case 106 -> 226;
                case 107 -> 91;
                case 108 -> 152;
                case 109 -> 183;
                case 110 -> 76;
                case 111 -> 62;
                case 112 -> 39;
                case 113 -> 7;
                case 114 -> 12;
                case 115 -> 142;
                case 116 -> 117;
                case 117 -> 113;
                case 118 -> 247;
                case 119 -> 50;
                case 120 -> 46;
                case 121 -> 162;
                case 122 -> 48;
                case 123 -> 63;
                case 124 -> 95;
                case 125 -> 93;
                case 126 -> 253;
                case 127 -> 101;
                case 128 -> 16;
                case 129 -> 180;
                case 130 -> 22;
                case 131 -> 173;
                case 132 -> 57;
                case 133 -> 220;
                case 134 -> 195;
                case 135 -> 210;
                case 136 -> 223;
                case 137 -> 132;
                case 138 -> 182;
                case 139 -> 131;
                case 140 -> 99;
                case 141 -> 139;
                case 142 -> 228;
                case 143 -> 144;
                case 144 -> 65;
                case 145 -> 81;
                case 146 -> 134;
                case 147 -> 110;
                case 148 -> 231;
                case 149 -> 146;
                case 150 -> 199;
                case 151 -> 149;
                case 152 -> 252;
                case 153 -> 119;
                case 154 -> 137;
                case 155 -> 133;
                case 156 -> 77;
                case 157 -> 126;
                case 158 -> 123;
                case 159 -> 49;
                case 160 -> 56;
                case 161 -> 140;
                case 162 -> 245;
                case 163 -> 125;
                case 164 -> 86;
                case 165 -> 207;
                case 166 -> 155;
                case 167 -> 58;
                case 168 -> 104;
                case 169 -> 90;
                case 170 -> 0;
                case 171 -> 78;
                case 172 -> 102;
                case 173 -> 25;
                case 174 -> 122;
                case 175 -> 17;
                case 176 -> 98;
                case 177 -> 24;
                case 178 -> 135;
                case 179 -> 64;
                case 180 -> 47;
                case 181 -> 222;
                case 182 -> 187;
                case 183 -> 79;
                case 184 -> 96;
                case 185 -> 202;
                case 186 -> 71;
                case 187 -> 136;
                case 188 -> 32;
                case 189 -> 70;
                case 190 -> 11;
                case 191 -> 186;
                case 192 -> 67;
                case 193 -> 148;
                case 194 -> 66;
                case 195 -> 241;
                case 196 -> 15;
                case 197 -> 188;
                case 198 -> 178;
                case 199 -> 237;
                case 200 -> 34;
                case 201 -> 80;
                case 202 -> 74;
                case 203 -> 254;
                case 204 -> 160;
                case 205 -> 100;
                case 206 -> 236;
                case 207 -> 200;
                case 208 -> 83;
                case 209 -> 238;
                case 210 -> 73;
                case 211 -> 5;
                case 212 -> 84;
                case 213 -> 141;
                case 214 -> 31;
                case 215 -> 213;
                case 216 -> 150;
                case 217 -> 3;
                case 218 -> 116;
                case 219 -> 75;
                case 220 -> 115;
                case 221 -> 130;
                case 222 -> 44;
                case 223 -> 82;
                case 224 -> 216;
                case 225 -> 255;
                case 226 -> 51;
                case 227 -> 225;
                case 228 -> 193;
                case 229 -> 88;
                case 230 -> 107;
                case 231 -> 215;
                case 232 -> 23;
                case 233 -> 6;
                case 234 -> 138;
                case 235 -> 60;
                case 236 -> 157;
                case 237 -> 8;
                case 238 -> 97;
                case 239 -> 35;
                case 240 -> 45;
                case 241 -> 206;
                case 242 -> 181;
                case 243 -> 198;
                case 244 -> 108;
                case 245 -> 234;
                case 246 -> 218;
                case 247 -> 129;
                case 248 -> 174;
                case 249 -> 118;
                case 250 -> 163;
                case 251 -> 19;
                case 252 -> 177;
                case 253 -> 211;
                case 254 -> 244;
                default -> 169;
            };
            int mixed = seed ^ key;
            int low = (mixed & 255) - shift;
            if (low < 0) {
                low += 256;
            }
            int high = ((mixed & '\uffff') >>> 8) - shift;
            if (high < 0) {
                high += 256;
            }
            // even positions use the low byte state, odd positions the high byte state
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[position]) & 255;
                } else {
                    chars[position] = (char) (chars[position] ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[position]) & 255;
                }
            }
            cache[index] = new String(chars).intern();
        }
        return cache[index];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        String[] decoded = new String[3];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char segmentLength = '\u0004';
        int offset = -1;
        // each segment is preceded by its length and XOR-masked by position
        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (packedLength == 0) break;
            offset++;
            char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0 -> mask = 18;
                    case 1 -> mask = 19;
                    case 2 -> mask = 99;
                    case 3 -> mask = 2;
                    case 4 -> mask = 90;
                    case 5 -> mask = 105;
                    default -> mask = 51;
                }
                chars[index] = (char) (chars[index] ^ (126 ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += segmentLength) < packedLength) {
                segmentLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        encoded = decoded;
        cache = new String[3];
    }
}
