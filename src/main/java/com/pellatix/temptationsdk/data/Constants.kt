/*
 * Groups string constants under nested interfaces, each holding its values in a companion object,
 * so a value is read as, for example, Constants.URL.PARAMS_SEPARATOR. The groups hold an HTTP
 * method name, the three punctuation marks of a query string, a charset name, and the key names of
 * request parameters.
 */
package com.pellatix.temptationsdk.data

class Constants {

    interface HTTP {
        companion object {
            const val GET = "GET"
        }
    }

    interface URL {
        companion object {
            /**
             * In query-string syntax these give, for example, ?contentId=abc&paid=true: the
             * starting mark appears once, and the separator goes between each key=value pair.
             */
            const val PARAMS_STARTING = "?"
            const val PARAMS_SEPARATOR = "&"
            const val PARAMS_EQUAL = "="
        }
    }

    interface MimeTypes {
        companion object {
            const val UTF_8 = "UTF-8"
        }
    }

    interface TmsParams {
        companion object {
            /**
             * Uses header-style casing with hyphens, unlike the camelCase parameter names that
             * follow.
             */
            const val X_API_KEY = "X-API-Key"

            const val TMS_MODEL_VERSION_PARAM = "modelVersion"
            const val TMS_MIN_MODEL_VERSION_PARAM = "minModelVersion"
            const val TMS_APPEARANCE_PARAM = "appearance"

            const val CONTENT_ID = "contentId"
            const val CONTENT_TYPE = "contentType"
            const val PAID = "paid"
            const val SOURCE = "source"
            const val ACCESS_LEVEL = "accessLevel"
            const val TRACKING_ID = "trackingId"
            const val USER_ID = "userId"
            const val PREFERRED_TEMPLATE_TYPE = "preferredTemplateType"
            const val IMAGE_DENSITY = "imageDensity"
            const val SCREEN_WIDTH = "androidScreenWidth"
            const val SCREEN_HEIGHT = "androidScreenHeight"
            const val SDK_VERSION = "sdkVersion"
            const val APP_OS_VERSION = "appOSVersion"
            const val APP_VERSION = "appVersion"
            const val APP_ACTIVATION_DATE = "appActivationDate"
            const val APP_UPDATE_DATE = "appUpdateDate"
        }
    }
}
