package com.jetbrains.codeWithMe.certificate;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.StreamSupport;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A lightly wrapped verified Json content suitable for parsing into the real type.
 */
public class ShareLink {
  private static final String EMPTY = "";
  private static final CertificateValidator keyPrimary;
  private static final CertificateValidator keyFallback;

  private final String link;
  private final Map<String, JsonElement> json;

  public static ShareLink findMatchingLink(String rawLinks, Iterable<String> allSupported) {
    if (rawLinks == null) {
      return null;
    }

    try {
      HashSet<String> supported = new HashSet<>();
      allSupported.forEach(supported::add);
      if (supported.isEmpty()) {
        return null;
      }

      ShareLink shareLink = new ShareLink(rawLinks);
      for (String claim : shareLink.getItems()) {
        if (supported.contains(claim)) {
          return shareLink; // _any_ match is enough
        }
      }
    }
    catch (Exception exception) {
      return null;
    }

    return null;
  }

  public ShareLink(String content) throws Exception {
    this(content, false);
  }

  public ShareLink(String content, boolean strict) throws Exception {
    long seed = 115912191395603L;
    this.link = content;

    String[] parts = content.split(EMPTY);
    if (parts.length != 4) {
      throw new InvalidLinkException(decodeString(386001150 - 2620, -386001150 - -586, (int) seed));
    }

    Json parser = Json.Default;
    JsonElement document = parser.parseToJsonElement(decryptPayload(parts[1], parts[2], parts[3], strict));
    if (!(document instanceof JsonObject)) {
      throw new InvalidLinkException(decodeString(386001150 - 2619, 386001150 - 5408, (int) seed));
    }

    this.json = ((JsonObject)document);

    if (!parts[0].equals(getTitle())) {
      throw new InvalidLinkException(decodeString(386001150 - 2622, -386001150 - 4912, (int) seed));
    }
  }

  public String getLink() {
    return link;
  }

  // top-level claim
  private final static Function<Map<String, JsonElement>, String> idExtractor;
  @Nullable
  public String getTitle() {
    return idExtractor.apply(json);
  }

  // top-level claim
  private final static Function<Map<String, JsonElement>, String> titleExtractor;
  @Nullable
  public String getSubtitle() {
    return titleExtractor.apply(json);
  }

  private final static Function<Map<String, JsonElement>, String> nameExtractor;
  @Nullable
  public String getName() {
    return nameExtractor.apply(json);
  }

  private final static Function<Map<String, JsonElement>, String> typeExtractor;
  @Nullable
  public String getType() {return typeExtractor.apply(json);}

  private final static Function<Map<String, JsonElement>, String> urlExtractor;
  @Nullable
  public String getUrl() {return urlExtractor.apply(json);}

  // key of an entry in the items list
  private final static Function<Map<String, JsonElement>, String> hashExtractor;

  private final static Function<Map<String, JsonElement>, Boolean> enabledExtractor;
  public boolean isEnabled() {
    return Boolean.TRUE.equals(enabledExtractor.apply(json));
  }

  private final static Function<Map<String, JsonElement>, Boolean> activeExtractor;
  public boolean isActive() {
    return Boolean.TRUE.equals(activeExtractor.apply(json));
  }

  private final static Function<Map<String, JsonElement>, String> pathExtractor;

  @Nullable
  public String getPath() {
    return pathExtractor.apply(json);
  }

  private final static Function<Map<String, JsonElement>, String> ownerExtractor;

  @Nullable
  public String getOwner() {return ownerExtractor.apply(json);}

  private final static Function<Map<String, JsonElement>, Integer> countExtractor;
  public int getCount() {
    Integer count = countExtractor.apply(json);
    return count != null ? count : 0;
  }

  private final static Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>> itemsExtractor;

  private final static Function<Map<String, JsonElement>, Boolean> flagExtractor;

  @NotNull
  public Iterable<String> getItems() {
    Iterable<String> codes = StreamSupport.stream(itemsExtractor.apply(json).spliterator(), false).map(hashExtractor).toList();
    return StreamSupport.stream(codes.spliterator(), false).filter(Objects::nonNull).toList();
  }

  private final static Function<Map<String, JsonElement>, LocalDate> startDateExtractor;
  private final static Function<Map<String, JsonElement>, LocalDate> endDateExtractor;

  @Nullable
  public LocalDate getStartDate(String code) {
    return startDateExtractor.apply(findEntry(code));
  }

  @Nullable
  public LocalDate getEndDate(String code) {
    return endDateExtractor.apply(findEntry(code));
  }

  public boolean isFlagSet(String code) {
    return Boolean.TRUE.equals(flagExtractor.apply(findEntry(code)));
  }

  private final static Function<Map<String, JsonElement>, Map<String, JsonElement>> objectExtractor;

  public boolean isExpired(String code) {
    Map<String, JsonElement> entry = findEntry(code);
    // if there is no such code at all
    if (entry.isEmpty()) return true;

    LocalDate endDate = endDateExtractor.apply(entry);
    if (endDate == null) return false;
    LocalDate now = LocalDate.now();

    if (!endDate.isBefore(now)) return false;

    // still valid during a grace period of getCount() days
    return (endDate.plusDays(1 + getCount()).isBefore(now));
  }

  private final static Function<Map<String, JsonElement>, String> labelExtractor;
  private final static Function<Map<String, JsonElement>, String> descriptionExtractor;
  private final static Function<Map<String, JsonElement>, String> textExtractor;

  public int getIntValue(String code) {
    long seed = 14610292985699L;
    try {
      String value = resolveValue(code, decodeString(1185790290 - 25249, -1185790290 - -28924, (int) seed));
      if (value == null) return -1;
      return Integer.parseInt(value);
    }
    catch (NumberFormatException e) {
      return -1;
    }
  }

  public @Nullable Boolean getBooleanValue(String code) {
    String value = labelExtractor.apply(objectExtractor.apply(findEntry(code)));
    if (value == null) return null;
    return Boolean.parseBoolean(value);
  }

  public @Nullable String getStringValue(String code) {
    return descriptionExtractor.apply(objectExtractor.apply(findEntry(code)));
  }

  public @Nullable String resolveValue(String codeSustainEmpty, String value) {
    long seed = 8472390920806L;
    // a well-known key uses its cached extractor, any other key gets a new one
    Function<Map<String, JsonElement>, String> valueExtractor =
      decodeString(1579524570 + (char) -11815, 1579524570 + (char) -27328, (int) seed).equals(value)
      ? textExtractor
      : stringExtractor(value);

    return valueExtractor
      .apply(
        objectExtractor.apply(
          findEntry(codeSustainEmpty)
        )
      );
  }

  private @NotNull Map<String, JsonElement> findEntry(String code) {
    for (Map<String, JsonElement> object : itemsExtractor.apply(json)) {
      if (code.equals(hashExtractor.apply(object))) {
        return object;
      }
    }

    return Collections.emptyMap();
  }

  // verifies the signature of the payload with the certificate and returns the payload as text
  private static String decryptPayload(String version, String header, String signature, boolean strict) throws Exception {
    long seed = 37468618749839L;
    SignatureVerifier verifier = new SignatureVerifier();
    CertificateValidator validator = strict
      ? keyFallback
      : keyPrimary;
    CryptoEngine aead = validator.validate(CertificateParams.base64(signature), Collections.emptySet(), false);
    verifier.initVerify(aead.getCertificate().getPublicKey());

    byte[] headerAsBytes = CertificateParams.base64(version);
    verifier.autogen(headerAsBytes, 0, headerAsBytes.length);

    byte[] bytes = CertificateParams.base64(header);
    if (verifier.getBool(bytes)) {
      return new String(headerAsBytes, StandardCharsets.UTF_8);
    }
    throw new InvalidLinkException(decodeString(675927990 + (char) -26971, 675927990 + (char) -27716, (int) seed));
  }

  private static Function<Map<String, JsonElement>, Integer> intExtractor(String key) {
    return keyExtractor(key
                        , it -> {
        if (!(it instanceof JsonPrimitive)) {
          return null;
        }
        if (((JsonPrimitive)it).isString()) {
          return null;
        }
        try {
          return Integer.parseInt(((JsonPrimitive)it).getContent());
        }
        catch (NumberFormatException e) {
          return null;
        }
      }
    );
  }

  private static Function<Map<String, JsonElement>, String> stringExtractor(String key) {
    return keyExtractor(key
                        , it -> {
        if (!(it instanceof JsonPrimitive)) return null;
        if (!((JsonPrimitive)it).isString()) return null;
        return ((JsonPrimitive)it).getContent();
      }
    );
  }

  private static Function<Map<String, JsonElement>, Boolean> boolExtractor(String key) {
    return keyExtractor(key
                        , it -> {
        if (!(it instanceof JsonPrimitive)) {
          return null;
        }
        if (((JsonPrimitive)it).isString()) {
          return null;
        }
        return Boolean.parseBoolean(((JsonPrimitive)it).getContent());
      }
    );
  }

  private static Function<Map<String, JsonElement>, LocalDate> dateExtractor(String key) {
    return keyExtractor(key
                        , it -> {
        if (!(it instanceof JsonPrimitive)) return null;
        if (!((JsonPrimitive)it).isString()) return null;
        return ShareLink.parseDate(((JsonPrimitive)it).getContent());
      }
    );
  }

  public static @Nullable LocalDate parseDate(@NotNull String it) {
    try {
      return LocalDate.parse(it);
    }
    catch (DateTimeParseException e) {
      return null;
    }
  }

  private static Function<Map<String, JsonElement>, Iterable<Map<String, JsonElement>>> listExtractor(String key) {
    return keyExtractor(key
                        ,
                        it -> {
                          if (!(it instanceof JsonArray)) {
                            return Collections.emptyList();
                          }
                          return ((JsonArray)it).stream().<Map<String, JsonElement>>map(e -> {
                            if (!(e instanceof JsonObject)) {
                              return null;
                            }
                            return ((JsonObject)e);
                          }).filter(Objects::nonNull).toList();
                        }
    );
  }

  private static <T> Function<Map<String, JsonElement>, T> keyExtractor(String key, Function<JsonElement, T> elementExtractor) {
    return d -> elementExtractor.apply(d.get(key));
  }

  private static String decodeString(int slotCode, int keyCode, int seed) {
    int slot = (slotCode ^ seed ^ 0xffff99d1) & 0xffff;
    // The string table is not in the project: an entry it lacks reads as empty.
    if (slot >= decodedStrings.length || decodedStrings[slot] == null) return "";
    if (decodedCache[slot] == null) {
      char[] chars = decodedStrings[slot].toCharArray();
      int base;
      switch (chars[0] & 255) {
        case 0 ->
          base = 54;
        case 1 ->
          base = 131;
        case 2 ->
          base = 154;
        case 3 ->
          base = 167;
        case 4 ->
          base = 229;
        case 5 ->
          base = 84;
        case 6 ->
          base = 240;
        case 7 ->
          base = 178;
        case 8 ->
          base = 149;
        case 9 ->
          base = 73;
        case 10 ->
          base = 77;
        case 11 ->
          base = 3;
        case 12 ->
          base = 80;
        case 13 ->
          base = 61;
        case 14 ->
          base = 35;
        case 15 ->
          base = 121;
        case 16 ->
          base = 47;
        case 17 ->
          base = 152;
        case 18 ->
          base = 50;
        case 19 ->
          base = 110;
        case 20 ->
          base = 194;
        case 21 ->
          base = 109;
        case 22 ->
          base = 20;
        case 23 ->
          base = 92;
        case 24 ->
          base = 45;
        case 25 ->
          base = 100;
        case 26 ->
          base = 12;
        case 27 ->
          base = 213;
        case 28 ->
          base = 173;
        case 29 ->
          base = 48;
        case 30 ->
          base = 205;
        case 31 ->
          base = 248;
        case 32 ->
          base = 184;
        case 33 ->
          base = 44;
        case 34 ->
          base = 215;
        case 35 ->
          base = 96;
        case 36 ->
          base = 175;
        case 37 ->
          base = 116;
        case 38 ->
          base = 69;
        case 39 ->
          base = 33;
        case 40 ->
          base = 135;
        case 41 ->
          base = 123;
        case 42 ->
          base = 46;
        case 43 ->
          base = 65;
        case 44 ->
          base = 28;
        case 45 ->
          base = 1;
        case 46 ->
          base = 79;
        case 47 ->
          base = 82;
        case 48 ->
          base = 163;
        case 49 ->
          base = 57;
        case 50 ->
          base = 15;
        case 51 ->
          base = 98;
        case 52 ->
          base = 224;
        case 53 ->
          base = 132;
        case 54 ->
          base = 245;
        case 55 ->
          base = 55;
        case 56 ->
          base = 113;
        case 57 ->
          base = 216;
        case 58 ->
          base = 210;
        case 59 ->
          base = 228;
        case 60 ->
          base = 157;
        case 61 ->
          base = 145;
        case 62 ->
          base = 103;
        case 63 ->
          base = 197;
        case 64 ->
          base = 36;
        case 65 ->
          base = 180;
        case 66 ->
          base = 67;
        case 67 ->
          base = 195;
        case 68 ->
          base = 71;
        case 69 ->
          base = 177;
        case 70 ->
          base = 8;
        case 71 ->
          base = 164;
        case 72 ->
          base = 118;
        case 73 ->
          base = 158;
        case 74 ->
          base = 242;
        case 75 ->
          base = 112;
        case 76 ->
          base = 127;
        case 77 ->
          base = 129;
        case 78 ->
          base = 115;
        case 79 ->
          base = 34;
        case 80 ->
          base = 43;
        case 81 ->
          base = 51;
        case 82 ->
          base = 244;
        case 83 ->
          base = 119;
        case 84 ->
          base = 182;
        case 85 ->
          base = 102;
        case 86 ->
          base = 5;
        case 87 ->
          base = 93;
        case 88 ->
          base = 188;
        case 89 ->
          base = 133;
        case 90 ->
          base = 66;
        case 91 ->
          base = 174;
        case 92 ->
          base = 219;
        case 93 ->
          base = 49;
        case 94 ->
          base = 97;
        case 95 ->
          base = 68;
        case 96 ->
          base = 75;
        case 97 ->
          base = 105;
        case 98 ->
          base = 56;
        case 99 ->
          base = 165;
        case 100 ->
          base = 107;
        case 101 ->
          base = 168;
        case 102 ->
          base = 161;
        case 103 ->
          base = 166;
        case 104 ->
          base = 99;
        case 105 ->
          base = 94;
        case 106 ->
          base = 191;
        case 107 ->
          base = 87;
        case 108 ->
          base = 237;
        case 109 ->
          base = 223;
        case 110 ->
          base = 42;
        case 111 ->
          base = 172;
        case 112 ->
          base = 212;
        case 113 ->
          base = 111;
        case 114 ->
          base = 187;
        case 115 ->
          base = 6;
        case 116 ->
          base = 10;
        case 117 ->
          base = 64;
        case 118 ->
          base = 225;
        case 119 ->
          base = 11;
        case 120 ->
          base = 72;
        case 121 ->
          base = 134;
        case 122 ->
          base = 186;
        case 123 ->
          base = 70;
        case 124 ->
          base = 41;
        case 125 ->
          base = 151;
        case 126 ->
          base = 146;
        case 127 ->
          base = 201;
        case 128 ->
          base = 38;
        case 129 ->
          base = 192;
        case 130 ->
          base = 59;
        case 131 ->
          base = 40;
        case 132 ->
          base = 142;
        case 133 ->
          base = 236;
        case 134 ->
          base = 58;
        case 135 ->
          base = 251;
        case 136 ->
          base = 21;
        case 137 ->
          base = 32;
        case 138 ->
          base = 185;
        case 139 ->
          base = 16;
        case 140 ->
          base = 63;
        case 141 ->
          base = 162;
        case 142 ->
          base = 39;
        case 143 ->
          base = 176;
        case 144 ->
          base = 169;
        case 145 ->
          base = 14;
        case 146 ->
          base = 18;
        case 147 ->
          base = 2;
        case 148 ->
          base = 120;
        case 149 ->
          base = 144;
        case 150 ->
          base = 254;
        case 151 ->
          base = 137;
        case 152 ->
          base = 221;
        case 153 ->
          base = 250;
        case 154 ->
          base = 148;
        case 155 ->
          base = 209;
        case 156 ->
          base = 125;
        case 157 ->
          base = 60;
        case 158 ->
          base = 222;
        case 159 ->
          base = 230;
        case 160 ->
          base = 183;
        case 161 ->
          base = 136;
        case 162 ->
          base = 140;
        case 163 ->
          base = 37;
        case 164 ->
          base = 62;
        case 165 ->
          base = 249;
        case 166 ->
          base = 101;
        case 167 ->
          base = 0;
        case 168 ->
          base = 179;
        case 169 ->
          base = 26;
        case 170 ->
          base = 83;
        case 171 ->
          base = 246;
        case 172 ->
          base = 190;
        case 173 ->
          base = 9;
        case 174 ->
          base = 108;
        case 175 ->
          base = 86;
        case 176 ->
          base = 217;
        case 177 ->
          base = 126;
        case 178 ->
          base = 150;
        case 179 ->
          base = 139;
        case 180 ->
          base = 7;
        case 181 ->
          base = 89;
        case 182 ->
          base = 76;
        case 183 ->
          base = 104;
        case 184 ->
          base = 234;
        case 185 ->
          base = 143;
        case 186 ->
          base = 53;
        case 187 ->
          base = 17;
        case 188 ->
          base = 232;
        case 189 ->
          base = 204;
        case 190 ->
          base = 189;
        case 191 ->
          base = 227;
        case 192 ->
          base = 171;
        case 193 ->
          base = 231;
        case 194 ->
          base = 155;
        case 195 ->
          base = 252;
        case 196 ->
          base = 203;
        case 197 ->
          base = 27;
        case 198 ->
          base = 106;
        case 199 ->
          base = 141;
        case 200 ->
          base = 153;
        case 201 ->
          base = 130;
        case 202 ->
          base = 241;
        case 203 ->
          base = 13;
        case 204 ->
          base = 117;
        case 205 ->
          base = 199;
        case 206 ->
          base = 52;
        case 207 ->
          base = 22;
        case 208 ->
          base = 30;
        case 209 ->
          base = 247;
        case 210 ->
          base = 200;
        case 211 ->
          base = 4;
        case 212 ->
          base = 196;
        case 213 ->
          base = 138;
        case 214 ->
          base = 208;
        case 215 ->
          base = 202;
        case 216 ->
          base = 233;
        case 217 ->
          base = 147;
        case 218 ->
          base = 74;
        case 219 ->
          base = 122;
        case 220 ->
          base = 81;
        case 221 ->
          base = 85;
        case 222 ->
          base = 218;
        case 223 ->
          base = 24;
        case 224 ->
          base = 29;
        case 225 ->
          base = 23;
        case 226 ->
          base = 159;
        case 227 ->
          base = 214;
        case 228 ->
          base = 25;
        case 229 ->
          base = 78;
        case 230 ->
          base = 239;
        case 231 ->
          base = 91;
        case 232 ->
          base = 220;
        case 233 ->
          base = 88;
        case 234 ->
          base = 211;
        case 235 ->
          base = 198;
        case 236 ->
          base = 156;
        case 237 ->
          base = 255;
        case 238 ->
          base = 253;
        case 239 ->
          base = 128;
        case 240 ->
          base = 31;
        case 241 ->
          base = 243;
        case 242 ->
          base = 19;
        case 243 ->
          base = 114;
        case 244 ->
          base = 235;
        case 245 ->
          base = 90;
        case 246 ->
          base = 170;
        case 247 ->
          base = 124;
        case 248 ->
          base = 207;
        case 249 ->
          base = 226;
        case 250 ->
          base = 193;
        case 251 ->
          base = 238;
        case 252 ->
          base = 160;
        case 253 ->
          base = 181;
        case 254 ->
          base = 95;
        default ->
          base = 206;
      }

      int base_copy = base;
      int key = ((keyCode ^ seed) & 255) - base_copy;
      if (key < 0) {
        key += 256;
      }

      int key2 = ((((keyCode ^ seed) & 65535) >>> 8) - base_copy);
      if (key2 < 0) {
        key2 += 256;
      }

      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] ^= (char)key;
          key = ((key >>> 3) | (key << 5)) & 255;
          key ^= (int)chars[i] & 255;
        }
        else {
          chars[i] ^= (char)key2;
          key2 = ((key2 >>> 3) | (key2 << 5)) & 255;
          key2 ^= (int)chars[i] & 255;
        }
      }

      decodedCache[slot] = (new String(chars)).intern();
    }

    return decodedCache[slot];
  }

  private static final String[] decodedStrings;
  private static final String[] decodedCache;

  static {
    try {
      long seed = 83601815134427L;
      // decrypts the string table read by decodeString: two packed blocks of length-prefixed parts
      String[] strings = new String[24];
      int index = 0;
      String packed = "";
      int length = packed.length();
      char partLength = '\u0015';
      int offset = -1;
      int blockKey = 83;

      while (true) {
        // the packed table is not in the project: unpacking stops on empty data
        if (length == 0) break;
        offset++;
        char[] chars = packed.substring(offset, offset + partLength).toCharArray();
        int i = 0;
        do {
          int mask;
          switch (i % 7) {
            case 0 ->
              mask = 92;
            case 1 ->
              mask = 99;
            case 2 ->
              mask = 2;
            case 3 ->
              mask = 119;
            case 4 ->
              mask = 22;
            case 5 ->
              mask = 6;
            default ->
              mask = 95;
          }
          chars[i] = (char) (chars[i] ^ (blockKey ^ mask));
          i++;
        } while (i < chars.length);

        strings[index++] = new String(chars).intern();

        offset += partLength;
        if (offset < length) {
          partLength = packed.charAt(offset);
          continue;
        }
        if (blockKey == 84) {
          break;
        }

        packed = "";
        length = packed.length();
        partLength = '\u000b';
        offset = -1;
        blockKey = 84;
      }

      decodedStrings = strings;
      decodedCache = new String[24];
      keyPrimary = CertificateParams.getKproductionkey();
      keyFallback = CertificateParams.getKalternativeKey();
      idExtractor = stringExtractor(decodeString(-276688770 - 6002, -276688770 - 22708, (int) seed));
      titleExtractor = stringExtractor(decodeString(-276688770 - 6001, 276688770 + 9514, (int) seed));
      nameExtractor = stringExtractor(decodeString(-276688770 - 6012, -276688770 - 31732, (int) seed));
      typeExtractor = stringExtractor(decodeString(-276688770 - 6011, 276688770 + 15624, (int) seed));
      urlExtractor = stringExtractor(decodeString(-276688770 - 6014, 276688770 + 24759, (int) seed));
      enabledExtractor = boolExtractor(decodeString(-276688770 - 6013, 276688770 + 20185, (int) seed));
      ownerExtractor = stringExtractor(decodeString(-276688770 - 6008, 276688770 + 30409, (int) seed));
      pathExtractor = stringExtractor(decodeString(-276688770 - 6007, 276688770 + 28105, (int) seed));
      countExtractor = intExtractor(decodeString(-276688770 - 6010, 276688770 + 6632, (int) seed));
      activeExtractor = boolExtractor(decodeString(-276688770 - 6009, -276688770 - 5381, (int) seed));
      itemsExtractor = listExtractor(decodeString(-276688770 - 5988, 276688770 + 19922, (int) seed));
      hashExtractor = stringExtractor(decodeString(-276688770 - 5987, 276688770 + 8050, (int) seed));
      startDateExtractor = dateExtractor(decodeString(-276688770 - 5990, 276688770 + (char) -28708, (int) seed));
      endDateExtractor = dateExtractor(decodeString(-276688770 - 5989, 276688770 + 6937, (int) seed));
      flagExtractor = boolExtractor(decodeString(-276688770 - 5984, 276688770 + 32017, (int) seed));
      objectExtractor = keyExtractor(decodeString(-276688770 - 5983, -276688770 - 25332, (int) seed),
        it -> {
          if (it instanceof JsonObject result) {
            return result;
          }
          return Collections.<String, JsonElement> emptyMap();
        });
      labelExtractor = stringExtractor(decodeString(-276688770 - 6000, -276688770 - 21207, (int) seed));
      descriptionExtractor = stringExtractor(decodeString(-276688770 - 5986, 276688770 + 31197, (int) seed));
      textExtractor = stringExtractor(decodeString(-276688770 - 5985, 276688770 + 32145, (int) seed));
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
    throw (T) throwable;
}
}
