/*
 * Holds two Int colors, but its map emits only the inherited type.
 */
package nl.garnolin.mcdpg.amalia.player.common.playerusecase

data class NativeOverlayUsecase(
    val primaryColor: Int,
    val iconColor: Int
) : PlayerUsecase(TYPE) {

    companion object {
        const val TYPE = "native-overlay"
    }
}
