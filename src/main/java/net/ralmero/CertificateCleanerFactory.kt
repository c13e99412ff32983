/*
 * Builds OkHttp certificate chain cleaners, either from the platform's logic for a trust manager
 * or from a fixed set of CA certificates.
 */
package net.ralmero

import okhttp3.internal.platform.Platform
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okhttp3.internal.tls.BasicTrustRootIndex
import okhttp3.internal.tls.CertificateChainCleaner
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

object CertificateCleanerFactory {

  fun get(trustManager: X509TrustManager): CertificateChainCleaner =
    Platform.get().buildCertificateChainCleaner(trustManager)

  /**
   * Each given certificate becomes a trust root for the basic cleaner.
   */
  fun get(vararg caCerts: X509Certificate): CertificateChainCleaner {
    return BasicCertificateChainCleaner(
      BasicTrustRootIndex(
        *arrayOf(*caCerts)
      )
    )
  }
}
