/*
 * Keeps one lazily built OkHttpClient in companion state shared by all GenericService subclasses,
 * created on the first getOrCreateClient call with 60-second connect and read timeouts. It also
 * turns the first signing signature of an installed package into a lowercase hex SHA-1 hash,
 * returning null when the package, signature or algorithm is unavailable.
 */
package com.valvarex.hunted.asyncmanager

import android.content.pm.PackageManager
import android.content.pm.Signature
import com.google.common.io.BaseEncoding
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import okhttp3.Response

abstract class GenericService : Service {
    companion object {
        private var client: OkHttpClient? = null

        protected fun getSharedClient(): OkHttpClient? {
            return client
        }

        @JvmStatic
        fun isResponseValid(response: Response): Boolean = true


        private fun hashSignature(signature: Signature): String? {
            val digest: MessageDigest
            try {
                digest = MessageDigest.getInstance("SHA1")
                return BaseEncoding.base16().lowerCase()
                    .encode(digest.digest(signature.toByteArray()))
            } catch (e: NoSuchAlgorithmException) {

            }
            return null
        }

        /**
         * The first call builds and stores the client, and later calls return that same instance
         * until setSharedClient replaces it.
         */
        fun getOrCreateClient(): OkHttpClient? {

            if (getSharedClient() == null) {
                setSharedClient(GenericService.createClientBuilder().build())
            }

            return GenericService.getSharedClient()
        }

        fun createClientBuilder(): OkHttpClient.Builder {
            return OkHttpClient().newBuilder().readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)

        }

        /**
         * Only the first signature is hashed. Its 20-byte SHA-1 digest becomes a 40-character
         * lowercase hex string.
         */
        fun getSignatureHash(pm: PackageManager, packageName: String): String? {
            try {
                val _signatures: Array<Signature>? =
                    pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)?.signatures
                if (_signatures != null && _signatures.isNotEmpty()) {
                    val signature = _signatures[0]
                    if (signature != null) {
                        return hashSignature(signature)
                    }
                }

            } catch (e: PackageManager.NameNotFoundException) {

            }
            // Reached when the package is not found or has no usable signature.
            return null
        }

        protected fun setSharedClient(client: OkHttpClient?) {
            this.client = client
        }
    }
}
