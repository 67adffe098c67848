/*
 * Base activity that handles Play in-app updates. Once observeLoginState is called, each
 * force-update value from MainViewModel triggers checkForUpdate, which fetches AppUpdateInfo and
 * starts an immediate or flexible update flow. If that fetch fails during a forced update, the
 * user sees a dialog that cannot be dismissed and sends them to the Play Store. The install
 * listener is registered in onResume and removed in onPause; it and the resume check both finish a
 * flexible update once its download completes. A forced update that does not return RESULT_OK ends
 * the process.
 */
package com.pritefen

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.install.InstallState
import com.pritefen.view.MainViewModel
import com.mecom.bd.nl.R
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.gms.tasks.Task
import com.google.android.play.core.install.InstallStateUpdatedListener
import kotlin.system.exitProcess

open class UpdateActivity : BaseActivity() {

    val viewModel: com.pritefen.view.MainViewModel by viewModels()

    /**
     * Lazy, so the manager is created on first use, when the activity can serve as its context.
     */
    private val updateManager: AppUpdateManager by lazy {
        AppUpdateManagerFactory.create(this)
    }

    private val installStateListener: InstallStateUpdatedListener = InstallStateUpdatedListener { state: InstallState ->
        when (state.installStatus()) {
            // Calling completeUpdate installs the downloaded update, which restarts the app. Every
            // other status is ignored.
            INSTALL_STATUS_DOWNLOADED -> {
                updateManager.completeUpdate()
            }

            else -> {

            }
        }
    }

    private fun startUpdate(requestCode: Int, appUpdateInfo: AppUpdateInfo,
                            updateType: Int) {
        // The outcome arrives in onActivityResult under requestCode.
        updateManager.startUpdateFlowForResult(
            appUpdateInfo,
            updateType,
            this,
            requestCode
        )
    }

    private fun openPlayStore() {
        startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data =
                    Uri.parse("https://play.google.com/store/apps/details?id=" + this@UpdateActivity.packageName)
            }
        )
    }

    /********************************************************************************************
     *
     *  Subscriptions
     *
     */
    private fun checkForUpdate(forceUpdate: Boolean) {
        // The Play Store dialog appears only when the fetch fails and the update is forced. A
        // failed optional check does nothing.
        updateManager.appUpdateInfo.addOnCompleteListener { task: Task<AppUpdateInfo> ->
            if (task.isSuccessful) {
                val updateInfo: AppUpdateInfo = task.result
                handleUpdateResult(updateInfo, forceUpdate)
            } else if (forceUpdate) {
                showForceUpdateDialog(forceUpdate)
            }
        }
    }

    private fun handleUpdateResult(result: AppUpdateInfo, forceUpdate: Boolean) {
        // If the update is forced but an immediate update is not allowed, the code falls through
        // to the flexible check. It then starts a flexible flow only when the app is at least 14
        // days stale; otherwise nothing happens.
        when {
            forceUpdate && result.isUpdateTypeAllowed(UPDATE_TYPE_IMMEDIATE) -> {
                startUpdate(REQ_CODE_FORCE_UPDATE, result, UPDATE_TYPE_IMMEDIATE)
            }

            // A null from clientVersionStalenessDays() counts as 0, so it never reaches UPDATE_THRESHOLD (14); 14 or more
            // qualifies.
            result.isUpdateTypeAllowed(UPDATE_TYPE_FLEXIBLE) && ((result.clientVersionStalenessDays() ?: 0) >= UPDATE_THRESHOLD) -> {
                startUpdate(REQ_CODE_FLEXIBLE_UPDATE, result, UPDATE_TYPE_FLEXIBLE)
            }

            else -> {}
        }
    }

    fun observeLoginState() {
        // A null value counts as not forced. Every new value runs another check.
        viewModel.getForceUpdate().observe(this) { forceUpdate ->
            checkForUpdate(forceUpdate ?: false)
        }
    }

    /********************************************************************************************
     *
     *  Events
     *
     */
    private fun showForceUpdateDialog(forceUpdate: Boolean) {
        if (forceUpdate) {
            AlertDialog.Builder(this).apply {
                setCancelable(false)
                setMessage(R.string.force_update_needed)
                // Because setCancelable(false) is set, back presses and outside touches cannot
                // close the dialog.
                setPositiveButton(android.R.string.ok) { dialog, _ ->
                    openPlayStore()
                }
            }.create().apply {
                show()
                // The button's own listener takes the place of the dialog's, which would dismiss it.
                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { openPlayStore() }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQ_CODE_FORCE_UPDATE -> {
                // Any result other than RESULT_OK, such as the user cancelling, closes the
                // activity and exits with status 1, so the app cannot keep running without the
                // forced update.
                if (resultCode != RESULT_OK) {
                    finish()
                    exitProcess(1)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateManager.registerListener(installStateListener)
        // While paused, the listener was unregistered, so this catches a download that finished in
        // that time.
        updateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == INSTALL_STATUS_DOWNLOADED) {
                    updateManager.completeUpdate()
                }
            }
    }

    override fun onPause() {
        super.onPause()
        updateManager.unregisterListener(installStateListener)
    }

    /********************************************************************************************
     *
     *  Companion
     *
     */
    private companion object {
        /**
         * The two request codes tell the flows apart. Only the forced code is handled in
         * onActivityResult, so flexible results are ignored.
         */
        private const val REQ_CODE_FORCE_UPDATE = 1001
        private const val REQ_CODE_FLEXIBLE_UPDATE = 1002
        private const val UPDATE_THRESHOLD: Int = 14
        /**
         * Local copies of the Play Core values for the flexible and immediate update types and the
         * downloaded install status.
         */
        private const val UPDATE_TYPE_FLEXIBLE = 0
        private const val UPDATE_TYPE_IMMEDIATE = 1
        private const val INSTALL_STATUS_DOWNLOADED = 11
    }

}
