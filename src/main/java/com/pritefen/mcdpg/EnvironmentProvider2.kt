package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.network.AmaliaEnvironment

/**
 * Maps the app environment to the SDK one. The when is an exhaustive expression, so adding an
 * MCDPGEnvironment.Type fails to compile here until it is mapped.
 */
internal object EnvironmentProvider2 : () -> AmaliaEnvironment {

    override fun invoke(): AmaliaEnvironment =
        when (MCDPGEnvironment.current()) {
            MCDPGEnvironment.Type.Prod -> AmaliaEnvironment.Production
            MCDPGEnvironment.Type.Acc -> AmaliaEnvironment.Acceptance
        }
}
