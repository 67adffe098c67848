package designsystem

import com.mecom.bd.nl.R

/**
 * Label chip colours, as colour resource ids.
 */
object LabelColors {
    val defaultBackground: Int = R.color.brandColor
    val defaultText: Int = R.color.white
    val altBackground: Int = R.color.lightGrey
    val altRegionBackground: Int = R.color.regionPrimaryColor_noDark
    val altText: Int = R.color.primaryTextColor
}
