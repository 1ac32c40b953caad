/*
 * Encrypts and decrypts strings with AES-GCM. The key is the SHA-256 digest of a constant, and
 * each encrypt call draws a fresh random IV. The output is Base64 without line wraps of the IV
 * followed by the ciphertext and tag. decrypt splits that same layout back apart, so stored values
 * can only be read with this format and key. Null passes through both methods unchanged, and any
 * crypto failure is rethrown as IllegalStateException.
 */
package com.fentazo.auctions.util;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text for storage with AES-GCM under a key made from AuctionConsts.ENCRYPTION_KEY. The
 * stored form is Base64 of the random IV followed by the cipher text.
 */
public class KeyStoreHelper {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * 12 bytes is the IV length GCM works with directly; decrypt takes exactly this many bytes
     * from the front of the data.
     */
    private static final int IV_LENGTH = 12;
    /**
     * The 128-bit (16-byte) authentication tag is appended to the ciphertext by doFinal.
     */
    private static final int TAG_BITS = 128;

    private final SecretKeySpec mKey;
    private final SecureRandom mRandom = new SecureRandom();

    public KeyStoreHelper() {
        try {
            // SHA-256 always yields 32 bytes, so the key is an AES-256 key whatever the length of
            // the constant.
            byte[] keyBytes = MessageDigest.getInstance("SHA-256")
                    .digest(AuctionConsts.ENCRYPTION_KEY.getBytes(StandardCharsets.UTF_8));
            mKey = new SecretKeySpec(keyBytes, "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new IV on every call, so the same text encrypts to different output each time.
            mRandom.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // Example: a 5-byte text gives 5 + 16 = 21 bytes of ciphertext and tag, plus 12 IV
            // bytes, so 33 bytes are Base64-encoded.
            return Base64.encodeToString(ByteBuffer.allocate(IV_LENGTH + encrypted.length).put(iv).put(encrypted)
                    .array(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(encoded, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is read from the first IV_LENGTH bytes, matching the layout that encrypt
            // writes.
            cipher.init(Cipher.DECRYPT_MODE, mKey, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            // doFinal checks the tag, so altered data fails with an AEADBadTagException, which is
            // wrapped as IllegalStateException.
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
