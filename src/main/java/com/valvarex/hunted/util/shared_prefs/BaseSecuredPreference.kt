/*
 * Wraps a BasePreferencesRepository supplied by the subclass, so that keys can be encrypted when
 * encryptKeys is set and string values are encrypted before they are stored. Every read and write
 * first turns the plain key into a storage key through getCachedKey, which keeps each result for
 * reuse. String reads fall back to the plain key when the storage key has no value, and they try
 * two decryption paths. Typed reads try the storage key and then the plain key. If the stored
 * value turns out to be a string, they decrypt it and parse it. Read failures are reported through
 * FirebaseCrashlyticsManager.
 */
package com.valvarex.hunted.util.shared_prefs

import com.valvarex.hunted.firebase.FirebaseCrashlyticsManager
import com.valvarex.hunted.util.EncryptionHelper
import com.valvarex.hunted.util.Logger
import com.valvarex.hunted.util.data_store.BasePreferencesRepository
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

abstract class BaseSecuredPreference(
    name: String,
    secret: String,
    private val encryptKeys: Boolean
) {
    abstract val repository: BasePreferencesRepository

    /**
     * Maps each plain key to its storage key. It is only touched inside the synchronized
     * getCachedKey, and entries are never removed.
     */
    private val cache = HashMap<String, String>()
    private val encryptionHelper: EncryptionHelper? = EncryptionHelper(secret)

    @Synchronized
    private fun getCachedKey(key: String): String {
        // The first lookup of a key runs encryptKey and stores the result, so later reads and
        // writes of that key reach the same stored entry without encrypting again.
        return cache[key] ?: encryptKey(key).also {
            cache[key] = it
        }
    }

    @Synchronized
    @Throws(InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun decryptValue(value: String?): String {
        // Runs refreshDecryptCipher before decrypting with secondDecryptCipher. Because the method
        // is synchronized, another call on this instance cannot run between the refresh and the
        // decryption.
        encryptionHelper?.refreshDecryptCipher()
        return EncryptionHelper.decryptString(encryptionHelper?.secondDecryptCipher!!, value).toString()
    }

    @Synchronized
    fun encryptValue(value: String): String {
        // Values written by putString are encrypted with secondEncryptCipher, while
        // getStringOrDefault first tries decryptCipher before falling back to the second cipher.
        return EncryptionHelper.encryptString(value, encryptionHelper?.secondEncryptCipher)
    }

    @Synchronized
    fun encryptKey(key: String): String {
        Logger.logDebug("doSynchronizedKeyEncryption called $key")
        // When encryptKeys is false, the cache maps each key to itself.
        return if (encryptKeys) {
            EncryptionHelper.encryptText(key, encryptionHelper?.ecbCipher!!)
        } else key
    }

    suspend fun getStringOrDefault(key: String?, default: String?): String? {
        val cachedKey = getCachedKey(key!!)
        var encryptedVal: String? = null
        // logic of 3 for cancel the loop
        var count = 1
        var exceptionMessage: String? = null
        var isFromEncryptionStorage = false
        // Makes at most three attempts, while count is 1, 2 and 3. A ClassCastException raises
        // count by one, and a successful read leaves the loop.
        while (count < 4) {
            try {
                encryptedVal = repository.getString(cachedKey)
                isFromEncryptionStorage = true
                break
            } catch (e: ClassCastException) {
                count++
                exceptionMessage = "${e.message} "
            }
        }
        // Reports once after the loop whenever any attempt failed, even if a later attempt
        // succeeded.
        exceptionMessage?.let {
            FirebaseCrashlyticsManager.logException(
                Exception("Data store exception - $isFromEncryptionStorage -  $key")
            )
        }
        var decryptedValue: String? = null

        // logic to get from raw storage
        if (encryptedVal == null) {
            decryptedValue = repository.getString(key)
            return decryptedValue ?: default
        }

        var exceptionHandled = false


        // Tries decryptCipher first. If that throws, it tries this class's decryptValue, and
        // exceptionHandled is set only when both attempts fail.
        try {
            decryptedValue = EncryptionHelper.decryptValue(
                encryptionHelper?.decryptCipher!!,
                encryptedVal
            ).toString()
        } catch (e: Exception) {
            try {
                decryptedValue = decryptValue(encryptedVal)
            } catch (e: Exception) {
                exceptionHandled = true
            }
        }

        decryptedValue?.let { val isUnableToReadDecryptedCharacter = it.contains('\uFFFD')
            if (isUnableToReadDecryptedCharacter){
                exceptionHandled = false
                try {
                    decryptedValue = decryptValue(encryptedVal)
                } catch (e: Exception) {
                    exceptionHandled = true
                }
            }
        }
        if (exceptionHandled) {
            FirebaseCrashlyticsManager.logException(
                Exception("Data store exception while synchronized decryption - $key $encryptedVal  " +
                        "Saved value- $decryptedValue"
                )
            )
        }
        // When both decryptions fail, decryptedValue stays null and the default is returned.
        return decryptedValue ?: default
    }

    suspend fun getString(key: String, default: String?): String? = getStringOrDefault(key, default)

    suspend fun getBooleanOrDefault(key: String?, default: Boolean): Boolean {
        val cachedKey = getCachedKey(key!!)
        // The storage key is read first and the plain key second. A ClassCastException means a
        // string is stored there, so it is decrypted and parsed: any text other than "true",
        // ignoring case, gives false.
        return try {
            (repository.getBoolean(cachedKey) ?: repository.getBoolean(key)) ?: default
        } catch (e: ClassCastException) {
            val newVal = EncryptionHelper.decryptValue(
                encryptionHelper?.decryptCipher!!,
                repository.getString(cachedKey)
            ).toString().toBoolean()
            newVal ?: default
        }
    }

    /**
     * Works like getBooleanOrDefault but reads through getSuspendedBoolean.
     */
    suspend fun getBooleanKey(key: String?, default: Boolean): Boolean {
        val cachedKey = getCachedKey(key!!)
        return try {
            (repository.getSuspendedBoolean(cachedKey)
                ?: repository.getSuspendedBoolean(key)) ?: default
        } catch (e: ClassCastException) {
            val newVal = EncryptionHelper.decryptValue(
                encryptionHelper?.decryptCipher!!,
                repository.getString(cachedKey)
            ).toString().toBoolean()
            newVal ?: default
        }
    }

    suspend fun getIntOrDefault(key: String?, default: Int): Int {
        val cachedKey = getCachedKey(key!!)
        return try {
            (repository.getInt(cachedKey) ?: repository.getInt(key)) ?: default
        } catch (e: ClassCastException) {
            val newVal = EncryptionHelper.decryptValue(
                encryptionHelper?.decryptCipher!!,
                repository.getString(cachedKey)
            ).toString().toInt()
            newVal ?: default
        }
    }

    suspend fun getLongOrDefault(key: String?, default: Long): Long {
        val cachedKey = getCachedKey(key!!)
        return try {
            (repository.getLong(cachedKey) ?: repository.getLong(key)) ?: default
        } catch (e: ClassCastException) {
            val newVal = EncryptionHelper.decryptValue(
                encryptionHelper?.decryptCipher!!,
                repository.getString(cachedKey)
            ).toString().toLong()
            newVal ?: default
        }
    }

    /**
     * A null value is passed to setString unencrypted, as null.
     */
    suspend fun putString(key: String, value: String?) {
        repository.setString(
            getCachedKey(key),
            value?.let {
                encryptValue(it)
            }
        )
    }

    suspend fun putEncryptedString(key: String, value: String?) {
        repository.setString(
            getCachedKey(key),
            value?.let {
                encryptValue(it)
            }
        )
    }


    suspend fun remove(key: String) {
        // Writes null under the storage key only, so a value stored under the plain key is left in
        // place.
        repository.setString(getCachedKey(key), null)
    }

    /**
     * Typed values are stored unencrypted, under the storage key.
     */
    suspend fun putBoolean(key: String, value: Boolean) {
        repository.setBoolean(key = getCachedKey(key), value = value)
    }

    suspend fun putInt(key: String, value: Int) {
        repository.setInt(key = getCachedKey(key), value = value)
    }

    suspend fun putLong(key: String, value: Long) {
        repository.setLong(key = getCachedKey(key), value = value)
    }
}
