/*
 * Pairs each feedback platform with an optional class name and the label it reports in telemetry.
 */
package feedback2

public enum class FeedbackPlatform(public val className: String?, public val telemetryName: String) {
    CAPACITOR("GetFeedbackCapacitorPlugin", "Capacitor"),
    CORDOVA("UsabillaCordova", "Cordova"),
    FLUTTER("FlutterUsabillaPlugin", "Flutter"),
    INTERNAL("DynamicActivity", "Internal"),
    REACT_NATIVE("UsabillaBridge", "ReactNative"),
    UNITY("GetFeedbackUnity", "Unity"),
    /**
     * The only entry without a class name.
     */
    NATIVE(null, "Native"),
}
