/*
 * Generic contract that turns a context and a Config into an InitializationResult holding the
 * managers.
 */
package be.pellatix.advertising.userprofile.base

import android.content.Context
import be.pellatix.advertising.userprofile.base.model.InitializationResult

interface UserProfileInitializer<Config> {

    fun init(applicationContext: Context, config: Config): InitializationResult
}
