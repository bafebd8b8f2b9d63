/*
 * Stand-in for the servers' key material (the real servers' CA, response-signing key and
 * activation key, which this machine cannot have). Makes its own at start: a CA (RSA) that issues the
 * device certificates, an EC key + certificate that signs every REST response (BZ-Signature), and an
 * RSA key + certificate that opens activation envelopes and the login page's encrypted fields.
 * The app is pointed at these certificates by the settings (see StandInServer.applySettings).
 */
package standin;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import javax.crypto.Cipher;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.BasicConstraints;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.cms.CMSEnvelopedData;
import org.spongycastle.cms.RecipientInformation;
import org.spongycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;

public final class Pki {
    /** Extension whose raw value is the user's id (read by ContactRepository.getCertificateValue). */
    public static final String USER_OID = "2.999.1.1";
    private static final SecureRandom RANDOM = new SecureRandom();

    public final KeyPair caKeys = rsa();
    public final X509Certificate caCert = selfSigned(caKeys, "CN=Stand-in CA", "SHA256withRSA");
    public final KeyPair signingKeys = ec();
    public final X509Certificate signingCert = issue("CN=Stand-in response signing", signingKeys.getPublic(), null);
    public final KeyPair activationKeys = rsa();
    public final X509Certificate activationCert = issue("CN=Stand-in activation", activationKeys.getPublic(), null);

    /** Base64 of the DER certificate on one line: the form the app's code embeds and the settings take. */
    public static String b64(X509Certificate cert) {
        try {
            return Base64.getEncoder().encodeToString(cert.getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static X509Certificate parse(String b64) {
        try {
            byte[] der = Base64.getMimeDecoder().decode(b64);
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
        } catch (Exception e) {
            throw new IllegalArgumentException("not a certificate", e);
        }
    }

    /** The user id carried in extension 2.999.1.1 of a certificate, or null. */
    public static String userOf(X509Certificate cert) {
        byte[] ext = cert.getExtensionValue(USER_OID);
        return ext == null ? null : new String(ext, 2, ext.length - 2, StandardCharsets.UTF_8);
    }

    /** ECDSA-SHA256 of the exact UTF-8 text with the response-signing key, base64. */
    public String signResponse(String body) {
        return Base64.getEncoder().encodeToString(sign("SHA256withECDSA", signingKeys.getPrivate(), body.getBytes(StandardCharsets.UTF_8)));
    }

    public static boolean verify(PublicKey key, byte[] data, String b64sig) {
        try {
            Signature s = Signature.getInstance("SHA256withECDSA");
            s.initVerify(key);
            s.update(data);
            return s.verify(Base64.getMimeDecoder().decode(b64sig));
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens a base64 CMS EnvelopedData addressed to the activation certificate. */
    public byte[] openEnvelope(String b64) throws Exception {
        CMSEnvelopedData env = new CMSEnvelopedData(Base64.getMimeDecoder().decode(b64));
        Collection<RecipientInformation> recipients = env.getRecipientInfos().getRecipients();
        for (RecipientInformation r : recipients) {
            return r.getContent(new JceKeyTransEnvelopedRecipient(activationKeys.getPrivate()));
        }
        throw new IllegalArgumentException("no recipient");
    }

    /** RSA/ECB/PKCS1 decryption with the activation key (the login page's encryptPass/encryptUser). */
    public String decryptField(String b64) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, activationKeys.getPrivate());
        return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
    }

    /** Checks a base64 PKCS#10 request's own signature and returns its public key. */
    public static PublicKey csrKey(String b64) throws Exception {
        PKCS10CertificationRequest csr = new PKCS10CertificationRequest(Base64.getMimeDecoder().decode(b64));
        PublicKey key = KeyFactory.getInstance(keyAlgorithm(csr)).generatePublic(
                new X509EncodedKeySpec(csr.getSubjectPublicKeyInfo().getEncoded()));
        if (!csr.isSignatureValid(new JcaContentVerifierProviderBuilder().build(key))) {
            throw new IllegalArgumentException("CSR signature does not verify");
        }
        return key;
    }

    private static String keyAlgorithm(PKCS10CertificationRequest csr) {
        String oid = csr.getSubjectPublicKeyInfo().getAlgorithm().getAlgorithm().getId();
        return oid.equals("1.2.840.10045.2.1") ? "EC" : "RSA";
    }

    /** A certificate for key, signed by the CA, valid from an hour ago for two years; user (if any) in 2.999.1.1. */
    public X509Certificate issue(String subject, PublicKey key, String user) {
        try {
            Date from = new Date(System.currentTimeMillis() - 3600_000L);
            Date to = new Date(System.currentTimeMillis() + 2L * 365 * 24 * 3600_000L);
            X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(caCert.getSubjectX500Principal(),
                    new BigInteger(63, RANDOM), from, to, new javax.security.auth.x500.X500Principal(subject), key);
            if (user != null) {
                b.addExtension(new Extension(new ASN1ObjectIdentifier(USER_OID), false, user.getBytes(StandardCharsets.UTF_8)));
            }
            return new JcaX509CertificateConverter().getCertificate(
                    b.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKeys.getPrivate())));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A self-signed certificate (used for the CA, and by the key store for its generated key pairs). */
    public static X509Certificate selfSigned(KeyPair keys, String subject, String alg) {
        try {
            X500Name name = new X500Name(subject);
            X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(System.nanoTime()),
                    new Date(System.currentTimeMillis() - 3600_000L), new Date(System.currentTimeMillis() + 10L * 365 * 24 * 3600_000L),
                    name, keys.getPublic());
            b.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
            return new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder(alg).build(keys.getPrivate())));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] sign(String alg, PrivateKey key, byte[] data) {
        try {
            Signature s = Signature.getInstance(alg);
            s.initSign(key);
            s.update(data);
            return s.sign();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair rsa() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair ec() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
            g.initialize(new ECGenParameterSpec("secp256r1"));
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
