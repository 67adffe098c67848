/*
 * Turns a Size2 into an ads AdSize with the same width and height.
 */
package ads.dfp

import ads.banner.Size2
import com.google.android.gms.ads.AdSize

fun Size2.toAdSize() = AdSize(width, height)
