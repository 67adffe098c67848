/*
 * A builder gathers features produced by lambdas, and build() copies them into a registry that is
 * queried with the in operator.
 */
package nl.garnolin.mcdpg.amalia.module.definition.feature

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl

public class AmaliaModuleFeatureRegistry<T : AmaliaModuleFeature>(
    private val features: Set<T>,
) {
    public operator fun contains(feature: T): Boolean {
        return features.contains(feature)
    }

    @AmaliaModuleDsl
    public class Builder<T : AmaliaModuleFeature> {
        private val features = mutableSetOf<T>()

        public fun feature(featureBuilder: () -> T) {
            // Runs the lambda at once; a feature equal to one already added is stored only once.
            features += featureBuilder()
        }

        public fun build(): AmaliaModuleFeatureRegistry<T> {
            return AmaliaModuleFeatureRegistry(features.toSet())
        }
    }
}
