/*
 * Lists the tracks of one type, read from a TrackManagerDelegate, in a bottom sheet and applies
 * the user's choice. show() sets the layout, opens the dialog and then rebuilds the title and
 * entries. The entries are an optional Disabled row, an optional Auto row and one row per track.
 * Each row's click calls the track manager, reports video choices to interaction tracking and
 * dismisses the dialog. The lazy view lookups depend on the layout set in show(), so they can only
 * be used after it.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.tracks

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.compat.trackmanager.TrackManagerDelegate
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.util.platform.ext.setExpandedState
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking

/**
 * Shows a [BottomSheetDialog] in which the user can pick a track of the given type.
 */
@Suppress("TooManyFunctions", "LongParameterList")
class TrackPicker private constructor(
    private val dialog: BottomSheetDialog,
    private val context: Context,
    private val contentId: String,
    private val title: String,
    private val trackManager: TrackManagerDelegate,
    private val trackType: AmaliaTrackInfoType,
    private val disableEnabled: Boolean,
    private val autoEnabled: Boolean,
    private val interactionTracking: VideoUiInteractionTracking =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    private val stringProvider: StringProvider =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {

    /**
     * Resolved on first access, which happens in updateViews after show() has set the layout.
     * requireNotNull throws if the layout lacks this id.
     */
    private val titleView: TextView by lazy {
        requireNotNull(dialog.findViewById(R.id.title))
    }

    private val trackContainer: LinearLayoutCompat by lazy {
        requireNotNull(dialog.findViewById(R.id.tracks_container))
    }

    /**
     * The row is checked from the cached isAutoSelected. A click switches to adaptive playback
     * only for video tracks and just dismisses the dialog for other types.
     */
    private fun addAutoOption() {
        val entryView =
            inflater.inflate(R.layout.mcdpg_track_picker_entry, trackContainer, false)
        val switch = entryView.findViewById<AppCompatRadioButton>(R.id.switch_view)!!
        switch.text = stringProvider.getString(StringKey.Media.Video.Quality.Auto)
        switch.isChecked = isAutoSelected
        trackContainer.addView(entryView)

        entryView.setOnClickListener { selectAdaptiveTracks() }
    }

    private fun addDisabledOption() {
        val entryView =
            inflater.inflate(R.layout.mcdpg_track_picker_entry, trackContainer, false)
        val switch = entryView.findViewById<AppCompatRadioButton>(R.id.switch_view)!!
        switch.text = stringProvider.getString(StringKey.Common.Label.Disabled)
        entryView.setOnClickListener { disableTrack() }
        // Checked when the manager reports no selected track of this type.
        switch.isChecked = trackManager.getSelectedTrackInfo(trackType) == null
        trackContainer.addView(entryView)
    }

    private fun addTrack(track: AmaliaTrackInfo) {
        val entryView =
            inflater.inflate(R.layout.mcdpg_track_picker_entry, trackContainer, false)
        val switch = entryView.findViewById<AppCompatRadioButton>(R.id.switch_view)!!
        switch.text = track.name
        entryView.setOnClickListener { selectTrack(track) }
        // While adaptive video is active, no single video track is shown as checked
        if (!isAutoSelected || trackType != AmaliaTrackInfoType.Video) {
            // Tracks are matched by name, so if the selected track is named "720p", every entry
            // named "720p" is checked.
            switch.isChecked = trackManager.getSelectedTrackInfo(trackType)?.name == track.name
        }

        trackContainer.addView(entryView)
    }

    /**
     * Unlike selectTrack and selectAdaptiveTracks, a disable action is not reported to interaction
     * tracking.
     */
    private fun disableTrack() {
        trackManager.disableTrack(trackType)
        dialog.dismiss()
    }

    private fun selectAdaptiveTracks() {
        when (trackType) {
            AmaliaTrackInfoType.Video -> {
                trackManager.selectAdaptiveVideo()
                interactionTracking.onVideoQualityClicked(
                    contentId,
                    Quality.auto,
                )
            }

            AmaliaTrackInfoType.Audio -> Unit
            AmaliaTrackInfoType.Subtitle -> Unit
            AmaliaTrackInfoType.Unknown -> Unit
        }
        dialog.dismiss()
    }

    private fun selectTrack(track: AmaliaTrackInfo) {
        // The selection is applied before tracking. For video, the track's name is reported as the
        // chosen quality.
        trackManager.selectTrack(track)
        when (trackType) {
            AmaliaTrackInfoType.Video -> {
                interactionTracking.onVideoQualityClicked(
                    contentId,
                    track.name,
                )
            }

            AmaliaTrackInfoType.Audio -> Unit
            AmaliaTrackInfoType.Subtitle -> Unit
            AmaliaTrackInfoType.Unknown -> Unit
        }
        dialog.dismiss()
    }

    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Audio and Unknown yield no track rows, so only the Disabled or Auto rows appear if they are
     * enabled. Being lazy, the list is read once per instance, and a later show() on the same
     * picker reuses it.
     */
    private val tracks: List<AmaliaTrackInfo> by lazy {
        when (trackType) {
            AmaliaTrackInfoType.Video -> trackManager.getVideoTrackInfos()
            AmaliaTrackInfoType.Audio -> emptyList()
            AmaliaTrackInfoType.Subtitle -> trackManager.getSubtitleTrackInfos()
            AmaliaTrackInfoType.Unknown -> emptyList()
        }
    }

    /**
     * Cached on first read, like tracks, so the checked state reflects the manager when this
     * picker first rendered.
     */
    private val isAutoSelected: Boolean by lazy { trackManager.isAutoSelected(trackType) }

    private fun updateViews() {
        updateTitle()
        updateTracks()
    }

    private fun updateTracks() {
        // Clearing first keeps repeated updates from duplicating rows. The order of rows is always
        // Disabled, then Auto, then the tracks in the manager's order.
        trackContainer.removeAllViews()
        if (disableEnabled) {
            addDisabledOption()
        }
        if (autoEnabled) {
            addAutoOption()
        }
        tracks.forEach {
            addTrack(it)
        }
    }

    /**
     * Displays the dialog.
     */
    fun show() {
        // This must come before updateViews, since titleView and trackContainer look up their ids
        // in this layout.
        dialog.setContentView(R.layout.mcdpg_track_picker)
        dialog.setExpandedState()
        dialog.dismissWithAnimation = true
        dialog.show()

        // Rows are built after dialog.show(), so the lazy lookups find the content view that is
        // now attached.
        updateViews()
    }

    private fun updateTitle() {
        titleView.text = title
    }

    private object Quality {
        /**
         * This label is sent to tracking when adaptive video is chosen, in place of a track name.
         */
        const val auto = "auto"
    }

    /** @suppress */
    class Factory {

        /**
         * Creates a new [TrackPicker] instance for a given [Context]
         * and other parameters.
         */
        fun create(
            context: Context,
            contentId: String,
            trackManager: TrackManagerDelegate,
            title: String,
            tracksType: AmaliaTrackInfoType,
            disableEnabled: Boolean = false,
            autoEnabled: Boolean = false,
        ): TrackPicker = TrackPicker(
            dialog = BottomSheetDialog(context),
            context = context,
            contentId = contentId,
            title = title,
            trackManager = trackManager,
            trackType = tracksType,
            disableEnabled = disableEnabled,
            autoEnabled = autoEnabled,
        )
    }
}
