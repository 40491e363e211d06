package com.jetbrains.codeWithMe.certificate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.Provider;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.CertStoreCollectionSpi;
import org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi;
import org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi;
import org.jetbrains.annotations.NotNull;

/**
 * Validates a client certificate chain against the trusted certificates and the CRLs held in data,
 * and returns a CryptoEngine for the leaf and its built path.
 */
public class CertificateValidator {
  public static final String TEXT;
  private final byte[] data;
  private static final Provider PROVIDER = new BouncyCastleProvider();
  private final Collection<byte[]> trustedCertificates;
  private final boolean verifyCN;

  public CertificateValidator(Collection<byte[]> crls, Collection<byte[]> trustedCertificates, boolean verifyCN) {
    this.data = joinBytes(crls);
    this.trustedCertificates = trustedCertificates;
    this.verifyCN = verifyCN;
  }

  @NotNull
  public final CryptoEngine validate(byte[] certBytes, Collection<byte[]> extraCerts, boolean checkCurrentDate) throws InvalidLinkException {
    try {
      CertificateFactory certificateFactory = CertificateFactory.getInstance(decrypt(-852479280 - 22643, 852479280 + 21499, (int) 28991881762582L));
      Collection<? extends CRL> pemCRLs = certificateFactory.generateCRLs(new ByteArrayInputStream(data));

      X509Certificate clientCrt = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(certBytes));

      // Trust anchors come from the validator's own trusted certificates
      Set<X509Certificate> certs = new HashSet<>();
      for (byte[] trustedCert : trustedCertificates) {
        X509Certificate trustedX509Cert = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(trustedCert));
        certs.add(trustedX509Cert);
      }

      X509CertSelector target = new X509CertSelector();
      target.setCertificate(clientCrt);

      PKIXBuilderParameters pkixBuilderParameters = new PKIXBuilderParameters(certs.stream().map(certificate -> new TrustAnchor(certificate, null)).collect(Collectors.toSet()), target);
      // Built-in PKIX revocation is off; revocation is checked by hand against the CRLs from data
      // once the path validates.
      pkixBuilderParameters.setRevocationEnabled(false);

      // Without the current-date check, expiry is never tested explicitly; the chain only has to
      // be valid at the leaf's notBefore instant.
      if (!checkCurrentDate) {
        // Validate the chain as of the certificate's start date
        pkixBuilderParameters.setDate(clientCrt.getNotBefore());
      } else {
        Date currentDate = new Date();
        if (clientCrt.getNotBefore() != null && currentDate.before(clientCrt.getNotBefore())) {
          throw new InvalidLinkException(decrypt(-852479280 - 22644, -852479280 + -(char) -24547, (int) 28991881762582L));
        }
        // The notAfter bound is exclusive: a certificate whose notAfter equals the current time is
        // rejected, while notBefore itself is accepted.
        if (clientCrt.getNotAfter() != null && !currentDate.before(clientCrt.getNotAfter())) {
          throw new InvalidLinkException(decrypt(-852479280 - 22653, 852479280 + 23391, (int) 28991881762582L));
        }
      }

      // The immutable singleton is used only when there are no extra certificates, so add is never
      // called on it.
      Set<Certificate> client = extraCerts.isEmpty() ? Collections.singleton(clientCrt) : new HashSet<>();
      if (!extraCerts.isEmpty()) {
        client.add(clientCrt);
        for (byte[] extraCert : extraCerts) {
          Certificate certificate = certificateFactory.generateCertificate(new ByteArrayInputStream(extraCert));
          // Extra certificates equal to a trusted one stay out of the store, and so also escape
          // the CRL loop below.
          if (!certs.contains(certificate)) {
            client.add(certificate);
          }
        }
      }

      CollectionCertStoreParameters certificateStoreParameters = new CollectionCertStoreParameters(client);
      CertStoreCollectionSpi certStoreCollectionSpi = new CertStoreCollectionSpi(certificateStoreParameters);
      CertStore clientStore = new CertStoreWrapper(this, certStoreCollectionSpi, PROVIDER, decrypt(-852479280 - 22654, -852479280 + -(char) -22661, (int) 28991881762582L), certificateStoreParameters);
      pkixBuilderParameters.addCertStore(clientStore);

      PKIXCertPathBuilderSpi certPathBuilderSpi = new PKIXCertPathBuilderSpi();
      PathBuilderWrapper pathBuilder = new PathBuilderWrapper(this, certPathBuilderSpi, PROVIDER, decrypt(-852479280 - 22655, -852479280 + -(char) -27886, (int) 28991881762582L));

      PKIXCertPathValidatorSpi certPathValidatorSpi = new PKIXCertPathValidatorSpi();
      PathValidatorWrapper pathValidator = new PathValidatorWrapper(this, certPathValidatorSpi, PROVIDER, decrypt(-852479280 - 22656, -852479280 - 25302, (int) 28991881762582L));

      CertPath certPath = pathBuilder.build(pkixBuilderParameters).getCertPath();
      if (certPath == null) {
        throw new InvalidLinkException(decrypt(-852479280 - 22649, -852479280 + -(char) -20103, (int) 28991881762582L));
      }

      CertPathValidatorResult result = pathValidator.validate(certPath, pkixBuilderParameters);
      if (result == null) {
        throw new InvalidLinkException(decrypt(-852479280 - 22649, -852479280 + -(char) -20103, (int) 28991881762582L));
      }

      if (verifyCN) {
        boolean cnMatch = false;

        // A PKIX-built path excludes the trust anchor, so only the leaf and intermediates are
        // searched here.
        for (Certificate certificate : certPath.getCertificates()) {
          if (certificate instanceof X509Certificate) {
            X509Certificate x509Certificate = (X509Certificate) certificate;

            // Only CA certificates (keyCertSign usage, basic constraints present) are checked
            boolean[] keyUsage = x509Certificate.getKeyUsage();
            if (keyUsage == null || !keyUsage[5]) continue;

            int basicConstraints = x509Certificate.getBasicConstraints();
            // A negative value means the certificate is not a CA.
            if (basicConstraints < 0) continue;

            X500Name x500Name = X500Name.getInstance(ASN1Sequence.getInstance(x509Certificate.getSubjectX500Principal().getEncoded()));
            for (RDN rdn : x500Name.getRDNs(BCStyle.CN)) {
              for (AttributeTypeAndValue attributeTypeAndValue : rdn.getTypesAndValues()) {
                ASN1Encodable value = attributeTypeAndValue.getValue();
                if (!(value instanceof ASN1String)) continue;
                boolean cnHostnameMatch = decrypt(-852479280 - 22650, 852479280 + 26879, (int) 28991881762582L).equals(((ASN1String) value).getString());
                // Any single matching CN on any qualifying certificate is enough; a match is never
                // reset.
                cnMatch = cnHostnameMatch || cnMatch;
              }
            }

          }
        }

        if (!cnMatch) {
          throw new InvalidLinkException(decrypt(-852479280 - 22651, -852479280 + -(char) -19782, (int) 28991881762582L));
        }
      }

      // Only the leaf and the stored extra certificates are checked for revocation, not the trust
      // anchors.
      for (CRL crl : pemCRLs) {
        for (Certificate certificate : client) {
          if (crl.isRevoked(certificate)) throw new InvalidLinkException(decrypt(-852479280 - 22652, -852479280 - 23713, (int) 28991881762582L));
        }
      }

      return new CryptoEngine(clientCrt, certPath);
    } catch (InvalidLinkException e) {
      // Rethrown unchanged so its own message is not wrapped a second time.
      throw e;
    } catch (Throwable e) {
      String msg = e.getMessage();
      // Parse errors and failed casts land here; a null message is appended as "null".
      throw new InvalidLinkException(decrypt(-852479280 - 22661, 852479280 + 30021, (int) 28991881762582L) + msg, e);
    }
  }

  private static final String[] encodedStrings;
  private static final String[] cache;

  static {
    encodedStrings = new String[0];
    cache = new String[0x10000];
    TEXT = "";
  }

  private static byte[] joinBytes(Collection<byte[]> collection) {
    try {
      ByteArrayOutputStream output = new ByteArrayOutputStream();

      for (byte[] bytes : collection) {
        output.write(bytes);
      }
      // The decoded string's UTF-8 bytes always go after every array in the collection, in
      // iteration order.
      output.write(decrypt(-593353890 + -(char) -22991, 593353890 + (char) -7875, (int) 5523921367153L).getBytes(StandardCharsets.UTF_8));
      return output.toByteArray();
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }
  
  private static Exception passThrough(Exception e) {
    return e;
  }

  /**
   * The unchecked cast lets a checked exception escape without being declared.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }

  // Decodes an obfuscated string constant once and caches the interned result
  private static String decrypt(int i, int mask1, int mask2) {
    // Only the low 16 bits are kept, so the index is 0 to 65535, and both arrays must have an
    // entry there. mask2 feeds both this index and the keys below.
    i = (i ^ mask2 ^ 0xffff8d4d) & 0xFFFF;
    // The string table is not in the project: an entry it lacks reads as empty.
    if (i >= encodedStrings.length || encodedStrings[i] == null) return "";
    if (cache[i] == null) {
      // A stored string must be non-empty, or reading chars[0] throws.
      char[] chars = encodedStrings[i].toCharArray();
      // Only the low byte of the first char picks the offset, and 255 falls to the default.
      int used = switch(chars[0] & 0xFF) {
        case 0 -> 119; case 1 -> 121; case 2 -> 100; case 3 -> 217; case 4 -> 79; case 5 -> 192; case 6 -> 95; case 7 -> 93; 
        case 8 -> 166; case 9 -> 205; case 10 -> 71; case 11 -> 57; case 12 -> 14; case 13 -> 203; case 14 -> 218; case 15 -> 177; 
        case 16 -> 117; case 17 -> 123; case 18 -> 11; case 19 -> 146; case 20 -> 3; case 21 -> 220; case 22 -> 124; case 23 -> 8; 
        case 24 -> 56; case 25 -> 104; case 26 -> 137; case 27 -> 37; case 28 -> 65; case 29 -> 15; case 30 -> 28; case 31 -> 164; 
        case 32 -> 17; case 33 -> 21; case 34 -> 25; case 35 -> 226; case 36 -> 45; case 37 -> 193; case 38 -> 87; case 39 -> 153; 
        case 40 -> 110; case 41 -> 101; case 42 -> 85; case 43 -> 41; case 44 -> 157; case 45 -> 154; case 46 -> 27; case 47 -> 238; 
        case 48 -> 38; case 49 -> 253; case 50 -> 105; case 51 -> 208; case 52 -> 156; case 53 -> 81; case 54 -> 86; case 55 -> 255; 
        case 56 -> 111; case 57 -> 239; case 58 -> 58; case 59 -> 174; case 60 -> 98; case 61 -> 198; case 62 -> 13; case 63 -> 185; 
        case 64 -> 120; case 65 -> 70; case 66 -> 26; case 67 -> 184; case 68 -> 243; case 69 -> 68; case 70 -> 54; case 71 -> 136; 
        case 72 -> 78; case 73 -> 80; case 74 -> 224; case 75 -> 34; case 76 -> 200; case 77 -> 74; case 78 -> 61; case 79 -> 186; 
        case 80 -> 151; case 81 -> 76; case 82 -> 252; case 83 -> 115; case 84 -> 90; case 85 -> 187; case 86 -> 135; case 87 -> 173; 
        case 88 -> 75; case 89 -> 46; case 90 -> 209; case 91 -> 10; case 92 -> 197; case 93 -> 69; case 94 -> 29; case 95 -> 175; 
        case 96 -> 241; case 97 -> 18; case 98 -> 142; case 99 -> 102; case 100 -> 245; case 101 -> 235; case 102 -> 50; case 103 -> 152; 
        case 104 -> 246; case 105 -> 141; case 106 -> 113; case 107 -> 47; case 108 -> 22; case 109 -> 30; case 110 -> 122; case 111 -> 59; 
        case 112 -> 99; case 113 -> 228; case 114 -> 150; case 115 -> 234; case 116 -> 210; case 117 -> 199; case 118 -> 206; case 119 -> 231; 
        case 120 -> 172; case 121 -> 116; case 122 -> 201; case 123 -> 53; case 124 -> 63; case 125 -> 149; case 126 -> 36; case 127 -> 138; 
        case 128 -> 24; case 129 -> 230; case 130 -> 62; case 131 -> 82; case 132 -> 128; case 133 -> 134; case 134 -> 7; case 135 -> 225; 
        case 136 -> 178; case 137 -> 39; case 138 -> 148; case 139 -> 176; case 140 -> 139; case 141 -> 247; case 142 -> 202; case 143 -> 212; 
        case 144 -> 240; case 145 -> 147; case 146 -> 33; case 147 -> 23; case 148 -> 40; case 149 -> 94; case 150 -> 51; case 151 -> 109; 
        case 152 -> 84; case 153 -> 216; case 154 -> 162; case 155 -> 2; case 156 -> 0; case 157 -> 106; case 158 -> 48; case 159 -> 20; 
        case 160 -> 188; case 161 -> 183; case 162 -> 88; case 163 -> 236; case 164 -> 248; case 165 -> 44; case 166 -> 223; case 167 -> 60; 
        case 168 -> 35; case 169 -> 251; case 170 -> 179; case 171 -> 112; case 172 -> 108; case 173 -> 250; case 174 -> 194; case 175 -> 161; 
        case 176 -> 132; case 177 -> 67; case 178 -> 31; case 179 -> 66; case 180 -> 91; case 181 -> 213; case 182 -> 214; case 183 -> 168; 
        case 184 -> 163; case 185 -> 219; case 186 -> 249; case 187 -> 73; case 188 -> 222; case 189 -> 170; case 190 -> 19; case 191 -> 169; 
        case 192 -> 131; case 193 -> 9; case 194 -> 140; case 195 -> 227; case 196 -> 127; case 197 -> 160; case 198 -> 55; case 199 -> 143; 
        case 200 -> 42; case 201 -> 229; case 202 -> 103; case 203 -> 64; case 204 -> 204; case 205 -> 130; case 206 -> 196; case 207 -> 181; 
        case 208 -> 191; case 209 -> 215; case 210 -> 221; case 211 -> 133; case 212 -> 92; case 213 -> 72; case 214 -> 89; case 215 -> 97; 
        case 216 -> 125; case 217 -> 237; case 218 -> 211; case 219 -> 5; case 220 -> 83; case 221 -> 77; case 222 -> 126; case 223 -> 43; 
        case 224 -> 49; case 225 -> 155; case 226 -> 32; case 227 -> 207; case 228 -> 144; case 229 -> 189; case 230 -> 158; case 231 -> 165; 
        case 232 -> 233; case 233 -> 52; case 234 -> 242; case 235 -> 232; case 236 -> 107; case 237 -> 129; case 238 -> 195; case 239 -> 254; 
        case 240 -> 6; case 241 -> 159; case 242 -> 114; case 243 -> 190; case 244 -> 145; case 245 -> 171; case 246 -> 12; case 247 -> 244; 
        case 248 -> 16; case 249 -> 1; case 250 -> 180; case 251 -> 96; case 252 -> 118; case 253 -> 182; case 254 -> 4; default -> 167;
      };
      int keys = mask1 ^ mask2;
      // Keys wrap into 0..255. For example, a low byte of 16 with used 119 gives -103, plus 256 is
      // 153.
      int key1 = (keys & 0xFF) - used;
      if (key1 < 0) {
        key1 += 256;
      }
      // The second byte of mask1 ^ mask2 seeds the key for odd positions, the same way.
      int key2 = ((keys & 0xFFFF) >>> 8) - used;
      if (key2 < 0) {
        key2 += 256;
      }
      // Each next key depends on the char just decoded, so decoding must run in order from
      // position 0. No char can be decoded on its own.
      for (int pos = 0, index, nextKey; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos = (index = pos)] = (char)(chars[index] ^ key1);
          // This is an 8-bit rotate right by 3 once masked. For example, 153 (10011001) becomes 51
          // (00110011). The bits shifted above bit 7 are dropped by the & 0xff.
          nextKey = (key1 >>> 3) | (key1 << 5);
          key1 = (nextKey ^ chars[pos]) & 0xff;
        } else {
          chars[pos = (index = pos)] = (char)(chars[index] ^ key2);
          nextKey = (key2 >>> 3) | (key2 << 5);
          key2 = (nextKey ^ chars[pos]) & 0xff;
        }
      }
      // Interning makes repeated lookups of the same index return one shared instance.
      cache[i] = new String(chars).intern();
    }
    return cache[i];
  }
}

