/*
 * Acts as the notification's tap target and as a short-lived trampoline. On resume it checks the
 * active player manager's media source. For audio sources only, it asks the injected intent
 * provider for an intent and starts it, then finishes at once. The companion builds the
 * PendingIntent that points here, so a tap always passes through this activity first.
 */
package nl.garnolin.mcdpg.amalia.player.legacy.mediasession.notification

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.player.legacy.mediasession.AmaliaPlayerManagerSessionRepositoryLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ArticleAudioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.UrlMediaSource
import org.koin.core.component.inject

class AmaliaMediaNotificationIntentWrapperActivity : Activity(), AmaliaKoinComponent {

    /**
     * Both dependencies come from Koin lazily, so they must be registered before the activity
     * resumes.
     */
    private val mediaSessionRepository: AmaliaPlayerManagerSessionRepositoryLegacy by inject()
    private val mediaNotificationProvider: AmaliaMediaNotificationIntentProvider by inject()

    override fun onResume() {
        super.onResume()

        // Only audio content launches the configured notification intent
        when (mediaSessionRepository.activePlayerManager.value?.contentState?.mediaSource) {
            is MyChannelsPodcastMediaSource -> startNotificationIntent()
            is ArticleAudioMediaSource -> startNotificationIntent()
            is OmnyMediaSource -> startNotificationIntent()
            is RadioMediaSource -> Unit
            is GameAdMediaSource -> Unit
            is UrlAdMediaSource -> Unit
            is MyChannelsMediaSource -> Unit
            is ProductionMediaSource -> Unit
            is UrlMediaSource -> Unit
            // When there is no active player manager or content state, there is nothing to launch.
            null -> Unit
        }

        // Finishing in every branch keeps this invisible wrapper off the back stack.
        finish()
    }

    /**
     * If no creator was set, the chain stops at null and nothing starts.
     */
    private fun startNotificationIntent() = mediaNotificationProvider
        .notificationIntentCreator
        ?.invoke(this@AmaliaMediaNotificationIntentWrapperActivity)
        ?.run { startActivity(this) }

    companion object {
        private const val PENDINGINTENT_REQUEST_CODE = 8888

        /**
         * FLAG_CANCEL_CURRENT with the fixed request code replaces any earlier pending intent for
         * this activity, and FLAG_IMMUTABLE stops senders from altering the intent.
         */
        private val pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT

        fun createPendingIntent(context: Context): PendingIntent = PendingIntent.getActivity(
            context,
            PENDINGINTENT_REQUEST_CODE,
            createIntent(context),
            pendingIntentFlags
        )

        private fun createIntent(context: Context) = Intent(
            context,
            AmaliaMediaNotificationIntentWrapperActivity::class.java
        )
    }
}
