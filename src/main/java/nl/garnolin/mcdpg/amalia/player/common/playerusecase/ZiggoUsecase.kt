/*
 * Wraps another use case and nests that use case's map under "clientUsecase", beside this object's
 * own type.
 */
package nl.garnolin.mcdpg.amalia.player.common.playerusecase

class ZiggoUsecase() : PlayerUsecase(type = TYPE) {

    /**
     * Defaults to the embed use case and can be replaced; toMap reads whichever value is set at
     * that moment.
     */
    var clientUsecase: PlayerUsecase = EmbedUsecase.createDefault()

    override fun toMap() = super.toMap().apply {
        val map: HashMap<String, Any> = clientUsecase.toMap()
        this["clientUsecase"] = map
    }

    companion object {
        const val TYPE = "ziggo"
    }
}
