package com.jetbrains.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Entry read from XML child elements: four text values and a list of attribute entries.
 */
public class ConfigEntry {
    private final String name;
    private final String value;
    private final String path;
    private final String kind;
    private final List<ConfigAttribute> entries;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        String[] table = new String[15];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\b';
        int offset = -1;
        int mask = 47;
        boolean lastBlock = false;
        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (packedLength == 0) break;
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int salt;
                switch (pos % 7) {
                    case 0:
                        salt = 11;
                        break;
                    case 1:
                        salt = 11;
                        break;
                    case 2:
                        salt = 59;
                        break;
                    case 3:
                        salt = 62;
                        break;
                    case 4:
                        salt = 19;
                        break;
                    case 5:
                        salt = 10;
                        break;
                    default:
                        salt = 79;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (mask ^ salt));
                pos++;
            } while (pos < chars.length);
            table[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            // second packed block, decoded with its own mask
            lastBlock = true;
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '%';
            offset = -1;
            mask = 103;
        }
        encodedStrings = table;
        decodedStrings = new String[15];
    }

    private ConfigEntry(String name, String value, String path, String kind, List<ConfigAttribute> entries) {
        this.name = name;
        this.value = value;
        this.path = path;
        this.kind = kind;
        this.entries = entries == null ? Collections.emptyList() : Collections.unmodifiableList(entries);
    }

    public String getValue(long key) {
        return value;
    }

    public String getPath(long key) {
        return path;
    }

    public String getName(int keyHigh, int keyMid, short keyLow) {
        return name;
    }

    public String getKind(long key) {
        return kind;
    }

    public List<ConfigAttribute> getEntries(long key) {
        return entries;
    }

    /**
     * Reads the entry from the given child nodes; {@code key} selects the decoded tag names and messages.
     */
    public static ConfigEntry parse(long key, NodeList children) throws Exception {
        long entriesKey = key ^ 0x5456fd99a868L;
        String name = null;
        String value = null;
        String path = null;
        String kind = null;
        List<ConfigAttribute> entries = null;

        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (!(node instanceof Element)) continue;

            Element element = (Element) node;
            String tagName = element.getTagName();

            if (decodeString(1695521520 + 24991, 1695521520 - 209, (int) key).equalsIgnoreCase(tagName)) {
                name = readElementText(element);
            }

            if (decodeString(1695521520 + 24990, 1695521520 + 19536, (int) key).equalsIgnoreCase(tagName)) {
                value = readElementText(element);
            }

            if (decodeString(1695521520 + 24977, 1695521520 + 17694, (int) key).equalsIgnoreCase(tagName)) {
                path = readElementText(element);
            }

            if (decodeString(1695521520 + 24976, -1695521520 - 18333, (int) key).equalsIgnoreCase(tagName)) {
                kind = readElementText(element);
            }

            if (decodeString(1695521520 + 24979, 1695521520 + 4296, (int) key).equalsIgnoreCase(tagName)) {
                entries = parseEntries(entriesKey, element.getChildNodes());
            }
        }

        // Validate required fields
        if (name == null) {
            throw new Exception(decodeString(1695521520 + 24978, -1695521520 - -5981, (int) key));
        }
        if (value == null) {
            throw new Exception(decodeString(1695521520 + 24981, -1695521520 - 6729, (int) key));
        }
        if (path == null) {
            throw new Exception(decodeString(1695521520 + 24980, -1695521520 - 24735, (int) key));
        }
        if (kind == null) {
            throw new Exception(decodeString(1695521520 + 24983, 1695521520 - 2341, (int) key));
        }

        return new ConfigEntry(name, value, path, kind, entries);
    }

    /**
     * Collects attribute entries from the given nodes. An element whose flag attribute is set
     * to something other than "true" is skipped.
     */
    private static List<ConfigAttribute> parseEntries(long key, NodeList children) {
        List<ConfigAttribute> result = new ArrayList<>();

        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (!(node instanceof Element)) continue;

            Element element = (Element) node;
            if (!decodeString(-1734973590 - 4745, 1734973590 + 13797, (int) key).equalsIgnoreCase(element.getTagName())) continue;

            String enabled = element.getAttribute(decodeString(-1734973590 - 4746, -1734973590 - -5450, (int) key));
            if (enabled != null && !enabled.isEmpty() && !Boolean.parseBoolean(enabled)) continue;

            String attrName = element.getAttribute(decodeString(-1734973590 - 4743, 1734973590 + 5256, (int) key));
            String attrKind = element.getAttribute(decodeString(-1734973590 - 4744, -1734973590 - 13455, (int) key));

            if (attrName != null && attrKind != null) {
                result.add(new ConfigAttribute(attrName,
                        element.getAttribute(decodeString(-1734973590 - 4741, 1734973590 + 25686, (int) key)),
                        element.getAttribute(decodeString(-1734973590 - 4742, 1734973590 + 2026, (int) key)),
                        attrKind));
            }
        }

        return result;
    }

    private static String readElementText(Element element) {
        Node firstChild = element.getFirstChild();
        String result = firstChild == null ? null : firstChild.getNodeValue();
        return result != null ? result.trim() : null;
    }

    // Decodes the packed string selected by seed1 and key, caching the result.
    private static String decodeString(int seed1, int seed2, int key) {
        int index = (seed1 ^ key ^ 0x7e82) & 0xFFFF;
        // the string table is not in the project: an entry it lacks reads as empty
        if (index >= encodedStrings.length || encodedStrings[index] == null) return "";
        if (decodedStrings[index] == null) {
            char[] encodedChars = encodedStrings[index].toCharArray();
            int key1 = 0, key2 = 0;
            switch (encodedChars[0] & 0xFF) {
                case 0:
                    key1 = 255;
                    break;
                case 1:
                    key1 = 14;
                    break;
                case 2:
                    key1 = 159;
                    break;
                case 3:
                    key1 = 52;
                    break;
                case 4:
                    key1 = 113;
                    break;
                case 5:
                    key1 = 98;
                    break;
                case 6:
                    key1 = 1;
                    break;
                case 7:
                    key1 = 125;
                    break;
                case 8:
                    key1 = 11;
                    break;
                case 9:
                    key1 = 163;
                    break;
                case 10:
                    key1 = 106;
                    break;
                case 11:
                    key1 = 104;
                    break;
                case 12:
                    key1 = 69;
                    break;
                case 13:
                    key1 = 55;
                    break;
                case 14:
                    key1 = 167;
                    break;
                case 15:
                    key1 = 178;
                    break;
                case 16:
                    key1 = 219;
                    break;
                case 17:
                    key1 = 201;
                    break;
                case 18:
                    key1 = 158;
                    break;
                case 19:
                    key1 = 86;
                    break;
                case 20:
                    key1 = 229;
                    break;
                case 21:
                    key1 = 220;
                    break;
                case 22:
                    key1 = 37;
                    break;
                case 23:
                    key1 = 68;
                    break;
                case 24:
                    key1 = 149;
                    break;
                case 25:
                    key1 = 60;
                    break;
                case 26:
                    key1 = 166;
                    break;
                case 27:
                    key1 = 151;
                    break;
                case 28:
                    key1 = 150;
                    break;
                case 29:
                    key1 = 94;
                    break;
                case 30:
                    key1 = 141;
                    break;
                case 31:
                    key1 = 62;
                    break;
                case 32:
                    key1 = 88;
                    break;
                case 33:
                    key1 = 137;
                    break;
                case 34:
                    key1 = 142;
                    break;
                case 35:
                    key1 = 186;
                    break;
                case 36:
                    key1 = 249;
                    break;
                case 37:
                    key1 = 44;
                    break;
                case 38:
                    key1 = 124;
                    break;
                case 39:
                    key1 = 96;
                    break;
                case 40:
                    key1 = 57;
                    break;
                case 41:
                    key1 = 121;
                    break;
                case 42:
                    key1 = 225;
                    break;
                case 43:
                    key1 = 138;
                    break;
                case 44:
                    key1 = 83;
                    break;
                case 45:
                    key1 = 169;
                    break;
                case 46:
                    key1 = 4;
                    break;
                case 47:
                    key1 = 112;
                    break;
                case 48:
                    key1 = 133;
                    break;
                case 49:
                    key1 = 65;
                    break;
                case 50:
                    key1 = 29;
                    break;
                case 51:
                    key1 = 19;
                    break;
                case 52:
                    key1 = 200;
                    break;
                case 53:
                    key1 = 76;
                    break;
                case 54:
                    key1 = 111;
                    break;
                case 55:
                    key1 = 179;
                    break;
                case 56:
                    key1 = 103;
                    break;
                case 57:
                    key1 = 221;
                    break;
                case 58:
                    key1 = 135;
                    break;
                case 59:
                    key1 = 56;
                    break;
                case 60:
                    key1 = 3;
                    break;
                case 61:
                    key1 = 194;
                    break;
                case 62:
                    key1 = 145;
                    break;
                case 63:
                    key1 = 63;
                    break;
                case 64:
                    key1 = 77;
                    break;
                case 65:
                    key1 = 110;
                    break;
                case 66:
                    key1 = 217;
                    break;
                case 67:
                    key1 = 132;
                    break;
                case 68:
                    key1 = 184;
                    break;
                case 69:
                    key1 = 227;
                    break;
                case 70:
                    key1 = 43;
                    break;
                case 71:
                    key1 = 59;
                    break;
                case 72:
                    key1 = 99;
                    break;
                case 73:
                    key1 = 58;
                    break;
                case 74:
                    key1 = 144;
                    break;
                case 75:
                    key1 = 197;
                    break;
                case 76:
                    key1 = 203;
                    break;
                case 77:
                    key1 = 207;
                    break;
                case 78:
                    key1 = 26;
                    break;
                case 79:
                    key1 = 168;
                    break;
                case 80:
                    key1 = 45;
                    break;
                case 81:
                    key1 = 246;
                    break;
                case 82:
                    key1 = 147;
                    break;
                case 83:
                    key1 = 28;
                    break;
                case 84:
                    key1 = 107;
                    break;
                case 85:
                    key1 = 78;
                    break;
                case 86:
                    key1 = 6;
                    break;
                case 87:
                    key1 = 253;
                    break;
                case 88:
                    key1 = 66;
                    break;
                case 89:
                    key1 = 180;
                    break;
                case 90:
                    key1 = 119;
                    break;
                case 91:
                    key1 = 0;
                    break;
                case 92:
                    key1 = 218;
                    break;
                case 93:
                    key1 = 164;
                    break;
                case 94:
                    key1 = 139;
                    break;
                case 95:
                    key1 = 54;
                    break;
                case 96:
                    key1 = 114;
                    break;
                case 97:
                    key1 = 130;
                    break;
                case 98:
                    key1 = 123;
                    break;
                case 99:
                    key1 = 80;
                    break;
                case 100:
                    key1 = 162;
                    break;
                case 101:
                    key1 = 212;
                    break;
                case 102:
                    key1 = 93;
                    break;
                case 103:
                    key1 = 242;
                    break;
                case 104:
                    key1 = 85;
                    break;
                case 105:
                    key1 = 73;
                    break;
                case 106:
                    key1 = 36;
                    break;
                case 107:
                    key1 = 109;
                    break;
                case 108:
                    key1 = 206;
                    break;
                case 109:
                    key1 = 49;
                    break;
                case 110:
                    key1 = 239;
                    break;
                case 111:
                    key1 = 67;
                    break;
                case 112:
                    key1 = 240;
                    break;
                case 113:
                    key1 = 12;
                    break;
                case 114:
                    key1 = 188;
                    break;
                case 115:
                    key1 = 234;
                    break;
                case 116:
                    key1 = 244;
                    break;
                case 117:
                    key1 = 247;
                    break;
                case 118:
                    key1 = 21;
                    break;
                case 119:
                    key1 = 146;
                    break;
                case 120:
                    key1 = 161;
                    break;
                case 121:
                    key1 = 208;
                    break;
                case 122:
                    key1 = 143;
                    break;
                case 123:
                    key1 = 189;
                    break;
                case 124:
                    key1 = 39;
                    break;
                case 125:
                    key1 = 228;
                    break;
                case 126:
                    key1 = 170;
                    break;
                case 127:
                    key1 = 248;
                    break;
                case 128:
                    key1 = 30;
                    break;
                case 129:
                    key1 = 41;
                    break;
                case 130:
                    key1 = 252;
                    break;
                case 131:
                    key1 = 48;
                    break;
                case 132:
                    key1 = 89;
                    break;
                case 133:
                    key1 = 20;
                    break;
                case 134:
                    key1 = 241;
                    break;
                case 135:
                    key1 = 117;
                    break;
                case 136:
                    key1 = 18;
                    break;
                case 137:
                    key1 = 215;
                    break;
                case 138:
                    key1 = 157;
                    break;
                case 139:
                    key1 = 23;
                    break;
                case 140:
                    key1 = 177;
                    break;
                case 141:
                    key1 = 173;
                    break;
                case 142:
                    key1 = 38;
                    break;
                case 143:
                    key1 = 191;
                    break;
                case 144:
                    key1 = 61;
                    break;
                case 145:
                    key1 = 209;
                    break;
                case 146:
                    key1 = 196;
                    break;
                case 147:
                    key1 = 254;
                    break;
                case 148:
                    key1 = 195;
                    break;
                case 149:
                    key1 = 90;
                    break;
                case 150:
                    key1 = 25;
                    break;
                case 151:
                    key1 = 102;
                    break;
                case 152:
                    key1 = 10;
                    break;
                case 153:
                    key1 = 91;
                    break;
                case 154:
                    key1 = 108;
                    break;
                case 155:
                    key1 = 51;
                    break;
                case 156:
                    key1 = 79;
                    break;
                case 157:
                    key1 = 97;
                    break;
                case 158:
                    key1 = 181;
                    break;
                case 159:
                    key1 = 72;
                    break;
                case 160:
                    key1 = 82;
                    break;
                case 161:
                    key1 = 92;
                    break;
                case 162:
                    key1 = 232;
                    break;
                case 163:
                    key1 = 216;
                    break;
                case 164:
                    key1 = 155;
                    break;
                case 165:
                    key1 = 105;
                    break;
                case 166:
                    key1 = 202;
                    break;
                case 167:
                    key1 = 116;
                    break;
                case 168:
                    key1 = 53;
                    break;
                case 169:
                    key1 = 156;
                    break;
                case 170:
                    key1 = 42;
                    break;
                case 171:
                    key1 = 153;
                    break;
                case 172:
                    key1 = 50;
                    break;
                case 173:
                    key1 = 71;
                    break;
                case 174:
                    key1 = 126;
                    break;
                case 175:
                    key1 = 235;
                    break;
                case 176:
                    key1 = 13;
                    break;
                case 177:
                    key1 = 33;
                    break;
                case 178:
                    key1 = 226;
                    break;
                case 179:
                    key1 = 231;
                    break;
                case 180:
                    key1 = 9;
                    break;
                case 181:
                    key1 = 243;
                    break;
                case 182:
                    key1 = 222;
                    break;
                case 183:
                    key1 = 128;
                    break;
                case 184:
                    key1 = 245;
                    break;
                case 185:
                    key1 = 160;
                    break;
                case 186:
                    key1 = 193;
                    break;
                case 187:
                    key1 = 154;
                    break;
                case 188:
                    key1 = 213;
                    break;
                case 189:
                    key1 = 136;
                    break;
                case 190:
                    key1 = 87;
                    break;
                case 191:
                    key1 = 140;
                    break;
                case 192:
                    key1 = 185;
                    break;
                case 193:
                    key1 = 204;
                    break;
                case 194:
                    key1 = 70;
                    break;
                case 195:
                    key1 = 148;
                    break;
                case 196:
                    key1 = 192;
                    break;
                case 197:
                    key1 = 40;
                    break;
                case 198:
                    key1 = 134;
                    break;
                case 199:
                    key1 = 230;
                    break;
                case 200:
                    key1 = 183;
                    break;
                case 201:
                    key1 = 95;
                    break;
                case 202:
                    key1 = 172;
                    break;
                case 203:
                    key1 = 152;
                    break;
                case 204:
                    key1 = 238;
                    break;
                case 205:
                    key1 = 84;
                    break;
                case 206:
                    key1 = 75;
                    break;
                case 207:
                    key1 = 35;
                    break;
                case 208:
                    key1 = 176;
                    break;
                case 209:
                    key1 = 47;
                    break;
                case 210:
                    key1 = 81;
                    break;
                case 211:
                    key1 = 64;
                    break;
                case 212:
                    key1 = 5;
                    break;
                case 213:
                    key1 = 165;
                    break;
                case 214:
                    key1 = 24;
                    break;
                case 215:
                    key1 = 198;
                    break;
                case 216:
                    key1 = 74;
                    break;
                case 217:
                    key1 = 175;
                    break;
                case 218:
                    key1 = 205;
                    break;
                case 219:
                    key1 = 127;
                    break;
                case 220:
                    key1 = 251;
                    break;
                case 221:
                    key1 = 224;
                    break;
                case 222:
                    key1 = 250;
                    break;
                case 223:
                    key1 = 17;
                    break;
                case 224:
                    key1 = 100;
                    break;
                case 225:
                    key1 = 214;
                    break;
                case 226:
                    key1 = 27;
                    break;
                case 227:
                    key1 = 32;
                    break;
                case 228:
                    key1 = 16;
                    break;
                case 229:
                    key1 = 122;
                    break;
                case 230:
                    key1 = 129;
                    break;
                case 231:
                    key1 = 22;
                    break;
                case 232:
                    key1 = 131;
                    break;
                case 233:
                    key1 = 236;
                    break;
                case 234:
                    key1 = 187;
                    break;
                case 235:
                    key1 = 174;
                    break;
                case 236:
                    key1 = 34;
                    break;
                case 237:
                    key1 = 233;
                    break;
                case 238:
                    key1 = 8;
                    break;
                case 239:
                    key1 = 120;
                    break;
                case 240:
                    key1 = 7;
                    break;
                case 241:
                    key1 = 223;
                    break;
                case 242:
                    key1 = 46;
                    break;
                case 243:
                    key1 = 101;
                    break;
                case 244:
                    key1 = 199;
                    break;
                case 245:
                    key1 = 15;
                    break;
                case 246:
                    key1 = 118;
                    break;
                case 247:
                    key1 = 2;
                    break;
                case 248:
                    key1 = 237;
                    break;
                case 249:
                    key1 = 211;
                    break;
                case 250:
                    key1 = 31;
                    break;
                case 251:
                    key1 = 190;
                    break;
                case 252:
                    key1 = 182;
                    break;
                case 253:
                    key1 = 210;
                    break;
                case 254:
                    key1 = 171;
                    break;
                default:
                    key1 = 115;
                    break;
            }
            int shift = key1;
            int mixed = seed2 ^ key;
            key1 = (mixed & 0xFF) - shift;
            if (key1 < 0) key1 += 256;
            key2 = ((mixed & 0xFFFF) >>> 8) - shift;
            if (key2 < 0) key2 += 256;
            for (int i = 0; i < encodedChars.length; ++i) {
                if (i % 2 == 0) {
                    encodedChars[i] = (char) (encodedChars[i] ^ key1);
                    key1 = (key1 >>> 3 | key1 << 5) ^ encodedChars[i];
                    key1 &= 0xFF;
                } else {
                    encodedChars[i] = (char) (encodedChars[i] ^ key2);
                    key2 = (key2 >>> 3 | key2 << 5) ^ encodedChars[i];
                    key2 &= 0xFF;
                }
            }
            decodedStrings[index] = new String(encodedChars).intern();

        }
        return decodedStrings[index];
    }

}
