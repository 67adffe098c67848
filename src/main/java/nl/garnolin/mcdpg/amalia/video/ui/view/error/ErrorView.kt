/*
 * Shows an error overlay for a video player by listening to a PlayerManager's content state. When
 * the state becomes an error, it shows the message with its error code and the device id, and a
 * tap asks the player to play. Any other state hides the overlay again. For a not-found HTTP error
 * on a video media source, a transformer set in the video UI module's settings can replace the
 * message text. Callers attach a manager through setPlayerManagerKt, and release detaches it and
 * hides the view.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.assets.setMcdpgFont
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.koin.AmaliaKoinModuleQualifiers
import nl.garnolin.mcdpg.amalia.player.compat.playermanager.PlayerManager
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.exception.AmaliaVideoHttpNotFoundExoException
import nl.garnolin.mcdpg.amalia.player.legacy.state.ext.toHumanReadable
import nl.garnolin.mcdpg.amalia.player.legacy.state.listener.DefaultStateListener
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.data.error.MCDPGVideoUiErrorMessageTransformer
import nl.garnolin.mcdpg.amalia.video.ui.data.error.MCDPGVideoUiException
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgErrorViewBinding
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
),
    DefaultStateListener,
    AmaliaKoinComponent {

    private val moduleRegistry: AmaliaModuleRegistry by inject()

    /**
     * Read once during construction, so the registry's state at that moment decides whether
     * setError forces a layout pass of the children.
     */
    private val containsRn: Boolean = moduleRegistry.hasInstalledContainingRn

    private val binding: McdpgErrorViewBinding

    // Resolves the video UI module registered under its module qualifier.
    private val module: AmaliaVideoUiModule by lazy(KoinPlatformTools.defaultLazyMode()) {
        val qualifier = AmaliaKoinModuleQualifiers.getQualifier(AmaliaVideoUiModule::class)
        getKoin().get<AmaliaModule<*>>(qualifier) as AmaliaVideoUiModule
    }

    /**
     * Evaluated during construction, which resolves the lazy module straight away; when the
     * settings hold no transformer, messages keep their default text.
     */
    private val errorMessageTransformer: MCDPGVideoUiErrorMessageTransformer? =
        module.settings.errorMessageTransformer

    var playerManager: PlayerManager? = null

    /**
     * Makes sure only the first Error state of a run is shown; further Error states are ignored
     * until a non-error state or release clears the flag.
     */
    var errorSet: Boolean = false

    private val deviceIdProvider: AmaliaDeviceIdProvider by inject()
    private val fontsProvider: AmaliaVideoUiFontsProvider by inject()

    init {
        binding = McdpgErrorViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Both the message and the reference line use the errorMessage font.
        binding.errorMessage.setMcdpgFont(fontsProvider.errorMessage)
        binding.errorRef.setMcdpgFont(fontsProvider.errorMessage)
    }

    private fun getTransformedMessage(e: AmaliaException): String? {
        // No manager, or a source that is not a VideoAmaliaMediaSource, gives null, so the default
        // message is kept.
        val mediaSource = playerManager?.src as? VideoAmaliaMediaSource ?: return null

        return when (e) {
            is AmaliaVideoHttpNotFoundExoException -> {
                val exception = MCDPGVideoUiException.VideoNotFoundException(e)
                errorMessageTransformer?.transform(exception, mediaSource)
            }

            else -> null
        }
    }

    private fun reset() {
        errorSet = false
        binding.root.visibility = GONE
    }

    private fun setError(e: AmaliaException) {
        binding.root.visibility = VISIBLE
        val errorMessage = toErrorMessage(e)
        // For example, a message "Video unavailable" with code 404 would show as "Video
        // unavailable (404)".
        binding.errorMessage.text =
            "${errorMessage.message} (${errorMessage.errorCode})"
        binding.errorRef.text = deviceIdProvider.deviceId
        errorMessage.cause.printStackTrace()
        // The listener reads playerManager when tapped, so it acts on whichever manager is set at
        // that time.
        binding.root.setOnClickListener {
            playerManager?.play()
        }

        // Force a layout pass of the children when a React Native container is installed.
        if (containsRn) {
            this.forceLayoutChildren()
        }
    }

    private fun toErrorMessage(e: AmaliaException): HumanReadableErrorMessage {
        val transformed = getTransformedMessage(e)
        // The error code and cause from toHumanReadable are kept; only the message is swapped when
        // the transformer returns text.
        return e.toHumanReadable().let {
            if (transformed != null) {
                it.copy(message = transformed)
            } else {
                it
            }
        }
    }

    override fun onStateChanged(state: ContentState) {
        super.onStateChanged(state)
        if (state is ContentState.Error) {
            if (!errorSet) {
                errorSet = true
                setError(state.error)
            }
        } else {
            // Hiding also clears errorSet, so the next Error state is shown again.
            reset()
        }
    }

    fun release() {
        // Detaches first, then hides and clears the error flag.
        playerManager?.removeStateListener(this)
        reset()
    }

    fun setPlayerManagerKt(playerManager: PlayerManager?) {
        if (playerManager != null) {
            // The previous manager is detached before the new one is attached, so passing the same
            // manager again does not add the listener twice.
            this.playerManager?.removeStateListener(this)
            this.playerManager = playerManager
            playerManager.addStateListener(this)
        } else {
            // Passing null only detaches the listener from the current manager.
            this.playerManager?.removeStateListener(this)
        }
    }
}
