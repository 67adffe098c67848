package compat

import base.Shape
import factory.ShapeFactory
import modern.ModernShape

/**
 * Shape factory that uses [ModernShape] when `Build.VERSION.SDK_INT` is >= 34
 * or cannot be read, and the default factory otherwise.
 */
open class SdkAwareShapeFactory : ShapeFactory() {

    private object SdkVersion {
        /**
         * Read once by reflection, so this class also loads off Android. A missing class or field,
         * or a non-positive value, yields null.
         */
        val sdkInt: Int? = try {
            val cls = Class.forName("android.os.Build\$VERSION")
            val f = cls.getField("SDK_INT")
            (f.get(null) as? Int)?.takeIf { it > 0 }
        } catch (t: Throwable) {
            null
        }
    }

    private fun isSdkAtLeast(min: Int): Boolean {
        // An unknown version counts as new enough, as the class comment states.
        val sdk = SdkVersion.sdkInt ?: return true
        return sdk >= min
    }

    override fun createShape(): Shape {
        return if (isSdkAtLeast(34)) ModernShape() else super.createShape()
    }
}
