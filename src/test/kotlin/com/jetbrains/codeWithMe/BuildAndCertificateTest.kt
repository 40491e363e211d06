/*
 * Covers three checks. A ClientBuildInfo record must come back equal after kotlinx JSON encoding
 * and decoding, and ShareLink must reject made-up tokens. CertificateValidator must reject a
 * self-signed certificate built on the fly with Bouncy Castle, even when that certificate is
 * handed to it.
 */
package com.jetbrains.codeWithMe

import com.jetbrains.codeWithMe.build.Address
import com.jetbrains.codeWithMe.build.ClientBuildInfo
import com.jetbrains.codeWithMe.build.ModuleInfo
import com.jetbrains.codeWithMe.certificate.CertificateValidator
import com.jetbrains.codeWithMe.certificate.InvalidLinkException
import com.jetbrains.codeWithMe.certificate.ShareLink
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.util.Date
import kotlinx.serialization.json.Json
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class BuildAndCertificateTest {
  @Test
  fun `build record round-trips through JSON`() {
    // Suppressing DEPRECATION_ERROR keeps an error-level deprecation on this call from stopping
    // compilation.
    @Suppress("DEPRECATION_ERROR")
    val info = ClientBuildInfo(
      clientName = "client", clientVersion = "1.2", clientArchive = Address("https://example.invalid/c.zip", "abc"),
      clientUrl = "c", compatibleClientUrl = "cc", jreUrl = null, compatibleJreUrl = null,
      extraArchives = listOf(Address("x")), platforms = setOf(ModuleInfo("linux", "x64")), buildNumber = "42")
    val text = Json.encodeToString(ClientBuildInfo.serializer(), info)
    // Equality goes through ClientBuildInfo's equals, so the null JRE URLs, the extra archive list
    // and the platform set must all survive the trip.
    assertEquals(info, Json.decodeFromString(ClientBuildInfo.serializer(), text))
  }

  @Test
  fun `made-up share link is refused`() {
    // The middle part of the token is in the candidate list, yet no link comes back: lining the
    // text up is not enough for a match.
    assertNull(ShareLink.findMatchingLink("header.payload.signature", listOf("payload")))
    assertThrows(Exception::class.java) { ShareLink("abcd") }
    // Unlike "abcd", which may fail with any exception, text with spaces must fail with
    // InvalidLinkException itself.
    assertThrows(InvalidLinkException::class.java) { ShareLink("not a link") }
  }

  @Test
  fun `self-made certificate is refused even when it trusts itself`() {
    val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val name = X500Name("CN=self")
    val now = System.currentTimeMillis()
    // Subject and issuer are the same name and the certificate is signed with its own private key;
    // it is valid from one minute (60_000 ms) before now to one hour (3_600_000 ms) after.
    val holder = JcaX509v3CertificateBuilder(name, BigInteger.ONE, Date(now - 60_000), Date(now + 3_600_000), name, keys.public)
      .build(JcaContentSignerBuilder("SHA256withRSA").build(keys.private))
    val validator = CertificateValidator(emptyList(), listOf(holder.encoded), false)
    // The same encoded bytes, passed with an empty list, must still be refused with
    // InvalidLinkException.
    assertThrows(InvalidLinkException::class.java) { validator.validate(holder.encoded, emptyList(), true) }
  }
}
