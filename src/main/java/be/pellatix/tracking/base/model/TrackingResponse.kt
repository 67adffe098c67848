/*
 * Sealed set of tracking outcomes, each exposing a fixed message and numeric code. Info cases
 * report success, and Failure cases also carry the throwable that caused them. Codes are unique
 * only within a branch: 1 and 2 appear in both Info and Failure, so a caller must check the branch
 * as well as the code.
 */
package be.pellatix.tracking.base.model

sealed class TrackingResponse {
    sealed class Info : TrackingResponse() {
        object ConsentChanged : Info() {
            override val message: String = "Consent has been changed"
            override val code: Int = 4
        }
        object PageViewTracked : Info() {
            override val message: String = "Page view tracked"
            override val code: Int = 2
        }
        /**
         * This is a class rather than an object because each instance puts its own extraMessage at
         * the end of message. For example, "v2" gives "InitConfig successfully initialized v2".
         */
        class SdkIsInitialised(
            extraMessage: String,
        ) : Info() {
            override val message: String = "InitConfig successfully initialized $extraMessage"
            override val code: Int = 1
        }
        object StructuredEventTracked : Info() {
            override val message: String = "Structured event tracked"
            override val code: Int = 3
        }
        object UnstructuredEventTracked : Info() {
            override val message: String = "Unstructured event tracked"
            override val code: Int = 5
        }
    }
    sealed class Failure : TrackingResponse() {
        abstract val throwable: Throwable
        /**
         * Both failures take extraMessage and build their message from it at construction, so the
         * text cannot change afterward.
         */
        class UnparsableInitConfig(
            extraMessage: String,
            override val throwable: Throwable,
        ) : Failure() {
            override val message: String = "InitConfig couldn't be parsed $extraMessage"
            override val code: Int = 2
        }
        class UnreadableInitConfig(
            extraMessage: String,
            override val throwable: Throwable,
        ) : Failure() {
            override val message: String = "InitConfig couldn't be read $extraMessage"
            override val code: Int = 1
        }
    }
    abstract val message: String
    abstract val code: Int
}
