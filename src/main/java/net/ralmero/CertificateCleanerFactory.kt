package net.ralmero

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

object CertificateCleanerFactory {

  fun get(trustManager: X509TrustManager): CertificateChainCleaner =
    TrustStoreRegistry.registry.get().cleanerFor(trustManager)

  /**
   * The varargs are copied into a fresh array for the CA-based cleaner.
   */
  fun get(vararg caCerts: X509Certificate): CertificateChainCleaner {
    return TrustManagerChainCleaner(
      CaCertificateChainCleaner(
        arrayOf(*caCerts)
      )
    )
  }
}
