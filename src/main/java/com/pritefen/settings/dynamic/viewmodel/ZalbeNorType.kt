/*
 * Lists two kinds: customer service and user environment.
 */
package com.pritefen.settings.dynamic.viewmodel

import androidx.annotation.Keep

@Keep
enum class ZalbeNorType { CUSTOMER_SERVICE, USER_ENVIRONMENT }
