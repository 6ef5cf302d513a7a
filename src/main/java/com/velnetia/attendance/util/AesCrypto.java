/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and passes ciphertext
 * around as Base64 text. Both methods turn the token into the same 16-byte array, so a value only
 * decrypts with the token that encrypted it.
 */
package com.velnetia.attendance.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    public static String encrypt(String value, String token) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The token's UTF-8 bytes are cut to 16 or padded with zero bytes. For example, a 3-byte
        // token fills slots 0 to 2 and leaves slots 3 to 15 as zero. The same array serves as both
        // key and IV.
        byte[] keyv = new byte[16]; //16byte;
        byte[] tempKey =token.getBytes("UTF-8");
        if(tempKey.length > 16){
            System.arraycopy(tempKey,0,keyv,0,16);
        } else {
            System.arraycopy(tempKey,0,keyv,0,tempKey.length);
        }

        SecretKeySpec keySpec = new SecretKeySpec(keyv, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(keyv);
        cipher.init(Cipher.ENCRYPT_MODE,keySpec,ivSpec);
        byte[] results = cipher.doFinal(value.getBytes("UTF-8"));

        // Flag 0 is Base64.DEFAULT, which wraps long lines and appends a trailing newline.
        return Base64.encodeToString(results, 0);
    }

    public static String decrypt(String value, String token) throws Exception{
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Must build the array exactly as encrypt does, or the padding check in doFinal fails.
        byte[] keyv = new byte[16]; //16byte;
        byte[] tempKey =token.getBytes("UTF-8");
        if(tempKey.length > 16){
            System.arraycopy(tempKey,0,keyv,0,16);
        } else {
            System.arraycopy(tempKey,0,keyv,0,tempKey.length);
        }

        SecretKeySpec keySpec = new SecretKeySpec(keyv, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(keyv);
        cipher.init(Cipher.DECRYPT_MODE,keySpec,ivSpec);
        byte[] results = new byte[value.length()];
        byte [] decodedBytes = Base64.decode(value,0);
        try {
            results = cipher.doFinal(decodedBytes);
        } catch (Exception ignored) {}
        return new String(results,"UTF-8");
    }
}
