/*
 * Wraps AES encryption keyed by a secret string. The key is the SHA-256 digest of the secret, and
 * the CBC initialisation vector comes from fixed bytes, so every instance uses the same IV and a
 * given secret always yields the same key. The constructor creates four CBC ciphers and one ECB
 * cipher and initialises them all at once. The companion methods then take one of those ciphers
 * and convert between text, cipher bytes and Base64. Security setup errors are rethrown as
 * SecurePreferencesException.
 */
package com.valvarex.hunted.util

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptionHelper(private val secret: String?)
{

    private var encryptCipher: Cipher? = null
    var secondEncryptCipher: Cipher? = null
        private set
    var decryptCipher: Cipher? = null
        private set
    var secondDecryptCipher: Cipher? = null
        private set
    var ecbCipher: Cipher? = null
        private set
    private var ivSpec: IvParameterSpec? = null
    private var keySpec: SecretKeySpec? = null

    init {
        try
        {
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            this.secondEncryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            this.secondDecryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            this.ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            // A null secret fails here with a NullPointerException, which these catch blocks do
            // not wrap.
            initCiphers(secret)
        }
        catch (e: GeneralSecurityException)
        {
            throw SecurePreferencesException(e)
        }
        catch (e: UnsupportedEncodingException)
        {
            throw SecurePreferencesException(e)
        }
    }

    private fun initCiphers(secureString: String?) {
        ivSpec = EncryptionHelper.createIv(encryptCipher!!)
        keySpec = EncryptionHelper.createKeySpec("AES/CBC/PKCS5Padding", secureString!!)
        encryptCipher!!.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        decryptCipher!!.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
        // The ECB cipher takes no IV. The encrypt and second encrypt ciphers share the same key
        // and IV, so a given plaintext encrypts to the same output through either one.
        ecbCipher!!.init(Cipher.ENCRYPT_MODE, keySpec)
        secondEncryptCipher!!.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
        secondDecryptCipher!!.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
    }

    /**
     * Re-initialises only the second decrypt cipher with the stored key and IV, rebuilding either
     * one first if it is null, and holds this instance's lock while doing so.
     */
    @Synchronized
    fun refreshDecryptCipher() {
        if (ivSpec == null)
        {
            ivSpec = EncryptionHelper.createIv(encryptCipher!!)
        }
        if (keySpec == null)
        {
            keySpec = EncryptionHelper.createKeySpec("AES/CBC/PKCS5Padding", secret!!)

        }
        secondDecryptCipher!!.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)
    }

    companion object
    {

        private val charset = Charset.forName("UTF-8")

        // Any failure, for example bad padding from a wrong key or corrupted data, is rethrown as
        // SecurePreferencesException.
        private fun doCipher(cipher: Cipher, stringRawBytes: ByteArray): ByteArray? {
            try
            {
                return cipher.doFinal(stringRawBytes)
            }
            catch (e: Exception)
            {
                throw SecurePreferencesException(e)
            }
        }

        fun decryptValue(reader: Cipher, unencryptedString: String?): String {
            // Flag 2 is Base64.NO_WRAP, the same encoding encryptString produces.
            val stringBytes = doCipher(reader, Base64.decode(unencryptedString, 2))
            try
            {
                return String(stringBytes!!, EncryptionHelper.charset)
            }
            catch (e: UnsupportedEncodingException)
            {
                throw SecurePreferencesException(e)
            }
        }


        private fun sha256Key(secureString: String): ByteArray {
            val md = MessageDigest.getInstance("SHA-256")
            md.reset()
            return md.digest(secureString.toByteArray(EncryptionHelper.charset))
        }

        // SHA-256 gives 32 bytes, so the key is 256 bits whatever the length of the secret.
        fun createKeySpec(transformation: String, key: String): SecretKeySpec {
            val keyBytes = sha256Key(key)
            return SecretKeySpec(keyBytes, transformation)
        }

        fun createIv(writer: Cipher): IvParameterSpec {
            // The IV length equals the cipher block size, which is 16 for AES, and the source
            // string must have at least that many bytes or arraycopy throws.
            val initializationVectorBytes = ByteArray(writer.blockSize)
            val protoInitialVectorBytes =
                "fldsjfodasjifudslfjdsaofshaufihadsf".toByteArray(Charset.defaultCharset())
            System.arraycopy(protoInitialVectorBytes, 0, initializationVectorBytes, 0, writer.blockSize)
            return IvParameterSpec(initializationVectorBytes)
        }

        // Encodes the value as UTF-8, encrypts it and returns NO_WRAP Base64; encryptText does
        // exactly the same.
        fun encryptString(value: String, encryptCipher: Cipher?): String {
            try
            {
                val stringBytes = doCipher(
                    encryptCipher!!,
                    value.toByteArray(EncryptionHelper.charset)
                )
                return Base64.encodeToString(stringBytes, 2)
            }
            catch (e: UnsupportedEncodingException)
            {
                throw SecurePreferencesException(e)
            }
        }

        fun encryptText(value: String, encryptCipher: Cipher?): String {
            try
            {
                val stringBytes = doCipher(encryptCipher!!, value.toByteArray(EncryptionHelper.charset))
                return Base64.encodeToString(stringBytes, 2)
            }
            catch (e: UnsupportedEncodingException)
            {
                throw SecurePreferencesException(e)
            }
        }

        // Locks on the companion object, not on the instance lock that refreshDecryptCipher uses.
        @Synchronized
        fun decryptString(reader: Cipher, encryptedString: String?): String {
            return String(doCipher(reader, Base64.decode(encryptedString, 2))!!, EncryptionHelper.charset
            )
        }
    }
}
