package BrinoVel;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.sql.SQLException;
import java.util.HexFormat;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TlsTest {
    static Path dir;
    static StandIn server;
    static X509Certificate certificate;
    static Path trustStore;

    @BeforeAll
    static void start() throws Exception {
        dir = Files.createTempDirectory("tls");
        Path keys = dir.resolve("server.p12");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
            "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=localhost",
            "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", keys.toString(), "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys.toFile())) {
            store.load(in, "changeit".toCharArray());
        }
        certificate = (X509Certificate) store.getCertificate("stub");
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("stub", certificate);
        trustStore = dir.resolve("trust.p12");
        try (OutputStream out = new FileOutputStream(trustStore.toFile())) {
            trusted.store(out, "secret".toCharArray());
        }
        server = new StandIn("-", keys.toString(), "changeit");
    }

    @AfterAll
    static void stop() {
        server.close();
    }

    static List<String> query(String settings) throws SQLException {
        QueryTest.server = server;
        return QueryTest.rows(server.httpsUrl("Folder=DEMO;" + settings).substring("jdbc:sagex3cloud:".length()),
            "SELECT OrderNo FROM Orders WHERE Total > 65");
    }

    static String hex(String algorithm, byte[] data) throws Exception {
        return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(data));
    }

    @Test
    void serverCertificateSettingDecides() throws Exception {
        SQLException refused = assertThrows(SQLException.class, () -> query(""));
        assertTrue(refused.getMessage().contains("certificate was refused"), refused.getMessage());
        assertEquals(List.of("7", "8"), query("SSLServerCert=*"));
        String sha1 = hex("SHA-1", certificate.getEncoded());
        assertEquals(List.of("7", "8"), query("SSLServerCert=" + sha1.toUpperCase().replaceAll("(..)(?!$)", "$1:")));
        assertEquals(List.of("7", "8"), query("SSLServerCert='other;" + hex("SHA-256", certificate.getEncoded()) + "'"));
        assertThrows(SQLException.class, () -> query("SSLServerCert=" + sha1.replace(sha1.charAt(0), sha1.charAt(0) == 'a' ? 'b' : 'a')));
        String pem = "-----BEGIN RSA PUBLIC KEY-----\n" + java.util.Base64.getMimeEncoder().encodeToString(certificate.getEncoded()) + "\n-----END RSA PUBLIC KEY-----";
        assertEquals(List.of("7", "8"), query("SSLServerCert='" + pem + "'"));
        Path log = dir.resolve("ssl.log");
        assertEquals(List.of("7", "8"), query("UsePlatformSSLValidator=true;JavaTrustStorePath=" + trustStore
            + ";JavaTrustStorePassword=secret;JavaTrustStoreType=PKCS12;Verbosity=4;Logfile=" + log));
        assertTrue(Files.readString(log).contains("Platform SSL validation complete. Accepted: true"));
        assertThrows(SQLException.class, () -> query("UsePlatformSSLValidator=true"));
        assertEquals(List.of("7", "8"), query("UsePlatformSSLValidator=true;PlatformSSLValidatorMode=None"));
    }

    @Test
    void platformValidatorUsesItsKeyStore() throws Exception {
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(trustStore.toFile())) {
            trusted.load(in, "secret".toCharArray());
        }
        boolean[] accepted = {false};
        new PlatformTrustValidator(trusted, PlatformValidatorMode.ChainOnly).validateChain(null, certificate.getEncoded(), null, accepted);
        assertTrue(accepted[0]);
        KeyStore empty = KeyStore.getInstance("PKCS12");
        empty.load(null, null);
        boolean[] refused = {true};
        assertThrows(RuntimeException.class, () ->
            new PlatformTrustValidator(empty, PlatformValidatorMode.ChainAndHostname).validateChain(null, certificate.getEncoded(), null, refused));
        assertFalse(refused[0]);
        Path log = dir.resolve("none.log");
        boolean[] ignored = {false};
        new PlatformTrustValidator(empty, PlatformValidatorMode.None).validateChain(new TraceLog(log.toString(), 2), certificate.getEncoded(), null, ignored);
        assertTrue(ignored[0]);
        assertTrue(Files.readString(log).contains("Validation failure ignored by SSLServerCert=* or PlatformSSLValidatorMode=None."));
    }

    @Test
    void certificateInfoFingerprints() throws Exception {
        CertificateInfo info = new CertificateInfo();
        info.certificate = new CertificateData(certificate.getEncoded());
        assertEquals(hex("MD5", certificate.getEncoded()), info.getMd5Fingerprint());
        assertEquals(hex("SHA-1", certificate.getEncoded()), info.getSha1Fingerprint());
        assertEquals(hex("SHA-256", certificate.getEncoded()), info.getSha256Fingerprint());
        assertEquals("", new CertificateInfo().getSha1Fingerprint());
    }
}
