package com.pritefen.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.extensions.lockPortraitIfPhone
import com.mecom.bd.nl.R

/**
 * Onboarding step that asks for permission to show push notifications (a runtime permission from
 * API 33). Whatever the answer, onboarding then moves on to the main screen.
 */
class OnBoardingPushNotificationActivity : BaseOnBoardingPushNotificationActivity() {

    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { moveOn() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockPortraitIfPhone()
        setContentView(createContent())
    }

    private fun createContent(): LinearLayout {
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(TextView(this@OnBoardingPushNotificationActivity).apply {
                setText(R.string.onboarding_push_title)
                textSize = 22f
            })
            addView(TextView(this@OnBoardingPushNotificationActivity).apply {
                setText(R.string.onboarding_push_description)
                textSize = 16f
                setPadding(0, padding / 2, 0, padding)
            })
            addView(Button(this@OnBoardingPushNotificationActivity).apply {
                setText(R.string.onboarding_push_allow)
                setOnClickListener { requestPermission() }
            })
            addView(Button(this@OnBoardingPushNotificationActivity).apply {
                setText(R.string.onboarding_push_later)
                setOnClickListener { moveOn() }
            })
        }
    }

    private fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            moveOn()
        }
    }

    private fun moveOn() {
        OnboardingRouter.route(applicationContext, OnboardingRouter.Screen.PUSH_NOTIFICATION_SCREEN)
        finish()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, OnBoardingPushNotificationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
