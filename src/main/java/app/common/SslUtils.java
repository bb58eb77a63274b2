/*
 * Builds the TLS socket factory and trust manager pair that OkHttp takes. createSslConfig combines
 * optional client keys from a BKS store with one trust source: a caller's trust manager, one built
 * from supplied X.509 certificates, or the platform's default CA trust, tried in that order.
 * createDefaultConfig passes nothing, so it yields system CA trust with no client certificate.
 * Checked security exceptions are rethrown as AssertionError.
 */
package app.common;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    public static X509TrustManager trustAllManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };
    public static HostnameVerifier trustAllHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };

    /**
     * Holds the socket factory together with the trust manager it was built from, since OkHttp
     * takes both.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * return the first found X509TrustManager
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        // Returns null when no entry is an X509TrustManager; the array itself must not be null.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * 默认配置
     */
    public static SslConfig createDefaultConfig() {
        return createSslConfig(null, null, null);
    }

    /**
     * https单向认证
     * 可以额外配置信任服务端的证书策略，否则默认是按CA证书去验证的，若不是CA可信任的证书，则无法通过验证
     */
    public static SslConfig createSslConfig(X509TrustManager trustManager,
                                            InputStream bksFile, String password, InputStream... certificates) {

        SslConfig res = new SslConfig();
        //创建默认的ssl上下文
        try {
            KeyManager[] keyManagers = createKeyManagers(bksFile, password);
            TrustManager[] trustManagers = createTrustManagers(certificates);
            // Precedence is the explicit trustManager, then the first X509 manager from the
            // certificates, then the system default.
            if (trustManager == null) {
                if (trustManagers != null) {
                    trustManager = findX509TrustManager(trustManagers);
                } else {
                    // 未指定证书时使用系统默认的CA校验
                    TrustManagerFactory systemTrustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    // Initialising with a null KeyStore loads the platform's installed CA
                    // certificates.
                    systemTrustFactory.init((KeyStore) null);
                    trustManager = findX509TrustManager(systemTrustFactory.getTrustManagers());
                }
            }
            // Only the chosen manager is installed; any other managers from the factories are
            // dropped.
            TrustManager[] finalTrustManagers = new TrustManager[]{trustManager};
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null keyManagers means no client certificate is offered, and a null SecureRandom
            // selects the default source.
            sslContext.init(keyManagers, finalTrustManagers, null);
            res.socketFactory = sslContext.getSocketFactory();
            res.trustManager = trustManager;
            return res;
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    public static KeyManager[] createKeyManagers(InputStream bksFile, String password) {
        // Both the stream and the password are required; on any failure this prints the error and
        // returns null, so TLS proceeds without client keys.
        if (bksFile == null || password == null) return null;
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static TrustManager[] createTrustManagers(InputStream... certificates) {
        // Null or empty varargs return null, which makes createSslConfig fall back to system trust
        // when no manager was passed.
        if (certificates == null || certificates.length <= 0) return null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty store to add certificates to.
            trustStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases "0", "1" and so on keep each certificate under its own entry.
                String certificateAlias = Integer.toString(index++);
                trustStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    // Each stream is closed after it is read, so callers cannot reuse it.
                    if (certificate != null)
                        certificate.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            // Any failure gives null, which sends createSslConfig to the system CA trust when no
            // manager was passed.
            e.printStackTrace();
        }
        return null;
    }
}
