/*
 * Renders a personal-recommendation block in Compose and decides what to show in three steps: the
 * personalisation flag, then the consent flag, then the view model's display flag. All section
 * data comes from the view model's state flow. The view model is asked to load again when the
 * section key changes and after the consent screen returns RESULT_OK. Three pieces of local
 * remembered state drive the push opt-in row: the checkbox, the system notification setting and
 * the prompt dialog. Tapping a teaser rewrites its teaser_click tracking event with a personal
 * list name and a 1-based position before passing the tap on.
 */
package section.recommendation

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.pritefen.onboarding.PrivacyConsentTCF2Activity
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.TrackingEvents
import consent.ConsentBox
import app.models.NavAttribute
import app.compose.common.CompactTeaser2
import app.push.suggestions.NotificationSuggestionTile
import app.push.suggestions.PermissionAlertDialog
import app.push.suggestions.areNotificationsEnabled
import app.teasers.TeaserLayoutFormat
import com.pritefen.section.teasers.recommendation.SectionRecommendationViewModel
import teasers.SectionConfig
import theme.Text16_BrandBold
import theme.textView14
import components.SectionTitle

/**
 * Personal-recommendation section.
 *
 * Until tracking consent is given, a consent box is shown that opens the consent
 * screen. Afterwards, when the section is shown, a titled card is rendered with
 * either the push opt-in row or the optional subtitle, followed by the recommended
 * teasers (or their shimmer placeholder while the list is empty).
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SectionRecommendation(
    sectionKey: String,
    title: String?,
    subtitle: String?,
    onItemTap: (NavAttribute) -> Unit,
    viewModel: SectionRecommendationViewModel = viewModel(),
)
{
    // Returns before any effect, launcher or remembered state is set up, so nothing renders when
    // personalisation is off, not even the consent box. The check runs again on every
    // recomposition.
    if (!viewModel.isPersonalisationEnabled()) return

    // Load the recommendations whenever the section key changes.
    LaunchedEffect(sectionKey) {
        // Also runs on first composition. A new key cancels the coroutine started for the previous
        // key.
        viewModel.loadSectionRecommendation(sectionKey)
    }

    // Notification opt-in requires runtime permission on API 33+.
    val notificationsPermissionRequired: Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    // On devices below API 33 this is null, and PermissionAlertDialog receives that null.
    val notificationsPermissionState = if (notificationsPermissionRequired) {
        rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        null
    }
    val context = LocalContext.current

    // Track whether the push-notification system setting is enabled
    val notificationsEnabled = remember { mutableStateOf(areNotificationsEnabled(context.applicationContext)) }

    // Opt-in checkbox checked state
    val optInState = remember { mutableStateOf(false) }

    // Whether the push-opt-in prompt (permission request / settings) should be shown
    val isPromptShown = remember { mutableStateOf(false) }
    // Only RESULT_OK refreshes availability and then reloads. Any other result leaves the state
    // unchanged, so the consent box stays on screen.
    val intentLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {

            viewModel.refreshAvailability()
            viewModel.loadSectionRecommendation(sectionKey)
        }
    }

    // Each emission from the flow recomposes this function, and the branches below read the latest
    // value.
    val state = viewModel.state.collectAsState()

    // The consent check comes before the display flag, so the consent box shows even when the
    // section itself would be hidden.
    if(state.value.recommendationConsent.not()) {
        ConsentBox(
            consentTextResId=R.string.consent_personalisation_disclaimer_text,
            consentButtonTextResId = R.string.consent_personalisation_disclaimer_button,
            onUpdateConsentClick = {
                intentLauncher.launch(PrivacyConsentTCF2Activity.createIntent(context))
            },
        )
        return
    }

    // When this flag is false and consent is given, nothing is drawn at all.
    if(state.value.displayComponent) {
        // Notification permission / settings prompt
        if (isPromptShown.value) {
            // Dismissing only clears the prompt flag. The checkbox was never set, so it stays
            // unchecked.
            PermissionAlertDialog(
                permissionState = notificationsPermissionState,
                context = context,
                onDismiss = { isPromptShown.value = false },
            )
        }

        Column(
            modifier = Modifier
                .background(
                    color = colorResource(R.color.recommendation_bg_color)
                )
        ) {
            // A null title becomes an empty string. Kotlin's uppercase() ignores the device
            // locale.
            SectionTitle(
                text = title?.uppercase() ?: "",
                color = colorResource(R.color.brandColor),
                font=Text16_BrandBold
            )

            // The opt-in row takes precedence over the subtitle, which appears only when the row
            // is hidden.
            if (state.value.displaySmartAudiencePushOptIn) {
                Row(
                    modifier = Modifier
                        .padding(all = 10.dp)
                        // Hairline border around a tinted fill, padded inside and out.
                        .border(
                            BorderStroke(1.dp, colorResource(R.color.dividerColor)),
                        )
                        .background(
                            color = colorResource(R.color.smart_audience_optin_bg_color),
                        )
                        .padding(all = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight without fill lets long text shrink to leave room for the tile but
                    // never stretches short text.
                    Text(
                        text = stringResource(R.string.smart_audience_push_category_description),
                        modifier = Modifier.weight(1f, fill = false),
                        style = TextStyle(color = colorResource(R.color.primaryTextColor)),
                    )
                    // A missing category label or id is passed as an empty string. The toggle
                    // ignores its first argument.
                    NotificationSuggestionTile(
                        label = state.value.smartAudienceCategoryLabel ?: "",
                        id = state.value.smartAudienceCategoryId ?: "",
                        null,
                        selected = optInState.value,
                        onToggle = { _, isChecked ->
                            if (isChecked) {
                                // Reads the system setting again at tap time, because the value
                                // remembered at first composition may be stale.
                                notificationsEnabled.value = areNotificationsEnabled(context.applicationContext)
                                if (!notificationsEnabled.value) {
                                    // Opens the prompt and returns without subscribing or checking
                                    // the box.
                                    isPromptShown.value = true
                                    return@NotificationSuggestionTile
                                }
                                // Subscribes before marking the box checked. The checked state
                                // lives only in this composition and is not read back from the
                                // view model.
                                viewModel.subscribe()
                                optInState.value = true
                            } else {
                                // Unchecking always unsubscribes, with no permission check.
                                viewModel.unsubscribe()
                                optInState.value = false
                            }
                        },

                        )

                }
            } else if (subtitle != null) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 10.dp),
                    style = textView14().copy(fontSize = 14.sp)
                )
            }


            // An empty list shows the placeholder whether it is still loading or has loaded with
            // no items.
            if (state.value.articlesList.isEmpty()) {
                ShimmerPlaceHolder()
            } else {
                RecoArticlesList(
                    articles = state.value.articlesList,
                    onItemTap = onItemTap,
                )
            }
        }

    }
}

/**
 * Draws each article as a compact teaser with a divider above it, including above the first one.
 */
@Composable
private fun RecoArticlesList(
    articles: List<ArticleItem>,
    onItemTap: (NavAttribute) -> Unit,
){
    Column {
        articles.forEachIndexed { index, article ->
            val dividerColor = colorResource(R.color.dividerColor)
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 10.dp),
                color = dividerColor,
            )
            val teaserItem = article.toTeaserItem()
            // The wrapper lambda is remembered per index and callback so it stays the same across
            // recompositions. For example, the article at index 2 reports position 3. Null
            // tracking events stay null.
            CompactTeaser2.compactTeaser(
                teaserItem = teaserItem,
                onItemTap = remember(onItemTap, index) {
                    { navAttribute: NavAttribute ->
                        onItemTap(
                            navAttribute.copy(
                                trackingEvents = navAttribute.trackingEvents?.withPersonalTracking(index + 1),
                            ),
                        )
                    }
                },
                sectionConfig = SectionConfig().copy(
                    teaserLayoutFormat = TeaserLayoutFormat.COMPACT,
                ),
            )
        }
    }
}

/**
 * Draws five fake teaser rows, each with a divider, an image box and two text bars, every one
 * filled with its own animated brush.
 */
@Composable
private fun ShimmerPlaceHolder(){
    Column(
        verticalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        repeat(5) {
            val dividerColor = colorResource(R.color.dividerColor)
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 10.dp),
                color = dividerColor,
            )
            Row(
                modifier = Modifier
                    .height(115.dp)
                    .padding(horizontal = 10.dp, vertical = 5.dp),

                ) {
                // Width comes from the height. The 115dp row minus 10dp of vertical padding leaves
                // 105dp, so the box is about 105 × 1.333 ≈ 140dp wide.
                Box(
                    modifier = Modifier
                        .aspectRatio(1.333f, matchHeightConstraintsFirst = true)
                        .fillMaxHeight()
                        .background(
                            brush =shimmerBrush(),
                        ),
                )
                Column(
                    Modifier
                        .padding(start = 5.dp, top = 0.dp, end = 0.dp, bottom = 0.dp), verticalArrangement = Arrangement.spacedBy(5.dp)){

                    // The first bar gets three parts and the second one part of the space left
                    // after the 5dp gap, for example 75dp and 25dp of 100dp.
                    repeat(2) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(if (it == 0) 3f else 1f)
                                .background(
                                    brush = shimmerBrush()
                                )
                        )
                    }
                }
            }
        }
    }

}

/**
 * Each call creates its own infinite transition, so every placeholder box animates on its own.
 */
@Composable
internal fun shimmerBrush(
    showShimmer: Boolean = true,
    targetValue: Float = 1500f,
): Brush {

  return if (showShimmer) {
    val shimmerColors = listOf(
        Color.LightGray.copy(alpha = 0.6f),
        Color.LightGray.copy(alpha = 0.2f),
        Color.LightGray.copy(alpha = 0.6f),
    )

    val transition = rememberInfiniteTransition()
    // Moves from 0 to targetValue in 800ms and back again. Reading the value in composition
    // recomposes the caller on every frame.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = targetValue,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 800,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
    )

    // The gradient runs diagonally from the origin to (v, v), so the fainter middle colour moves
    // as v grows. At v = 750 it sits at (375, 375).
    Brush.linearGradient(
        colors = shimmerColors,
        start = Offset.Zero,
        end = Offset(
            translateAnimation.value, translateAnimation.value
        )
    )
  } else {
        // Two transparent colours over zero length give an invisible brush with no animation.
        Brush.linearGradient(
            colors = listOf(Color.Transparent, Color.Transparent),
            start = Offset.Zero,
            end = Offset.Zero,
        )
  }

}

/**
 * Tags this list's `teaser_click` event with the pager name
 * `teasertoplijst_personal` and the given position.
 */
private fun List<TrackingEvents>.withPersonalTracking(position: Int): List<TrackingEvents> {
    // Works on a copy, so the receiver list is never changed.
    val updatedEvents = toMutableList()

    val index = existingTeaserEventIndex(updatedEvents)
    // Without a teaser_click event, the original list is returned as it is.
    if (index < 0) return this
    val teaserClick = updatedEvents[index]
    // Only the first teaser_click event is rewritten. If its value is null, it stays null and no
    // list or position is set.
    updatedEvents[index] = teaserClick.copy(
        value = teaserClick.value?.copy(
            list = "teasertoplijst_personal",
            position = position,
        ),
    )

    return updatedEvents
}

/** Index of the `teaser_click` event in the list, or -1 when there is none. */
private fun existingTeaserEventIndex(events: List<TrackingEvents>): Int =
    events.indexOfFirst {  it.event == "teaser_click" }
