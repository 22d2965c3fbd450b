package di

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.EncryptedSharedPreferences
import com.lorsano.app.datasource.secure.SecureEncryptedDataSource
import com.lorsano.app.managers.delivery.DeliveryApiManager
import com.lorsano.app.managers.food.FoodApiManager
import com.lorsano.app.managers.logout.LogoutManager
import com.lorsano.app.services.delivery.DeliveryService
import com.lorsano.app.services.food.FoodService
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.util.Arrays
import javax.crypto.KeyGenerator
import security.SecurityConfig

/**
 * Provider that builds one of three objects, chosen by switchId.
 */
class ProviderFactory : javax.inject.Provider<Any> {

    val firstProvider: javax.inject.Provider<*>
    val secondProvider: Any
    val switchId: Int

    constructor(
        first: javax.inject.Provider<*>,
        second: javax.inject.Provider<*>,
        switchId: Int,
    ) {
        this.firstProvider = first

        this.secondProvider = second

        this.switchId = switchId
    }

    /**
     * This constructor always selects the encrypted storage branch.
     */
    constructor(securityConfig: SecurityConfig, contextProvider: javax.inject.Provider<*>) {
        this.switchId = 2

        this.secondProvider = securityConfig

        this.firstProvider = contextProvider
    }

    /**
     * A new object is built on every call; nothing here caches it.
     */
    override fun get(): Any {
        return when (switchId) {
            0 -> {
                DeliveryApiManager(
                    deliveryService = firstProvider.get() as DeliveryService,
                    logoutManager = (secondProvider as javax.inject.Provider<*>).get() as LogoutManager
                )
            }

            1 -> {
                FoodApiManager(
                    foodService = firstProvider.get() as FoodService,
                    logoutManager = (secondProvider as javax.inject.Provider<*>).get() as LogoutManager
                )
            }

            else -> {
                // Creates the master key if needed, then the encrypted preferences
                val context = firstProvider.get() as Context

                val masterKeySpec: KeyGenParameterSpec = t3.a_2.a
                // The master key spec must describe a 256-bit key for encryption and decryption;
                // any mismatch stops the build before the keystore is touched.
                if (masterKeySpec.keySize != 256) {
                    throw IllegalArgumentException(
                        "invalid key size, want 256 bits got " + masterKeySpec.keySize + " bits"
                    )
                }
                if (masterKeySpec.blockModes.equals(arrayOf("GCM"))) {
                    throw IllegalArgumentException(
                        "invalid block mode, want GCM got " + Arrays.toString(masterKeySpec.blockModes)
                    )
                }
                // The value 3 is the two purpose flags combined, encrypt plus decrypt.
                if (masterKeySpec.purposes != 3) {
                    throw IllegalArgumentException(
                        "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + masterKeySpec.purposes
                    )
                }
                if (masterKeySpec.encryptionPaddings.equals(arrayOf("NoPadding"))) {
                    throw IllegalArgumentException(
                        "invalid padding mode, want NoPadding got " + Arrays.toString(masterKeySpec.encryptionPaddings)
                    )
                }
                val keystoreAlias = masterKeySpec.keystoreAlias
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                keyStore.load(null)
                // The master key is generated only when the alias is missing, so an existing key
                // and the data it protects survive later calls.
                if (!keyStore.containsAlias(keystoreAlias)) {
                    val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    keyGenerator.init(masterKeySpec)
                    keyGenerator.generateKey()
                }
                val masterKeyAlias: String = masterKeySpec.keystoreAlias

                val preferenceKeyEncryptionScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV

                val preferenceValueEncryptionScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM

                // Reading this field initializes its class
                ip.a_2.a
                // Primitive types are registered before any keyset is loaded; without this the
                // keyset handles below could not be turned into primitives.
                gp.p_2.a("TinkDeterministicAead", jp.b_2())
                gp.c_2.b(jp.c_2.b)
                kp.c_2.a()
                gp.p_2.a("TinkPublicKeySign", op.e_2())
                gp.p_2.a("TinkPublicKeyVerify", op.f_2())
                gp.c_2.b(op.h_2.c)

                val deterministicAeadKeysetName: String =
                    "__androidx_security_crypto_encrypted_prefs_key_keyset__"

                // The key-name keyset uses a deterministic scheme so the same preference name
                // always maps to the same stored key; the value keyset below uses AEAD instead.
                val keyKeysetBuilder = lp.a_2.a_3()
                keyKeysetBuilder.d = preferenceKeyEncryptionScheme.u
                keyKeysetBuilder.a(context, deterministicAeadKeysetName)
                // The keyset is wrapped by the master key in the Android keystore, hence this URI
                // scheme.
                val keyKeysetUri = "android-keystore://" + masterKeyAlias
                if (!keyKeysetUri.startsWith("android-keystore://")) {
                    throw IllegalArgumentException("key URI must start with android-keystore://")
                }
                keyKeysetBuilder.c = keyKeysetUri
                val keyKeysetManager = lp.a_2(keyKeysetBuilder)
                // Loading is locked on the manager so the keyset is read or created once at a
                // time.
                val deterministicAeadKeysetHandle = synchronized(keyKeysetManager) {
                    keyKeysetManager.f.a()
                }

                val aeadKeysetName: String = "__androidx_security_crypto_encrypted_prefs_value_keyset__"

                val valueKeysetBuilder = lp.a_2.a_3()
                valueKeysetBuilder.d = preferenceValueEncryptionScheme.u
                valueKeysetBuilder.a(context, aeadKeysetName)
                val valueKeysetUri = "android-keystore://" + masterKeyAlias
                if (!valueKeysetUri.startsWith("android-keystore://")) {
                    throw IllegalArgumentException("key URI must start with android-keystore://")
                }
                valueKeysetBuilder.c = valueKeysetUri
                val valueKeysetManager = lp.a_2(valueKeysetBuilder)
                val aeadKeysetHandle = synchronized(valueKeysetManager) {
                    valueKeysetManager.f.a()
                }

                // Reading this field initializes its class
                jp.e_2.a
                val deterministicAeadPrimitives = gp.p_2.c(deterministicAeadKeysetHandle)
                val deterministicAeadIterator = deterministicAeadPrimitives.a.values.iterator()
                while (deterministicAeadIterator.hasNext()) {
                    // Each entry must match the expected primitive type, or the build stops with a
                    // security error.
                    for (entry in deterministicAeadIterator.next() as Collection<gp.m_2.a_2>) {
                        if (entry.a !is gp.e_2) {
                            throw GeneralSecurityException("invalid Deterministic AEAD key material")
                        }
                    }
                }
                val deterministicAead = jp.d_2(deterministicAeadPrimitives)

                // Reading this field initializes its class
                hp.d_2.a
                val aeadPrimitives = gp.p_2.c(aeadKeysetHandle)
                val aeadIterator = aeadPrimitives.a.values.iterator()
                while (aeadIterator.hasNext()) {
                    for (entry in aeadIterator.next() as Collection<gp.m_2.a_2>) {
                        if (entry.a !is gp.a_2) {
                            throw GeneralSecurityException("invalid AEAD key material")
                        }
                    }
                }
                val aead = hp.c_2(aeadPrimitives)

                // Stores data in the private "adam_assistant" preferences file, encrypting names
                // and values separately.
                val cryptoFormat = EncryptedSharedPreferences(
                    context.getSharedPreferences(
                        "adam_assistant",
                        Context.MODE_PRIVATE
                    ),
                    aead,
                    deterministicAead
                )

                SecureEncryptedDataSource(cryptoFormat)
            }
        }
    }
}
