/*
 * Lets layouts set a TextView's font by resource id through data binding, fetching the shared font
 * repository from Koin so loaded typefaces are cached.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.widget.TextView
import androidx.annotation.FontRes
import androidx.databinding.BindingAdapter
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

@BindingAdapter("mcdpg:font")
fun TextView.setMcdpgFont(@FontRes fontResId: Int) {
    val fontRepository: AmaliaFontRepository =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<AmaliaFontRepository>()
    typeface = fontRepository.getTypeFace(fontResId)
}
