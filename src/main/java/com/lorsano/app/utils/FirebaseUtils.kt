package com.lorsano.app.utils

import com.lorsano.app.managers.login.LoginManager
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.secure.storage.GartaTixStore
import timber.log.Timber

/**
 * Solicita el token de Firebase y, si no está vacío, lo guarda y lo actualiza en el servidor.
 *
 * @param scope El CoroutineScope utilizado para la actualización del token en el servidor.
 * @param secureDataSource DataSource segura donde se guarda el token.
 * @param loginManager El LoginManager utilizado para actualizar el token en el servidor.
 */
fun updateFirebaseTokenOnServer(
    scope: CoroutineScope,
    secureDataSource: GartaTixStore,
    loginManager: LoginManager
) {
    FirebaseMessaging.getInstance()
        .token
        .addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                // Logging is guarded by treeCount, so nothing is formatted or logged when no
                // Timber tree is planted.
                if (Timber.treeCount > 0) {
                    Timber.e("FirebaseMessaging getInstanceId failed: ${task.exception}")
                }
                // On a failed fetch, nothing is stored and the server is not contacted.
                return@addOnCompleteListener
            }
            val tokenString = task.result
            if (Timber.treeCount > 0) {
                Timber.d("Firebase Token on login received")
            }
            // A null or blank token is dropped. The token is stored locally before the server
            // call, so the local copy exists even if the server update fails.
            tokenString?.let { pin ->
                if (pin.isNotBlank()) {
                    // Guardar el token de Firebase (pin)
                    secureDataSource.setPin(pin)
                    // The completion listener runs on the main thread, so the server call is moved
                    // to the IO dispatcher.
                    scope.launch(Dispatchers.IO) {
                        // actualizamos el token de firebase (pin) en el servidor
                        loginManager.updateFirebaseTokenOnServer(pin)
                    }
                }
            }
        }
}
