// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging of firebase-inappmessaging
// (not served). No campaigns are fetched, so there is nothing to display; the suppression flag is kept.
package com.google.firebase.inappmessaging

class FirebaseInAppMessaging private constructor() {

    @Volatile
    private var messagesSuppressed = false

    fun setMessagesSuppressed(suppressed: Boolean) {
        messagesSuppressed = suppressed
    }

    companion object {
        private val shared by lazy { FirebaseInAppMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = shared
    }
}
