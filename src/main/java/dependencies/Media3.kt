package dependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass

/** The modules the Media3 player engine needs beside it; see [ModuleDependencies]. */
object Media3 {
    val requiredDependencies: Set<KClass<out AmaliaModule<*>>> get() = ModuleDependencies.required()
}
