/*
 * Builds one of three objects on demand, chosen by a numeric switch: a delivery API manager, a
 * food API manager, or an encrypted data source. The first constructor takes two providers and the
 * switch, while the second fixes the switch at 2 and keeps a context provider. get reads the
 * providers and constructs a new object on every call, and in the third branch it first makes sure
 * the master key exists in the Android keystore.
 */
package di

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.lorsano.app.datasource.secure.SecureEncryptedDataSource
import com.orhanobut.hawk.Hawk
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

class ProviderFactory : javax.inject.Provider<Any> {

    val firstProvider: javax.inject.Provider<*>
    /**
     * Typed Any because it holds a provider under the first constructor but the SecurityConfig
     * under the second; branches 0 and 1 cast it back to a provider, so they need the first
     * constructor.
     */
    val secondProvider: Any
    /**
     * 0 selects the delivery manager, 1 the food manager, and any other value the encrypted data
     * source.
     */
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

    constructor(securityConfig: SecurityConfig, contextProvider: javax.inject.Provider<*>) {
        this.switchId = 2

        this.secondProvider = securityConfig

        this.firstProvider = contextProvider
    }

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

                val masterKeySpec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
                // A key size other than 256 bits stops the build with IllegalArgumentException
                // before the keystore is touched.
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
                // purposes is a bit mask in which PURPOSE_ENCRYPT is 1 and PURPOSE_DECRYPT is 2,
                // so 3 means exactly both.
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
                // The Android keystore must be loaded, here with null parameters, before its
                // aliases can be queried.
                keyStore.load(null)
                // The key is generated only when the alias is missing, so later calls reuse the
                // stored key rather than replacing it, which would leave earlier encrypted data
                // unreadable.
                if (!keyStore.containsAlias(keystoreAlias)) {
                    val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    keyGenerator.init(masterKeySpec)
                    keyGenerator.generateKey()
                }
                val masterKeyAlias: String = masterKeySpec.keystoreAlias

                val preferenceKeyEncryptionScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV

                val preferenceValueEncryptionScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                // Opens the preference file named adam_assistant under the master key alias; names
                // use SIV, which encrypts the same name the same way each time so lookups still
                // match, and values use GCM.
                val cryptoFormat = EncryptedSharedPreferences.create(
                    "adam_assistant",
                    masterKeyAlias,
                    context,
                    preferenceKeyEncryptionScheme,
                    preferenceValueEncryptionScheme
                ) as EncryptedSharedPreferences
                // The data source keeps its objects in Hawk, which is set up here, before its first use
                Hawk.init(context).build()
                SecureEncryptedDataSource(cryptoFormat)
            }
        }
    }
}
