/*
 * Encrypts and decrypts strings with a javax.crypto Cipher whose algorithm, transformation, key
 * and IV all come from native functions that return Base64 text, and looks up the client id. The
 * companion's init loads the native library before any external function can be called. encrypt
 * and decrypt build a new cipher on every call. getClientId chooses between the stored deployment
 * config and a value decrypted from native code.
 */
package org.belneren.mobile99dots.utils

import android.content.Context
import android.util.Base64
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import org.belneren.mobile99dots.data.M99Preferences

class CredentialsUtil @Inject constructor() {

    companion object {
        /**
         * Only code inside CredentialsUtil can assign this, and none here does, so getClientId
         * compares against the initial value.
         */
        var defaultClientId = "everwellhub"
            private set

        /**
         * An UnsatisfiedLinkError is swallowed, so a missing library only shows up later as an
         * error on the first external call.
         */
        init {
            try {
                System.loadLibrary("native-99dots-lib") }
            catch (e : UnsatisfiedLinkError)
            { }
        }
        external fun getRegistryServiceClientId(name: String, environment : String): String
        external fun getValue1(): String
        external fun getValue2(): String
        external fun getValue3(): String
        external fun getValue4(): String

        /**
         * The input is encoded as UTF-8, which matches the UTF-8 decoding in decrypt. The result
         * is Base64 with Base64.DEFAULT, which adds line breaks; decrypt decodes with the same
         * flag.
         */
        fun encrypt(value: String): String {
            val keyBytes = Base64.decode(getValue4(), Base64.DEFAULT)
            val key: Key = SecretKeySpec(keyBytes, String(Base64.decode(getValue1(),Base64.DEFAULT),Charsets.UTF_8))
            val input = Cipher.getInstance(String(Base64.decode(getValue2(),Base64.DEFAULT))) // Transformation
            val array: ByteArray = value.toByteArray()
            input.init(Cipher.ENCRYPT_MODE,key,IvParameterSpec(Base64.decode(getValue3(),Base64.DEFAULT)))

            var cipherText = input.doFinal(array)
            cipherText = android.util.Base64.encode(cipherText, android.util.Base64.DEFAULT)

            return String(cipherText,Charsets.UTF_8)
        }

        fun decrypt(value: String?): String? {
            // A null input returns null without touching the native library or the cipher.
            if (value == null) {
                return null
            }
            val decodedValue: ByteArray = Base64.decode(value, Base64.DEFAULT)
            val key: Key = SecretKeySpec(
                String(Base64.decode(getValue4(), Base64.DEFAULT), Charsets.UTF_8).toByteArray(Charsets.UTF_8),
                String(Base64.decode(getValue1(),Base64.DEFAULT),Charsets.UTF_8)
            )
            val cipher = Cipher.getInstance(String(Base64.decode(getValue2(),Base64.DEFAULT)))
            cipher.init(Cipher.DECRYPT_MODE,
                key,
                IvParameterSpec(
                    String(
                        Base64.decode(getValue3(),Base64.DEFAULT),
                        Charsets.UTF_8
                    ).toByteArray(Charsets.UTF_8)
                ))

            // doFinal throws a GeneralSecurityException subclass if the input was not produced
            // with the same key, IV and transformation.
            val decryptedValue = cipher.doFinal(decodedValue)

            return String(decryptedValue,Charsets.UTF_8)
        }

        /**
         * With defaultClientId unchanged, the id comes from the stored deployment config.
         * Otherwise it is decrypted from the value native code returns for a fixed name and the
         * prod environment.
         */
        fun getClientId(context: Context): String? {
            return if (defaultClientId == "everwellhub") {
                M99Preferences.getDeploymentConfig(context).clientId.toString()
            } else {
                decrypt(
                    CredentialsUtil.getRegistryServiceClientId(
                        "everwellhub",
                        "prod"
                    )
                )
            }
        }

    }
}
