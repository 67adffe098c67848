/*
 * Shows an app-information screen in Compose with the app label, a fixed version string, the push
 * token, the installation id, the signed-in user id, the device name and the OS version. The two
 * Firebase values arrive asynchronously. They are kept in remembered state that starts empty, and
 * writing to it recomposes the view with the fetched text.
 */
package com.pritefen.settings

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import authentication.AuthSessionStore
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import app.compose.AppTheme

class AppInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext())
            .apply {
                // Disposes the composition when the view tree's lifecycle owner is destroyed,
                // which ties it to the fragment's view rather than to the window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    AppTheme {
                        val applicationName =
                            requireContext().applicationInfo.loadLabel(requireContext().packageManager).toString()
                        // Starts as an empty string, and the messaging listener below fills it in,
                        // which recomposes AppInfoView with the token.
                        val token = remember { mutableStateOf("") }
                        val installationId = remember { mutableStateOf("") }
                        // Shows "N/A" when no user info is stored.
                        val userId: String = AuthSessionStore.getUserInfo()?.sub ?: "N/A"
                        val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}"
                        val osVersion = Build.VERSION.RELEASE
                        // A failed task leaves the token as an empty string.
                        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                token.value = task.result
                            }
                        }
                        // Only success is handled, so the installation id stays empty if the
                        // request fails.
                        FirebaseInstallations.getInstance().id.addOnSuccessListener {
                            installationId.value = it
                        }
                        AppInfoView(
                            appName = applicationName,
                            appVersion = "8.49.1 (8490100)",
                            pushToken = token.value,
                            firebaseInstanceId = installationId.value,
                            userId = userId,
                            deviceName = deviceName,
                            androidVersion = osVersion
                        )
                    }
                }
            }
    }

}
