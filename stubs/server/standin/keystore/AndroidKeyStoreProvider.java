/*
 * Stand-in for the device key store (the "AndroidKeyStore" JCA provider, which Robolectric lacks).
 * Registered by the host side (StandInServer.registerKeyStore(): test setup and the start command).
 * Keeps keys in memory: KeyStore "AndroidKeyStore" (load, aliases, containsAlias, getEntry, getKey,
 * getCertificate, setEntry, deleteEntry), KeyPairGenerator EC/RSA and KeyGenerator AES/HmacSHA256
 * initialised with android.security.keystore.KeyGenParameterSpec or android.security.KeyPairGeneratorSpec
 * (read by their getters, so the class may come from any class loader). Generated key pairs get a
 * self-signed certificate, as on a device. User-authentication flags are recorded but not enforced.
 */
package standin.keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import standin.Pki;

public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";
    /** alias -> KeyStore.PrivateKeyEntry / SecretKeyEntry / TrustedCertificateEntry; shared by every instance. */
    static final Map<String, KeyStore.Entry> ENTRIES = new ConcurrentHashMap<>();
    static final Map<String, Date> CREATED = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for the Android key store");
        service("KeyStore", NAME, Store::new);
        service("KeyPairGenerator", "EC", () -> new PairGenerator("EC"));
        service("KeyPairGenerator", "RSA", () -> new PairGenerator("RSA"));
        // A spec that leaves the key size unset yields 256-bit AES here, while the device provider
        // falls back to 128 bits for AES.
        service("KeyGenerator", "AES", () -> new SecretGenerator("AES", 256));
        service("KeyGenerator", "HmacSHA256", () -> new SecretGenerator("HmacSHA256", 256));
    }

    /** Forgets every key (a new device). */
    public static void forgetAll() {
        ENTRIES.clear();
        CREATED.clear();
    }

    private void service(String type, String alg, java.util.function.Supplier<Object> make) {
        putService(new Service(this, type, alg, AndroidKeyStoreProvider.class.getName() + "$" + type, null, null) {
            @Override
            public Object newInstance(Object param) {
                return make.get();
            }
        });
    }

    static void put(String alias, KeyStore.Entry e) {
        ENTRIES.put(alias, e);
        CREATED.put(alias, new Date());
    }

    /** A getter of an Android key spec, by name (null when absent). */
    static Object get(Object spec, String getter) {
        try {
            return spec.getClass().getMethod(getter).invoke(spec);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    static String alias(AlgorithmParameterSpec spec) {
        Object a = spec == null ? null : get(spec, "getKeystoreAlias");
        if (a == null) {
            throw new IllegalArgumentException("an Android key spec with an alias is required");
        }
        return (String) a;
    }

    static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyStore.Entry e = ENTRIES.get(alias);
            // Keys come back as the plain JCA keys that were generated, so getEncoded() returns
            // their bytes here, unlike the device key store, whose keys do not expose their
            // material and give null from getEncoded().
            return e instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) e).getPrivateKey()
                    : e instanceof KeyStore.SecretKeyEntry ? ((KeyStore.SecretKeyEntry) e).getSecretKey() : null;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.Entry e = ENTRIES.get(alias);
            return e instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) e).getCertificateChain() : null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyStore.Entry e = ENTRIES.get(alias);
            return e instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) e).getCertificate()
                    : e instanceof KeyStore.TrustedCertificateEntry ? ((KeyStore.TrustedCertificateEntry) e).getTrustedCertificate() : null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return CREATED.get(alias);
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            if (key instanceof SecretKey) {
                put(alias, new KeyStore.SecretKeyEntry((SecretKey) key));
            } else {
                put(alias, new KeyStore.PrivateKeyEntry((java.security.PrivateKey) key, chain));
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            // The device key store rejects this call with a KeyStoreException; here it throws
            // UnsupportedOperationException, which a caller catching only KeyStoreException will
            // not catch.
            throw new UnsupportedOperationException("encoded keys are not imported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            put(alias, new KeyStore.TrustedCertificateEntry(cert));
        }

        @Override
        public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protection) {
            put(alias, entry);
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            return ENTRIES.get(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) {
            ENTRIES.remove(alias);
            CREATED.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(ENTRIES.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return ENTRIES.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return ENTRIES.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return ENTRIES.get(alias) instanceof KeyStore.PrivateKeyEntry || ENTRIES.get(alias) instanceof KeyStore.SecretKeyEntry;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return ENTRIES.get(alias) instanceof KeyStore.TrustedCertificateEntry;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (String a : ENTRIES.keySet()) {
                if (cert.equals(engineGetCertificate(a))) {
                    return a;
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the device key store is not written out");
        }

        /**
         * Both load methods accept any argument here, while the device key store throws
         * IllegalArgumentException when load is given a non-null input stream.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // nothing to read: the keys live in memory
        }

        @Override
        public void engineLoad(KeyStore.LoadStoreParameter param) {
            // as above
        }
    }

    /** EC (P-256 unless the spec names a curve) and RSA pairs, stored under the spec's alias. */
    static final class PairGenerator extends KeyPairGeneratorSpi {
        private final String algorithm;
        private AlgorithmParameterSpec spec;

        PairGenerator(String algorithm) {
            this.algorithm = algorithm;
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new IllegalArgumentException("AndroidKeyStore needs a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            alias(params);
            spec = params;
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                String alias = alias(spec);
                KeyPairGenerator g = null;
                for (Provider p : Security.getProviders("KeyPairGenerator." + algorithm)) {
                    if (!p.getName().equals(NAME) && g == null) {
                        g = KeyPairGenerator.getInstance(algorithm, p);
                    }
                }
                Object params = get(spec, "getAlgorithmParameterSpec");
                Object size = get(spec, "getKeySize");
                int bits = size instanceof Integer && (Integer) size > 0 ? (Integer) size : algorithm.equals("EC") ? 256 : 2048;
                if (params instanceof AlgorithmParameterSpec) {
                    g.initialize((AlgorithmParameterSpec) params);
                } else if (algorithm.equals("EC")) {
                    g.initialize(new ECGenParameterSpec(bits == 384 ? "secp384r1" : bits == 521 ? "secp521r1" : "secp256r1"));
                } else {
                    g.initialize(bits);
                }
                KeyPair kp = g.generateKeyPair();
                // The certificate subject is always CN= plus the alias, and the spec's certificate
                // subject, serial number and validity dates are not read, whereas on a device they
                // are taken from the spec.
                Certificate cert = Pki.selfSigned(kp, "CN=" + alias, algorithm.equals("EC") ? "SHA256withECDSA" : "SHA256withRSA");
                put(alias, new KeyStore.PrivateKeyEntry(kp.getPrivate(), new Certificate[]{cert}));
                return kp;
            } catch (Exception e) {
                throw new IllegalStateException("key generation failed", e);
            }
        }
    }

    /** Random secret keys (AES-256 unless the spec sets a size), stored under the spec's alias. */
    static final class SecretGenerator extends KeyGeneratorSpi {
        private final String algorithm;
        private int bits;
        private String alias;

        SecretGenerator(String algorithm, int bits) {
            this.algorithm = algorithm;
            this.bits = bits;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalArgumentException("AndroidKeyStore needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            alias = alias(params);
            Object size = get(params, "getKeySize");
            bits = size instanceof Integer && (Integer) size > 0 ? (Integer) size : bits;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalArgumentException("AndroidKeyStore needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] raw = new byte[bits / 8];
            new SecureRandom().nextBytes(raw);
            SecretKey key = new SecretKeySpec(raw, algorithm);
            put(alias, new KeyStore.SecretKeyEntry(key));
            return key;
        }
    }
}
