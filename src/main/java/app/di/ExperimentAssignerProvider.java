package app.di;

import app.experiment.ExperimentAssigner;

public final class ExperimentAssignerProvider implements mv.a_2 {
    /**
     * The ExperimentAssigner comes from AppDependenciesModule.provideAdConfig; trace the binding
     * there.
     */
    public static ExperimentAssigner provide() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(AppDependenciesModule.INSTANCE.provideAdConfig());
    }
}
