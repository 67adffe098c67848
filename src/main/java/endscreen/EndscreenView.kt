/*
 * A full-size overlay shown over a video player, offering a replay button, an optional call button
 * with a label, and a blurred copy of the player's current frame as its background. It is built
 * with a BitmapProvider for that frame, the endscreen settings and an action listener, and it
 * forwards button clicks to that listener. As a CreativeProgressListener it is driven by its
 * owning component: onProgress runs on every progress tick, and showBlurredBackground does the
 * blur on the calling thread before posting the view changes to the UI thread.
 */
package endscreen

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.TeadsPlayerEndscreenBinding
import player.CreativeProgressListener
import res.ButtonIcons
import tv.teads.sdk.core.model.VideoAsset
import tv.teads.sdk.renderer.e_2
import ui.UiThread
import kotlin.math.roundToInt

internal class EndscreenView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val playerBitmap: BitmapProvider,
    val settings: VideoAsset.Settings.EndscreenSettings,
    actionListener: EndscreenActionListener
) :
    FrameLayout(context, attrs, defStyleAttr),
    CreativeProgressListener {
    /**
     * Inflating with this view as parent and attach set to true puts the endscreen layout under
     * this FrameLayout at construction, so every binding field can be used in init.
     */
    private val binding = TeadsPlayerEndscreenBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        e_2.g(this)
        // A clickable root with an empty listener consumes taps on the endscreen, so they do not
        // reach the views beneath it.
        binding.root.setOnClickListener(ClickNoOp)

        // Thanks to the safe call, both a missing call button (b() is null) and one whose a() is
        // null take the first branch; only a non-null a() leads to bindCallButton, which shows a()
        // as the label text.
        if (settings.b()?.a() == null) {
            e_2.g(binding.teadsEndscreenCallButton)
            e_2.g(binding.teadsEndcsreenCallButtonLabel)
        } else {
            bindCallButton(settings.b(), actionListener)
        }
        binding.teadsEndscreenReplayLabel.text = settings.d()

        // The listener is notified before notifyEndscreenShown, which posts work only while this
        // view is not GONE.
        binding.replayButton.setOnClickListener {
            actionListener.onReplayClicked()
            notifyEndscreenShown()
        }

        // Match-parent params make the endscreen cover the whole media view it is later added to.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    private fun bindCallButton(
        callButton: VideoAsset.Settings.CallButton?,
        actionListener: EndscreenActionListener
    ) {
        with(binding.teadsEndcsreenCallButtonLabel) {
            text = callButton?.a()
        }
        binding.teadsEndscreenCallButton.setOnClickListener(CallButtonClickListener(actionListener))
        // The icon comes from the call button's b() value, mapped by getButtonColorFor.
        binding.teadsEndscreenCallButton.setImageResource(getButtonColorFor(callButton?.b()))
    }

    /**
     * Each a_2 entry's a() is compared with the given string, and the first match picks its icon;
     * for example, a value equal to SHOP_NOW.a() gives ButtonIcons.SHOP_NOW, while null or an
     * unknown string falls to the LEARN_MORE icon.
     */
    private fun getButtonColorFor(imagePath: String?) = when (imagePath) {
        VideoAsset.Settings.a_2.BOOK_NOW.a() -> ButtonIcons.BOOK_NOW
        VideoAsset.Settings.a_2.CONTACT_US.a() -> ButtonIcons.CONTACT_US
        VideoAsset.Settings.a_2.LEARN_MORE.a() -> ButtonIcons.LEARN_MORE
        VideoAsset.Settings.a_2.REPLAY.a() -> ButtonIcons.REPLAY
        VideoAsset.Settings.a_2.SHOP_NOW.a() -> ButtonIcons.SHOP_NOW
        VideoAsset.Settings.a_2.SIGN_UP.a() -> ButtonIcons.SIGN_UP
        VideoAsset.Settings.a_2.DOWNLOAD.a() -> ButtonIcons.DOWNLOAD
        else -> ButtonIcons.LEARN_MORE
    }

    /**
     * Returns null for a null image; otherwise it returns a new bitmap blurred by RenderScript,
     * using a context created and destroyed within this call.
     */
    private fun blurBitmap(context: Context, image: Bitmap?): Bitmap? {
        var returnImage: Bitmap? = null
        image?.let {
            // The scale factor is 1f, so a 640×360 frame stays 640×360 and the blur runs at full
            // frame size.
            val toBluryBitmap = Bitmap.createScaledBitmap(
                image,
                image.width.times(1f).roundToInt(),
                image.height.times(1f).roundToInt(), false
            )
            // The output bitmap has the same size as the input, which lets both allocations share
            // one shape for the blur kernel.
            val outputBitmap = Bitmap.createBitmap(toBluryBitmap)
            val renderScript = RenderScript.create(context)
            val theIntrinsic = ScriptIntrinsicBlur.create(
                renderScript,
                Element.U8_4(renderScript)
            )
            val tmpIn = Allocation.createFromBitmap(renderScript, toBluryBitmap)
            val tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap)
            theIntrinsic.setRadius(20f) // 0 < radius <= 25
            theIntrinsic.setInput(tmpIn)
            theIntrinsic.forEach(tmpOut)
            // The result must be copied back into outputBitmap before tmpOut is destroyed, or the
            // blurred pixels would be lost.
            tmpOut.copyTo(outputBitmap)
            tmpIn.destroy()
            tmpOut.destroy()
            theIntrinsic.destroy()
            renderScript.destroy()
            returnImage = outputBitmap
        }
        return returnImage
    }

    /**
     * When the view is GONE nothing is posted; otherwise e_2.g is applied to this view later on
     * the UI thread.
     */
    private fun notifyEndscreenShown() {
        if (visibility != View.GONE) {
            UiThread.post {
                e_2.g(this@EndscreenView)
            }
        }
    }

    private object ClickNoOp : View.OnClickListener {
        override fun onClick(view: View) {
        }
    }

    private class CallButtonClickListener(private val listener: EndscreenActionListener) :
        View.OnClickListener {
        override fun onClick(v: View) {
            listener.onCallButtonClicked()
        }
    }

    interface EndscreenActionListener {
        fun onReplayClicked()
        fun onCallButtonClicked()
    }

    /**
     * Because it is a fun interface, a function reference such as a player's current-frame getter
     * can be wrapped directly as a provider.
     */
    fun interface BitmapProvider {
        fun getBitmap(): Bitmap?
    }

    /**
     * The blur runs on the caller's thread; only the view work is posted. e_2.h is applied even
     * when no bitmap was available, and the background and its height are changed only when a
     * blurred bitmap exists.
     */
    override fun showBlurredBackground() {
        val _blurredBitmap = blurBitmap(context, playerBitmap.getBitmap())
        UiThread.post {
            e_2.h(this@EndscreenView)
            _blurredBitmap?.let {
                val backgroundView = binding.backgroundView
                backgroundView.background = BitmapDrawable(
                    backgroundView.context.resources,
                    _blurredBitmap
                )
                // The background view's height is set to the bitmap's pixel height, for example
                // 360 for a 640×360 frame.
                backgroundView.layoutParams.height = _blurredBitmap.height
                backgroundView.requestLayout()
            }
        }
    }

    /**
     * Each progress tick, whatever its value, goes through notifyEndscreenShown.
     */
    override fun onProgress(progressMs: Long) {
        notifyEndscreenShown()
    }
}
