package com.pritefen.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.extensions.lockPortraitIfPhone
import com.mecom.bd.nl.R

/**
 * Onboarding step that invites the user to log in. Logging in moves on through the login screen;
 * skipping goes on as if the login screen was passed.
 */
class LoginSeductionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockPortraitIfPhone()
        setContentView(R.layout.activity_login_seduction)
        ActivityCompat.requireViewById<FrameLayout>(this, R.id.login_seduction_container).addView(createContent())
    }

    private fun createContent(): LinearLayout {
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(this@LoginSeductionActivity).apply {
                setText(R.string.login_seduction_title)
                textSize = 22f
            })
            addView(TextView(this@LoginSeductionActivity).apply {
                setText(R.string.login_seduction_description)
                textSize = 16f
                setPadding(0, padding / 2, 0, padding)
            })
            addView(Button(this@LoginSeductionActivity).apply {
                setText(R.string.login_seduction_login)
                setOnClickListener { moveOn(OnboardingRouter.Screen.LOGIN_SEDUCTION_SCREEN) }
            })
            addView(Button(this@LoginSeductionActivity).apply {
                setText(R.string.login_seduction_skip)
                setOnClickListener { moveOn(OnboardingRouter.Screen.LOGIN_SCREEN) }
            })
        }
    }

    private fun moveOn(screen: OnboardingRouter.Screen) {
        OnboardingRouter.route(applicationContext, screen)
        finish()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LoginSeductionActivity::class.java)
            // NEW_TASK is needed when context is not an Activity (the router gets the application).
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
