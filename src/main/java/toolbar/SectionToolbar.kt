package toolbar

import androidx.compose.runtime.Composable
import navbar.NavMenuItem

/**
 * The section screen's toolbar: region or section title, login and report-news buttons, and the
 * section's own colour, logo and background image, drawn by [toolbar]. The toolbar has no place
 * for the navigation badges, so [badges] are not drawn here.
 */
@Composable
fun SectionToolbar(
    region: String?,
    title: String?,
    isLoggedIn: Boolean,
    showBackButton: Boolean,
    showBrand4040Button: Boolean,
    badges: List<NavMenuItem?>?,
    toolbarColorHex: String?,
    brand: String?,
    backgroundImage: String?,
    weatherClick: () -> Unit,
    regionTitleButtonClick: () -> Unit,
    loginButtonClick: () -> Unit,
    brand4040ButtonClick: () -> Unit,
    backClick: () -> Unit,
) {
    toolbar(
        region = region,
        regio = title,
        isLoggedIn = isLoggedIn,
        showBackButton = showBackButton,
        showBrand4040Button = showBrand4040Button,
        toolbarColorHex = toolbarColorHex,
        brand = brand,
        backgroundImage = backgroundImage,
        weatherClick = weatherClick,
        regionTitleButtonClick = regionTitleButtonClick,
        loginButtonClick = loginButtonClick,
        brand4040ButtonClick = brand4040ButtonClick,
        backClick = backClick
    )
}
