package com.I.d.b.licensing;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.I.d.b.licensing.Key2;
import com.I.d.b.licensing.LicenseException;
import com.I.d.b.licensing.DataItem;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.Strings;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps a stored item in a file: two marker bytes followed by the text, two bytes per char, low byte first.
 */
public final class DiskEntryStore implements CacheStore {
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;
    private static final Logger log;
    private static final String decodedPrefixes;
    private static final String prefixAsset;
    private static final String prefixEncoded;
    private static final String prefixStub;
    private final Date createdDate;
    private final Date modifiedDate;
    @NotNull
    private final Key2 owner;
    private final String overridePath;
    private final String sourcePath;
    private final String targetPath;

    static {
        long key = 130940683365826L;
        String[] strings = new String[24];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\u0004';
        int position = -1;
        int chunkKey = 25;
        boolean lastBlock = false;
        // The table is packed in two blocks of length-prefixed chunks; every char is masked with the block key.
        while (true) {
            // the packed table is not in the project: unpacking stops on empty data
            if (dataLength == 0) break;
            position++;
            char[] chunk = data.substring(position, position + chunkLength).toCharArray();
            for (int i = 0; i < chunk.length; i++) {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 96;
                        break;
                    case 1:
                        mask = 80;
                        break;
                    case 2:
                        mask = 68;
                        break;
                    case 3:
                        mask = 52;
                        break;
                    case 4:
                        mask = 14;
                        break;
                    case 5:
                        mask = 6;
                        break;
                    default:
                        mask = 54;
                        break;
                }
                chunk[i] = (char) (chunk[i] ^ (chunkKey ^ mask));
            }
            strings[count++] = new String(chunk).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = '\u0012';
            position = -1;
            chunkKey = 38;
            lastBlock = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[24];
        decodedPrefixes = decodeString(-15407790, -15402106, (int) key);
        prefixAsset = decodeString(-15407789, -15407182, (int) key);
        prefixEncoded = decodeString(-15407792, 15410005, (int) key);
        prefixStub = decodeString(-15407791, 15425310, (int) key);
        log = Logger.getInstance(decodeString(-15466260 - -(char) -7075, 15466260 - (char) -26911, (int) key));
    }

    public DiskEntryStore(@NotNull Key2 key, Date date, Date date2, @Nullable String overridePath, @NonNls String sourcePath, @NonNls String targetPath) {
        this.owner = key;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.createdDate = date;
        this.modifiedDate = date2;
        this.overridePath = overridePath;
    }

    private static String normalizeValue(String value) {
        long key = 28396358912644L;
        if (value == null) {
            return null;
        }
        String lowerCase = Strings.toLowerCase(value.strip());
        if (lowerCase.startsWith(decodeString(1964870370 - (char) -30502, -1964870370 - -3309, (int) key)) || lowerCase.startsWith(decodeString(1964870370 - (char) -30503, 1964870370 - 22675, (int) key))) {
            return lowerCase;
        }
        return null;
    }

    @Nullable
    private static CacheEntry parseTokens(String content) {
        long key = 77719796594331L;
        StringTokenizer tokenizer = new StringTokenizer(content, decodeString(1931578590 + 28983, -1931578590 - 25428, (int) key));
        Object[] noArgs = ReflectionHelper.noArgs();
        Method availabilityCheck = ReflectionHelper.findMethod(3955159954029511959L, key);
        boolean hasToken = (Boolean) invoke(availabilityCheck, tokenizer, noArgs);
        if (!hasToken) {
            return null;
        }
        Object[] readArgs = ReflectionHelper.noArgs();
        Method tokenReader = ReflectionHelper.findMethod(3954845107381279791L, key);
        String token = (String) invoke(tokenReader, tokenizer, readArgs);
        if (token == null) {
            return null;
        }
        String prefix = decodeString(1931578590 + 28982, 1931578590 + 14674, (int) key);
        if (token.startsWith(prefix)) {
            return CacheEntry.fromString(token.substring(prefix.length()));
        }
        return null;
    }

    private static void writeChars(OutputStream outputStream, String text) throws IOException {
        for (int i = 0; i < text.length(); i++) {
            char charAt = text.charAt(i);
            byte low = (byte) (charAt & 255);
            byte high = (byte) ((charAt >> 8) & 255);
            outputStream.write(low);
            outputStream.write(high);
        }
    }

    @Nullable
    private DataItem fromPrefixedLine(String line) {
        long key = 51982201592481L;
        if (line.startsWith(decodeString(-212464470 - -(char) -14985, -212464470 - -(char) -13293, (int) key))) {
            return deserialize(line.substring(decodeString(-212464470 - -(char) -14985, -212464470 - -(char) -13293, (int) key).length()), this.createdDate, this.modifiedDate);
        }
        if (line.startsWith(decodeString(-212464470 - -(char) -14986, 212464470 - (char) -28984, (int) key))) {
            return createEntry(line.substring(decodeString(-212464470 - -(char) -14986, 212464470 - (char) -28984, (int) key).length()), this.createdDate, this.modifiedDate);
        }
        return null;
    }

    private LicenseRecord createEntry(String text, Date date, Date date2) {
        long key = 95105125288700L;
        try {
            return new LicenseRecord(text, this.owner.getKeyData(), date, date2);
        } catch (LicenseException e) {
            String details = e.getDetails();
            StringBuilder sb = new StringBuilder(e.getMessage());
            if (details != null) {
                sb.append(decodeString(-1664457930 - 8386, 1664457930 + 13685, (int) key)).append(details);
            }
            log.info(sb.toString());
            return null;
        }
    }

    private CacheEntry2 deserialize(String text, Date date, Date date2) {
        long key = 36728446932155L;
        try {
            Object[] noArgs = ReflectionHelper.noArgs();
            Method decoderGetter = ReflectionHelper.findMethod(6117434031637274292L, key);
            Object decoder = invoke(decoderGetter, null, noArgs);
            Object[] decodeArgs = ReflectionHelper.args(text);
            Method decodeMethod = ReflectionHelper.findMethod(6107802717662907841L, key);
            byte[] decoded = (byte[]) invoke(decodeMethod, decoder, decodeArgs);
            try (DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(decoded))) {
                String primaryValue = dataInputStream.readUTF();
                String secondaryValue = dataInputStream.readUTF();
                String assetValue = dataInputStream.readUTF();
                return PersistentCache.createEntry(secondaryValue, primaryValue, this.owner, date, date2, new EncodedAsset(assetValue));
            }
        } catch (LicenseException e) {
            String details = e.getDetails();
            StringBuilder sb = new StringBuilder(e.getMessage());
            if (details != null) {
                sb.append(decodeString(2113372680 + 6698, -2113372680 - 14233, (int) key)).append(details);
            }
            log.info(sb.toString());
        } catch (Throwable th) {
            log.info(decodeString(2113372680 + 6697, 2113372680 + 28785, (int) key));
        }
        return null;
    }

    @Override
    public boolean exists2() {
        return new File(this.targetPath).exists();
    }

    @Override
    public boolean delete() {
        return FileUtil.delete(new File(this.targetPath));
    }

    @Override
    public void save(DataItem dataItem) throws EntryReadException {
        long key = 22733785608963L;
        try {
            try (OutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(this.targetPath))) {
                bufferedOutputStream.write(255);
                bufferedOutputStream.write(255);
                if (dataItem instanceof CacheEntry) {
                    String value = ((CacheEntry) dataItem).getValue();
                    writeChars(bufferedOutputStream, decodeString(-523755720 - -(char) -9137, 523755720 - (char) -31039, (int) key) + value);
                } else if (dataItem instanceof CacheEntry2) {
                    writeChars(bufferedOutputStream, decodeString(-523755720 - -(char) -9138, 523755720 - 32096, (int) key));
                    Object[] noArgs = ReflectionHelper.noArgs();
                    Method encoderGetter = ReflectionHelper.findMethod(3701336230145633376L, key);
                    Object encoder = invoke(encoderGetter, null, noArgs);
                    Object[] encodeArgs = ReflectionHelper.args(serialize((CacheEntry2) dataItem));
                    Method encodeMethod = ReflectionHelper.findMethod(3707865934164540572L, key);
                    String encoded = (String) invoke(encodeMethod, encoder, encodeArgs);
                    writeChars(bufferedOutputStream, encoded);
                } else if (dataItem instanceof LicensedItem) {
                    writeChars(bufferedOutputStream, decodeString(-523755720 - -(char) -9139, -523755720 - -(char) -29210, (int) key));
                    writeChars(bufferedOutputStream, dataItem.getContent());
                }
            }
        } catch (Throwable th) {
            log.info(decodeString(-523755720 - -(char) -9140, -523755720 - -32568, (int) key) + th.getMessage());
            throw new EntryWriteException(this, th);
        }
    }

    private static byte[] serialize(CacheEntry2 cacheEntry2) throws IOException {
        long key = 13580048348519L;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream)) {
            dataOutputStream.writeUTF(cacheEntry2.getPrimaryValue());
            String secondaryValue = cacheEntry2.getSecondaryValue();
            dataOutputStream.writeUTF(secondaryValue != null ? secondaryValue : "");
            EncodedAsset asset = cacheEntry2.getAsset();
            Object[] noArgs = ReflectionHelper.noArgs();
            Method assetReader = ReflectionHelper.findMethod(3827951540421886505L, key);
            String assetValue = (String) invoke(assetReader, asset, noArgs);
            dataOutputStream.writeUTF(assetValue != null ? assetValue : "");
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    @Nullable
    public DataItem load() {
        try {
            return fromPrefixedLine(readFileContent());
        } catch (FileNotFoundException e) {
            return null;
        } catch (Throwable th) {
            log.info(th.getMessage());
            return null;
        }
    }

    @Override
    @Nullable
    public CacheEntry readEntry() {
        long key = 52447007336140L;
        try {
            return parseTokens(readFileContent());
        } catch (IOException e) {
            // without a readable file, fall back to the configured value, then the environment, then system properties
            String value = normalizeValue(this.overridePath);
            if (value == null) {
                value = normalizeValue(EnvironmentUtil.getValue(decodeString(-1161673410 - 5872, -1161673410 - -2096, (int) key)));
            }
            if (value == null) {
                value = normalizeValue(System.getProperty(decodeString(-1161673410 - 5871, 1161673410 - 12723, (int) key), null));
            }
            return CacheEntry.fromString(value);
        } catch (Throwable th) {
            return null;
        }
    }

    private String readFileContent() throws IOException {
        try (InputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(this.sourcePath))) {
            // skip the two marker bytes
            bufferedInputStream.read();
            bufferedInputStream.read();
            StringBuilder sb = new StringBuilder();
            while (true) {
                int low = bufferedInputStream.read();
                if (low == -1) {
                    break;
                }
                int high = bufferedInputStream.read();
                if (high == -1) {
                    break;
                }
                sb.append((char) ((high << 8) + low));
            }
            return sb.toString();
        }
    }

    /**
     * Invokes a resolved method and rethrows whatever the invoked method threw.
     */
    private static Object invoke(Method method, Object target, Object[] arguments) {
        try {
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Decodes and caches an entry of the string table.
     */
    private static String decodeString(int id, int seed, int key) {
        int index = (id ^ key ^ 0xffffc884) & 0xffff;
        // the string table is not in the project: an entry it lacks reads as empty
        if (index >= encodedStrings.length || encodedStrings[index] == null) return "";
        if (decodedStrings[index] == null) {
            char[] charArray = encodedStrings[index].toCharArray();
            int offset;
            switch (charArray[0] & 255) {
                case 0:
                    offset = 131;
                    break;
                case 1:
                    offset = 139;
                    break;
                case 2:
                    offset = 56;
                    break;
                case 3:
                    offset = 181;
                    break;
                case 4:
                    offset = 26;
                    break;
                case 5:
                    offset = 30;
                    break;
                case 6:
                    offset = 14;
                    break;
                case 7:
                    offset = 72;
                    break;
                case 8:
                    offset = 190;
                    break;
                case 9:
                    offset = 117;
                    break;
                case 10:
                    offset = 173;
                    break;
                case 11:
                    offset = 142;
                    break;
                case 12:
                    offset = 103;
                    break;
                case 13:
                    offset = 100;
                    break;
                case 14:
                    offset = 254;
                    break;
                case 15:
                    offset = 175;
                    break;
                case 16:
                    offset = 91;
                    break;
                case 17:
                    offset = 149;
                    break;
                case 18:
                    offset = 35;
                    break;
                case 19:
                    offset = 215;
                    break;
                case 20:
                    offset = 164;
                    break;
                case 21:
                    offset = 228;
                    break;
                case 22:
                    offset = 253;
                    break;
                case 23:
                    offset = 19;
                    break;
                case 24:
                    offset = 189;
                    break;
                case 25:
                    offset = 186;
                    break;
                case 26:
                    offset = 196;
                    break;
                case 27:
                    offset = 15;
                    break;
                case 28:
                    offset = 250;
                    break;
                case 29:
                    offset = 212;
                    break;
                case 30:
                    offset = 10;
                    break;
                case 31:
                    offset = 61;
                    break;
                case 32:
                    offset = 238;
                    break;
                case 33:
                    offset = 246;
                    break;
                case 34:
                    offset = 50;
                    break;
                case 35:
                    offset = 39;
                    break;
                case 36:
                    offset = 193;
                    break;
                case 37:
                    offset = 89;
                    break;
                case 38:
                    offset = 135;
                    break;
                case 39:
                    offset = 141;
                    break;
                case 40:
                    offset = 102;
                    break;
                case 41:
                    offset = 213;
                    break;
                case 42:
                    offset = 8;
                    break;
                case 43:
                    offset = 133;
                    break;
                case 44:
                    offset = 248;
                    break;
                case 45:
                    offset = 60;
                    break;
                case 46:
                    offset = 125;
                    break;
                case 47:
                    offset = 31;
                    break;
                case 48:
                    offset = 82;
                    break;
                case 49:
                    offset = 208;
                    break;
                case 50:
                    offset = 69;
                    break;
                case 51:
                    offset = 126;
                    break;
                case 52:
                    offset = 129;
                    break;
                case 53:
                    offset = 121;
                    break;
                case 54:
                    offset = 200;
                    break;
                case 55:
                    offset = 179;
                    break;
                case 56:
                    offset = 244;
                    break;
                case 57:
                    offset = 34;
                    break;
                case 58:
                    offset = 17;
                    break;
                case 59:
                    offset = 160;
                    break;
                case 60:
                    offset = 206;
                    break;
                case 61:
                    offset = 232;
                    break;
                case 62:
                    offset = 24;
                    break;
                case 63:
                    offset = 155;
                    break;
                case 64:
                    offset = 174;
                    break;
                case 65:
                    offset = 216;
                    break;
                case 66:
                    offset = 66;
                    break;
                case 67:
                    offset = 36;
                    break;
                case 68:
                    offset = 220;
                    break;
                case 69:
                    offset = 2;
                    break;
                case 70:
                    offset = 96;
                    break;
                case 71:
                    offset = 242;
                    break;
                case 72:
                    offset = 188;
                    break;
                case 73:
                    offset = 187;
                    break;
                case 74:
                    offset = 146;
                    break;
                case 75:
                    offset = 108;
                    break;
                case 76:
                    offset = 81;
                    break;
                case 77:
                    offset = 210;
                    break;
                case 78:
                    offset = 64;
                    break;
                case 79:
                    offset = 231;
                    break;
                case 80:
                    offset = 153;
                    break;
                case 81:
                    offset = 214;
                    break;
                case 82:
                    offset = 84;
                    break;
                case 83:
                    offset = 112;
                    break;
                case 84:
                    offset = 235;
                    break;
                case 85:
                    offset = 52;
                    break;
                case 86:
                    offset = 144;
                    break;
                case 87:
                    offset = 223;
                    break;
                case 88:
                    offset = 247;
                    break;
                case 89:
                    offset = 207;
                    break;
                case 90:
                    offset = 137;
                    break;
                case 91:
                    offset = 249;
                    break;
                case 92:
                    offset = 85;
                    break;
                case 93:
                    offset = 111;
                    break;
                case 94:
                    offset = 237;
                    break;
                case 95:
                    offset = 203;
                    break;
                case 96:
                    offset = 120;
                    break;
                case 97:
                    offset = 185;
                    break;
                case 98:
                    offset = 46;
                    break;
                case 99:
                    offset = 233;
                    break;
                case 100:
                    offset = 33;
                    break;
                case 101:
                    offset = 1;
                    break;
                case 102:
                    offset = 106;
                    break;
                case 103:
                    offset = 73;
                    break;
                case 104:
                    offset = 230;
                    break;
                case 105:
                    offset = 195;
                    break;
                case 106:
                    offset = 245;
                    break;
                case 107:
                    offset = 251;
                    break;
                case 108:
                    offset = 27;
                    break;
                case 109:
                    offset = 87;
                    break;
                case 110:
                    offset = 105;
                    break;
                case 111:
                    offset = 204;
                    break;
                case 112:
                    offset = 38;
                    break;
                case 113:
                    offset = 63;
                    break;
                case 114:
                    offset = 255;
                    break;
                case 115:
                    offset = 45;
                    break;
                case 116:
                    offset = 167;
                    break;
                case 117:
                    offset = 178;
                    break;
                case 118:
                    offset = 18;
                    break;
                case 119:
                    offset = 150;
                    break;
                case 120:
                    offset = 90;
                    break;
                case 121:
                    offset = 86;
                    break;
                case 122:
                    offset = 57;
                    break;
                case 123:
                    offset = 88;
                    break;
                case 124:
                    offset = 219;
                    break;
                case 125:
                    offset = 122;
                    break;
                case 126:
                    offset = 148;
                    break;
                case 127:
                    offset = 163;
                    break;
                case 128:
                    offset = 180;
                    break;
                case 129:
                    offset = 80;
                    break;
                case 130:
                    offset = 75;
                    break;
                case 131:
                    offset = 21;
                    break;
                case 132:
                    offset = 101;
                    break;
                case 133:
                    offset = 194;
                    break;
                case 134:
                    offset = 138;
                    break;
                case 135:
                    offset = 68;
                    break;
                case 136:
                    offset = 49;
                    break;
                case 137:
                    offset = 166;
                    break;
                case 138:
                    offset = 239;
                    break;
                case 139:
                    offset = 221;
                    break;
                case 140:
                    offset = 151;
                    break;
                case 141:
                    offset = 183;
                    break;
                case 142:
                    offset = 127;
                    break;
                case 143:
                    offset = 78;
                    break;
                case 144:
                    offset = 94;
                    break;
                case 145:
                    offset = 171;
                    break;
                case 146:
                    offset = 225;
                    break;
                case 147:
                    offset = 58;
                    break;
                case 148:
                    offset = 209;
                    break;
                case 149:
                    offset = 134;
                    break;
                case 150:
                    offset = 41;
                    break;
                case 151:
                    offset = 0;
                    break;
                case 152:
                    offset = 9;
                    break;
                case 153:
                    offset = 7;
                    break;
                case 154:
                    offset = 29;
                    break;
                case 155:
                    offset = 252;
                    break;
                case 156:
                    offset = 71;
                    break;
                case 157:
                    offset = 182;
                    break;
                case 158:
                    offset = 227;
                    break;
                case 159:
                    offset = 25;
                    break;
                case 160:
                    offset = 51;
                    break;
                case 161:
                    offset = 197;
                    break;
                case 162:
                    offset = 143;
                    break;
                case 163:
                    offset = 156;
                    break;
                case 164:
                    offset = 165;
                    break;
                case 165:
                    offset = 132;
                    break;
                case 166:
                    offset = 95;
                    break;
                case 167:
                    offset = 154;
                    break;
                case 168:
                    offset = 74;
                    break;
                case 169:
                    offset = 168;
                    break;
                case 170:
                    offset = 83;
                    break;
                case 171:
                    offset = 152;
                    break;
                case 172:
                    offset = 157;
                    break;
                case 173:
                    offset = 198;
                    break;
                case 174:
                    offset = 97;
                    break;
                case 175:
                    offset = 109;
                    break;
                case 176:
                    offset = 28;
                    break;
                case 177:
                    offset = 124;
                    break;
                case 178:
                    offset = 59;
                    break;
                case 179:
                    offset = 42;
                    break;
                case 180:
                    offset = 158;
                    break;
                case 181:
                    offset = 93;
                    break;
                case 182:
                    offset = 76;
                    break;
                case 183:
                    offset = 23;
                    break;
                case 184:
                    offset = 229;
                    break;
                case 185:
                    offset = 184;
                    break;
                case 186:
                    offset = 140;
                    break;
                case 187:
                    offset = 47;
                    break;
                case 188:
                    offset = 104;
                    break;
                case 189:
                    offset = 169;
                    break;
                case 190:
                    offset = 241;
                    break;
                case 191:
                    offset = 119;
                    break;
                case 192:
                    offset = 70;
                    break;
                case 193:
                    offset = 11;
                    break;
                case 194:
                    offset = 77;
                    break;
                case 195:
                    offset = 205;
                    break;
                case 196:
                    offset = 192;
                    break;
                case 197:
                    offset = 199;
                    break;
                case 198:
                    offset = 159;
                    break;
                case 199:
                    offset = 37;
                    break;
                case 200:
                    offset = 62;
                    break;
                case 201:
                    offset = 67;
                    break;
                case 202:
                    offset = 236;
                    break;
                case 203:
                    offset = 147;
                    break;
                case 204:
                    offset = 44;
                    break;
                case 205:
                    offset = 3;
                    break;
                case 206:
                    offset = 16;
                    break;
                case 207:
                    offset = 234;
                    break;
                case 208:
                    offset = 115;
                    break;
                case 209:
                    offset = 170;
                    break;
                case 210:
                    offset = 113;
                    break;
                case 211:
                    offset = 172;
                    break;
                case 212:
                    offset = 123;
                    break;
                case 213:
                    offset = 32;
                    break;
                case 214:
                    offset = 202;
                    break;
                case 215:
                    offset = 114;
                    break;
                case 216:
                    offset = 40;
                    break;
                case 217:
                    offset = 98;
                    break;
                case 218:
                    offset = 107;
                    break;
                case 219:
                    offset = 22;
                    break;
                case 220:
                    offset = 176;
                    break;
                case 221:
                    offset = 128;
                    break;
                case 222:
                    offset = 217;
                    break;
                case 223:
                    offset = 99;
                    break;
                case 224:
                    offset = 191;
                    break;
                case 225:
                    offset = 5;
                    break;
                case 226:
                    offset = 65;
                    break;
                case 227:
                    offset = 226;
                    break;
                case 228:
                    offset = 240;
                    break;
                case 229:
                    offset = 54;
                    break;
                case 230:
                    offset = 43;
                    break;
                case 231:
                    offset = 130;
                    break;
                case 232:
                    offset = 110;
                    break;
                case 233:
                    offset = 6;
                    break;
                case 234:
                    offset = 243;
                    break;
                case 235:
                    offset = 222;
                    break;
                case 236:
                    offset = 12;
                    break;
                case 237:
                    offset = 224;
                    break;
                case 238:
                    offset = 218;
                    break;
                case 239:
                    offset = 145;
                    break;
                case 240:
                    offset = 177;
                    break;
                case 241:
                    offset = 116;
                    break;
                case 242:
                    offset = 201;
                    break;
                case 243:
                    offset = 4;
                    break;
                case 244:
                    offset = 162;
                    break;
                case 245:
                    offset = 48;
                    break;
                case 246:
                    offset = 79;
                    break;
                case 247:
                    offset = 92;
                    break;
                case 248:
                    offset = 118;
                    break;
                case 249:
                    offset = 161;
                    break;
                case 250:
                    offset = 20;
                    break;
                case 251:
                    offset = 211;
                    break;
                case 252:
                    offset = 13;
                    break;
                case 253:
                    offset = 53;
                    break;
                case 254:
                    offset = 55;
                    break;
                default:
                    offset = 136;
                    break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 255) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 65535) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < charArray.length; i++) {
                if (i % 2 == 0) {
                    charArray[i] = (char) (charArray[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 255;
                } else {
                    charArray[i] = (char) (charArray[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 255;
                }
            }
            decodedStrings[index] = new String(charArray).intern();
        }
        return decodedStrings[index];
    }
}
