package com.elvetia.comm.util;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyStore;
import java.security.interfaces.RSAKey;
import java.util.Enumeration;

import javax.crypto.Cipher;

/**
 * RSA with the app's private key, read from a PKCS#12 file among the app's assets.
 */
public class FOSRSAUtils {

    private FOSRSAUtils() {
    }

    /**
     * Encrypts plain (UTF-8) with the private key in blocks of PKCS#1 size and returns the
     * joined blocks in Base64 (one line). Returns "" when the key cannot be opened.
     */
    public static String rsaEncode(Context context, String keyFile, String keyPwd, String plain) {
        try {
            Key key = privateKey(context, keyFile, keyPwd);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int block = ((RSAKey) key).getModulus().bitLength() / 8 - 11;
            byte[] data = plain.getBytes(Charset.forName("UTF-8"));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int off = 0; off < data.length; off += block) {
                out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            FOSAWLogger.e("rsaEncode: " + e);
            return "";
        }
    }

    private static Key privateKey(Context context, String keyFile, String keyPwd) throws Exception {
        char[] pwd = keyPwd.toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        InputStream in = context.getAssets().open(keyFile);
        try {
            store.load(in, pwd);
        } finally {
            in.close();
        }
        Enumeration<String> aliases = store.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            if (store.isKeyEntry(alias)) {
                return store.getKey(alias, pwd);
            }
        }
        throw new IllegalStateException("no key in " + keyFile);
    }
}
