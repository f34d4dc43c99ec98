package com.dallevex.soundzone.net.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the download URLs that the server sends encrypted. Token = Base64(iv(16 bytes) +
 * AES/CBC/PKCS5Padding(url)), with the AES-128 key = the first 16 bytes of
 * SHA-256(TOKEN_SECRET + ":" + soundId). A token therefore opens only with its own sound's id.
 */
public class AesCipher {
    private static final String TOKEN_SECRET = "soundzone-download-token";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Returns the playable URL, or "" when the token is empty or does not decrypt with this id.
     */
    public static String decryptToken(String token, long soundId) {
        if (TextUtils.isEmpty(token)) {
            return "";
        }
        try {
            byte[] data = Base64.decode(token, Base64.DEFAULT);
            if (data.length <= 16) {
                return "";
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyFor(soundId), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(data, 0, 16)));
            return new String(cipher.doFinal(data, 16, data.length - 16), UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] keyFor(long soundId) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        return Arrays.copyOf(sha.digest((TOKEN_SECRET + ":" + soundId).getBytes(UTF_8)), 16);
    }
}
