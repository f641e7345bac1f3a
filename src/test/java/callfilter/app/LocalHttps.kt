package callfilter.app

import okhttp3.mockwebserver.MockWebServer
import java.io.File
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

// Test helper: an HTTPS MockWebServer on this machine whose self-signed certificate names host and is trusted while block runs
fun withHttpsServer(host: String, port: Int, block: (MockWebServer) -> Unit) {
    // The temp file is deleted at once so only its path is kept, and keytool writes a new keystore
    // there.
    val ks = File.createTempFile("tls", ".p12").apply { delete() }
    val pw = "secret".toCharArray()
    ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", ks.path,
        "-storepass", "secret", "-alias", "a", "-keyalg", "EC", "-dname", "CN=$host", "-ext", "SAN=dns:$host")
        .inheritIO().start().waitFor()
    val store = KeyStore.getInstance("PKCS12").apply { ks.inputStream().use { load(it, pw) } }
    val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, pw) }
    val tls = SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    // The JVM default trust store is set to the same keystore, so clients that use default TLS
    // trust accept the self-signed certificate for host.
    System.setProperty("javax.net.ssl.trustStore", ks.path)
    System.setProperty("javax.net.ssl.trustStorePassword", "secret")
    try {
        MockWebServer().use { server ->
            server.useHttps(tls.socketFactory, false)
            server.start(port)
            block(server)
        }
    } finally {
        // These run in finally, so a throwing block still leaves later tests with no trust store
        // pointing at a deleted file.
        System.clearProperty("javax.net.ssl.trustStore")
        System.clearProperty("javax.net.ssl.trustStorePassword")
        ks.delete()
    }
}
