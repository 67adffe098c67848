/*
 * Builds the root tabs of the car media browser in a fixed order: Home first, an optional Radio
 * tab, then Recently Played. Each tab comes from CarMediaItemFactory.createTab with an icon, a
 * path and a localized title from StringProvider. The feature registry decides whether Radio is
 * added, so the list holds either two or three tabs.
 */
package nl.garnolin.mcdpg.amalia.car.ui.controller

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.car.ui.AmaliaCarUiFeature
import nl.garnolin.mcdpg.amalia.car.ui.R
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarMediaItemFactory
import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeatureRegistry

class RootController(
    private val stringProvider: StringProvider,
    private val mediaItemFactory: CarMediaItemFactory,
    private val features: AmaliaModuleFeatureRegistry<AmaliaCarUiFeature>,
) {

    fun get(): List<MediaItem> {
        // Add order is display order. The "/recently_played" path here matches the list name that
        // RecentlyPlayedController builds once the slash is stripped.
        return mutableListOf<MediaItem>().apply {
            add(
                mediaItemFactory.createTab(
                    iconRes = R.drawable.mcdpg_car_ic_home,
                    path = "/home",
                    title = stringProvider.getString(StringKey.Car.Tab.Home)
                )
            )
            // Radio appears only when the RadioTab feature is registered. It is also the only tab
            // that passes STYLE_GRID for its playable items.
            if (features.contains(AmaliaCarUiFeature.RadioTab)) {
                add(
                    mediaItemFactory.createTab(
                        iconRes = R.drawable.mcdpg_car_ic_radio,
                        path = "/radio",
                        title = stringProvider.getString(StringKey.Car.Tab.Radio),
                        playableStyle = CarMediaItemFactory.STYLE_GRID
                    )
                )
            }
            add(
                mediaItemFactory.createTab(
                    iconRes = R.drawable.mcdpg_car_ic_recently_played,
                    path = "/recently_played",
                    title = stringProvider.getString(StringKey.Car.Tab.RecentlyPlayed)
                )
            )
        }
    }
}
