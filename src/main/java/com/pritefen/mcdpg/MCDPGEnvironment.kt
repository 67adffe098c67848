package com.pritefen.mcdpg

/**
 * The backend environment the media SDK (and its games BFF) is set up against. Production unless
 * the system property `mcdpg.environment` says `acc`.
 */
object MCDPGEnvironment {

    enum class Type {
        Prod,
        Acc,
    }

    private const val PROPERTY = "mcdpg.environment"

    @JvmStatic
    fun current(): Type =
        when (System.getProperty(PROPERTY)?.lowercase()) {
            "acc", "acceptance" -> Type.Acc
            else -> Type.Prod
        }
}
