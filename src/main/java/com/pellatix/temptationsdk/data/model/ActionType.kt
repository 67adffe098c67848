package com.pellatix.temptationsdk.data.model

/**
 * What a paywall button or link asks the host app to do. The names are the JSON values of Action.type.
 */
enum class ActionType {
    dismiss,
    login,
    register,
    logout,
    startSubscription,
    startSubscriptionWithParams,
    linkSubscription,
    inAppPrivacy,
    inAppTermsOfUse,
    navigate,
    openURL,
}
