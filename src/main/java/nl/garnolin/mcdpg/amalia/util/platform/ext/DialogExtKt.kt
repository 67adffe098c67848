/*
 * Resizes a dialog's window and centers it, starting from the screen pixel size given by the
 * Koin-provided HardwareInfo, which the caller's modifier may transform.
 */
package nl.garnolin.mcdpg.amalia.util.platform.ext

import android.app.Dialog
import android.util.Size
import android.view.Gravity
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

internal fun Dialog.setSize(modifier: (Size) -> Size) {
    val window = window ?: error("Expected window is missing")
    val sizePx = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<HardwareInfo>().screenSizePx
    val newSize = modifier(sizePx)
    window.setLayout(newSize.width, newSize.height)
    window.setGravity(Gravity.CENTER)
}
