package com.jetbrains.codeWithMe.certificate;

import java.io.ByteArrayInputStream;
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
  
}
