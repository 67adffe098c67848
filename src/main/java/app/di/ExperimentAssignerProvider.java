/*
 * Supplies an ExperimentAssigner from AppDependenciesModule.INSTANCE.provideAdConfig. get()
 * delegates to provide(), holds no state, and rejects null with NullPointerException.
 */
package app.di;

import app.experiment.ExperimentAssigner;

public final class ExperimentAssignerProvider implements dagger.internal.Factory<ExperimentAssigner> {
    @Override
    public ExperimentAssigner get() {
        return provide();
    }

    public static ExperimentAssigner provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideAdConfig());
    }
}
