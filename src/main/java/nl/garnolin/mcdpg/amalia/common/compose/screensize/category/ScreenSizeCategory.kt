package nl.garnolin.mcdpg.amalia.common.compose.screensize.category

/**
 * Width classes of the screen, from [ScreenSizeCategoryCalculator]: Small below 500 dp, Medium
 * below 768 dp, Large below 1024 dp, ExtraLarge from there on.
 */
enum class ScreenSizeCategory {
    Small,
    Medium,
    Large,
    ExtraLarge,
}
