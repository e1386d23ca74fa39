/*
 * Derives an AES key from a password with PBEKeySpec and a random salt, and encrypts that same
 * password in AES/CBC under the key with a random IV. encrypt returns the key and the IV plus
 * ciphertext as uppercase hex strings in a two-entry map. decrypt takes those two strings back and
 * returns the plaintext. Both public methods catch their failures: encrypt then returns an empty
 * map and decrypt an empty string.
 */
package org.belneren.mobile99dots.encryption;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.belneren.mobile99dots.ui.util.Constants;
import org.belneren.mobile99dots.utils.StringUtil;

public class Encrypt {
    /**
     * Writes two uppercase hex digits per byte. Masking with 0xFF turns a negative byte into
     * 0..255, and the leading '0' pads values below 16. Example: the bytes {10, -1} give "0AFF".
     */
    private static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            byte value = buf[i];
            if ((value & 0xFF) < 16) {
                result.append('0');
            }
            result.append(Integer.toHexString((int) value & 0xFF));
        }

        return result.toString().toUpperCase();
    }

    private static String decryptAes(SecretKey key, String data) throws Exception {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "BC");
            // The first 32 hex characters are the 16-byte IV that encryptAes wrote, and the rest
            // is ciphertext. Input shorter than 32 characters throws inside the try and is
            // rethrown as "Unable to decrypt".
            String ivHex = data.substring(0, 32);
            String contentHex = data.substring(32);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(hexToBytes(ivHex)));
            byte[] plaintext = cipher.doFinal(hexToBytes(contentHex));
            return new String(plaintext, "UTF-8");
        } catch (Exception e) {
            throw new Exception("Unable to decrypt", e);
        }
    }

    /**
     * backup1 is the key hex stored under backupPassword1, and encryptedData is the
     * IV-plus-ciphertext stored under backupPassword2. The result is an empty string both for
     * empty input and for any failure, such as a wrong key or malformed hex, so the result alone
     * does not tell these cases apart.
     */
    public static String decrypt(String encryptedData, String backup1) {
        String realHiddenPassword = "";
        try {
            if (!StringUtil.isEmptyString(encryptedData)) {
                byte[] keyBytes = hexToBytes(backup1);
                SecretKey secretKey = new SecretKeySpec(keyBytes, "AES");
                realHiddenPassword = Encrypt.decryptAes(secretKey, encryptedData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return realHiddenPassword;
    }

    private static String encryptAes(SecretKey key, String data) throws Exception {
        try {
            byte[] iv = Encrypt.randomIv();
            String ivHex = Encrypt.toHex(iv);
            IvParameterSpec ivSpec = new IvParameterSpec(iv);

            String ciphertextHex;
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "BC");
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            byte[] cipherText = cipher.doFinal(data.getBytes("UTF-8"));
            ciphertextHex = toHex(cipherText);
            // The IV goes first so that decryptAes can split it off. Example: a 10-byte UTF-8
            // password pads to one 16-byte block, giving 32 IV characters plus 32 ciphertext
            // characters, 64 in all.
            return ivHex + ciphertextHex;
        } catch (Exception e) {
            throw new Exception("Unable to encrypt", e);
        }
    }

    /**
     * Both puts come after every call that can throw, so a failure leaves the map empty rather
     * than half filled. The salt is not kept, so the key can be recovered only from the
     * backupPassword1 entry.
     */
    public static HashMap<String, String> encrypt(String realPassword) {
        HashMap<String, String> passwordMap = new HashMap<>();
        if (!StringUtil.isEmptyString(realPassword)) {
            try {
                String twoPassword;
                String salt = Encrypt.generateSalt();
                SecretKey key = Encrypt.deriveKey(realPassword, salt);

                // A 256-bit key is 32 bytes, which makes 64 hex characters; this is the form
                // decrypt expects as backup1.
                String firstPassword = Encrypt.toHex(key.getEncoded());
                twoPassword = Encrypt.encryptAes(key, realPassword);
                passwordMap.put(Constants.EncryptionConstants.backupPassword1, firstPassword);
                passwordMap.put(Constants.EncryptionConstants.backupPassword2, twoPassword);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return passwordMap;
    }

    private static byte[] randomIv() throws NoSuchAlgorithmException, NoSuchProviderException {
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        byte iv[] = new byte[16]; //generate random 16 byte IV AES
        random.nextBytes(iv);
        return iv;
    }

    private static String generateSalt() throws Exception {
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            byte salt[] = new byte[20];
            random.nextBytes(salt);
            // 20 random bytes become 40 hex characters. deriveKey turns them back into bytes with
            // hexToBytes, so the hex round trip leaves the salt unchanged.
            return Encrypt.toHex(salt);
        } catch (Exception e) {
            throw new Exception("Unable to generate salt", e);
        }
    }

    private static SecretKey deriveKey(String realPassword, String salt) throws Exception {
        try {
            //iterations count
            int pswdIterations = 10000;
            //generated key size
            int keySize = 256;
            PBEKeySpec keySpec = new PBEKeySpec(realPassword.toCharArray(), Encrypt.hexToBytes(salt),
                    pswdIterations, keySize);
            // The algorithm is looked up in the "BC" provider; if the provider or algorithm is
            // missing, getInstance throws and the method rethrows it as "Unable to get secret
            // key".
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBCQohuQJA076Ddo992UnhNDE-GGL-SY", "BC");
            SecretKey key = factory.generateSecret(keySpec);
            // Rewraps the derived bytes under the "AES" algorithm name so that Cipher accepts them
            // as an AES key.
            SecretKey secret = new SecretKeySpec(key.getEncoded(), "AES");
            return secret;
        } catch (Exception e) {
            throw new Exception("Unable to get secret key", e);
        }
    }

    /**
     * Reads two characters per byte and accepts either case. An odd-length string loses its last
     * character, and a non-hex pair throws NumberFormatException. Example: "0aFF" gives {10, -1}.
     */
    private static byte[] hexToBytes(String data) {
        int length = data.length() / 2;
        byte results[] = new byte[length];
        for (int k = 0; k < length; k++) {
            int i = k * 2;
            results[k] = (byte) Integer.parseInt(data.substring(i, i + 2), 16);
        }
        return results;
    }
}
