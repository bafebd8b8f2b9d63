package app.keystore;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.DefaultSignatureAlgorithmIdentifierFinder;
import org.spongycastle.operator.RuntimeOperatorException;

/**
 * Adaptación de {@link Signature} para que sea posible utilizarla como {@link ContentSigner}.
 */
public final class SignatureContentSigner implements ContentSigner {
    /**
     * The wrapped Signature must already be set up for SHA256withECDSA, because getAlgorithmIdentifier() always reports
     * that algorithm.
     */
    public final Signature signature;
    public final ByteArrayOutputStream buffer;

    public SignatureContentSigner(Signature signature) {
        this.signature = signature;
        // Each signer gets its own buffer, so one signer instance serves one signing operation.
        buffer = new ByteArrayOutputStream();
    }

    @Override
    public OutputStream getOutputStream() {
        return buffer;
    }

    @Override
    public AlgorithmIdentifier getAlgorithmIdentifier() {
        return new DefaultSignatureAlgorithmIdentifierFinder().find("SHA256withECDSA");
    }

    @Override
    public byte[] getSignature() {
        try {
            // The bytes written to the stream are what gets signed.
            signature.update(buffer.toByteArray());
            return signature.sign();
        } catch (SignatureException e) {
            throw new RuntimeOperatorException("exception obtaining signature: " + e.getMessage(), e);
        }
    }
}
