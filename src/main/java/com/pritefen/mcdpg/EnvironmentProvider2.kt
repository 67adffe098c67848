package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.network.AmaliaEnvironment

/**
 * Maps the app environment to the SDK one. The when is an exhaustive expression, so adding an
 * EnvironmentType fails to compile here until it is mapped.
 */
internal object EnvironmentProvider2 : () -> AmaliaEnvironment {

    override fun invoke(): AmaliaEnvironment =
        when (AppEnvironment.getEnvironmentType()) {
            AppEnvironment.EnvironmentType.Prod -> AmaliaEnvironment.Production
            AppEnvironment.EnvironmentType.Acc -> AmaliaEnvironment.Acceptance
        }
}
