/*
 * Manages one RSA key pair in the AndroidKeyStore under the alias ForNewPin. createKeysJBMR2
 * generates the pair once, getPrivateKey looks up its entry, getPublicKey exports the public half
 * as Base64, and sign returns a Base64 SHA256withRSA signature. All three readers return null
 * until the pair exists, so createKeysJBMR2 must run before any of them.
 */
package ru.norrorex.norrorex.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.security.auth.x500.X500Principal;

public class CryptoUtils {

    public static void createKeysJBMR2 (Context mContext) throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, CertificateException,
            UnrecoverableEntryException, KeyStoreException, IOException {


        String alias = "ForNewPin";

        // An existing private-key entry under the alias ends the call, so repeated calls keep the
        // first pair instead of replacing it.
        if (getPrivateKey () != null) {
            return;
        }

        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        // The self-signed certificate is valid from now until 30 years later.
        end.add(Calendar.YEAR, 30);

        // The spec sets the certificate subject to CN=ForNewPin and takes the serial number from
        // the absolute value of the alias hash.
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(mContext)
                .setAlias(alias)
                .setSubject(new X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.valueOf(Math.abs(alias.hashCode())))
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();

        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        gen.initialize(spec);
        // The returned pair is not kept, because generation stores it in the keystore under the
        // alias, where getPrivateKey finds it.
        gen.generateKeyPair();
    }

    public static KeyStore.Entry getPrivateKey () throws CertificateException, NoSuchAlgorithmException,
            IOException, KeyStoreException, UnrecoverableEntryException {

        KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
        // Loading with null parameters opens the AndroidKeyStore, and its entries take no
        // password, hence the null protection in getEntry. A missing alias, or an entry that is
        // not a private-key entry, gives null.
        ks.load(null);
        KeyStore.Entry entry = ks.getEntry("ForNewPin", null);
        if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
            return null;
        }
        return entry;
    }

    public static String getPublicKey () throws CertificateException, NoSuchAlgorithmException,
            IOException, KeyStoreException, UnrecoverableEntryException {

        KeyStore.Entry entry = getPrivateKey ();
        if (entry == null) {
            return null; }
        // The certificate's public key is exported in its standard encoded form and Base64-encoded
        // without line breaks.
        return Base64.encodeToString (((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey().getEncoded(), Base64.NO_WRAP);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String sign(String data) throws KeyStoreException, CertificateException, NoSuchAlgorithmException,
            IOException, UnrecoverableEntryException, InvalidKeyException, SignatureException {

        KeyStore.Entry entry = getPrivateKey();
        if (entry == null) { return null; }

        Signature s;
        s = Signature.getInstance("SHA256withRSA");
        // The data is signed as UTF-8 bytes, so the same string yields the same signed bytes
        // whatever the platform charset, and the signature is Base64-encoded without line breaks.
        s.initSign(((KeyStore.PrivateKeyEntry) entry).getPrivateKey());
        s.update(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(s.sign(), Base64.NO_WRAP);
    }
}
