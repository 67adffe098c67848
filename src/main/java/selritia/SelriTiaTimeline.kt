/*
 * Renders a live timeline from a SelriTiaViewModel's collected state: a header with a filter
 * toggle (and tabs in one mode), the list of moments, and a load-more footer. The main function
 * passes the component to the model, collects its state, and keeps the selected tab in saveable
 * state that the header reads and writes through callbacks. The header and footer fetch their own
 * model through an unkeyed viewModel(), so they see the same state as the timeline only when it
 * uses that default instance. User actions go back to the model as SelriTiaUpdateFilter requests,
 * while the header polls every three seconds and fades in a refresh button when a new message is
 * flagged.
 */
package selritia

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.article.selritia.SelriTiaTabs
import app.article.selritia.SelriTiaToggle
import app.compose.secondaryFont
import app.ui.components.Button
import app.ui.components.ButtonStyle
import app.ui.components.HeaderView
import article.components.Snippet
import com.dallania.module.network.model.SelriTia
import com.dallania.module.network.model.Moment
import com.pritefen.article.components.selritia.SelriTiaViewModel
import com.mecom.bd.nl.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@Composable
fun SelriTiaTimeline(
    component: SelriTia,
    model: SelriTiaViewModel = viewModel(),
    content: @Composable (Moment) -> Unit
) {
    // This runs on every composition and recomposition, so the model receives the component each
    // time the body executes.
    model.initialize(component)

    val state = model.getState().collectAsState()
    // The chosen tab survives configuration changes and starts at 0 through TabStateFactory.
    val tabIndex = rememberSaveable(init = TabStateFactory)

    Column(
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth()
    ) {
        SelriTiaHeader(getTabIndex(tabIndex), { setTabIndex(tabIndex, it) })
        // NORMAL mode ignores the tab index and always shows the moments and footer; any other
        // mode switches on the selected tab.
        if (model.getSelriTiaMode() == SelriTiaType.NORMAL) {
            // Moments whose hash code matches an earlier one are dropped, keeping the first; a
            // null blog or moment list draws nothing but the footer.
            getBlogState(state).selriTia?.moments?.distinctBy { it.hashCode() }?.forEach { entry ->
                content(entry)
            }
            SelriTiaFooter()
        } else {
            // Tab 0 shows moments, tab 1 highlights scripts and tab 2 lineup scripts; any other
            // index renders nothing below the header.
            when (getTabIndex(tabIndex)) {
                0 -> {
                    getBlogState(state).selriTia?.moments?.distinctBy { it.hashCode() }?.forEach { entry ->
                        content(entry)
                    }
                    SelriTiaFooter()
                }
                1 -> {
                    // The scripts are joined with the default ", " separator into one snippet; a
                    // null list shows no snippet.
                    component.highlightsScripts?.joinToString()?.let {
                        Snippet(it, null, NoOpStringHandler)
                    }
                }
                2 -> {
                    component.lineupScripts?.joinToString()?.let {
                        Snippet(it, null, NoOpTextHandler)
                    }
                }
            }
        }
    }
}

/**
 * Reading value during composition subscribes the caller, so a new state triggers recomposition.
 */
private fun getViewState(state: State<SelriTiaViewState>): SelriTiaViewState = state.value

private fun getBlogState(state: State<SelriTiaViewState>): SelriTiaViewState = state.value

private fun getTabIndex(tabIndex: MutableState<Int>): Int = tabIndex.value

private fun setTabIndex(tabIndex: MutableState<Int>, value: Int) {
    tabIndex.value = value
}

@Composable
fun SelriTiaFooter() {
    // An unkeyed viewModel() returns the owner's default instance. State is shared with
    // SelriTiaTimeline only if that function also used its default model.
    val model: SelriTiaViewModel = viewModel()
    val state = model.getState().collectAsState()
    val blog = state.value.selriTia
    // The load-more button appears only while the model marks the result as partial; a null blog
    // hides it.
    if (blog?.partialResult == true) {
        val label = stringResource(R.string.live_blog_load_more)
        // Tapping asks the model for the next batch with the LOAD_MORE filter.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            style = ButtonStyle.SECONDARY,
            text = label,
            onTap = { model.updateSelriTiaState(SelriTiaUpdateFilter.LOAD_MORE) }
        )
    }
}

@Composable
fun SelriTiaHeader(selectedTab: Int, onTabSelect: (Int) -> Unit) {
    val model: SelriTiaViewModel = viewModel()
    val state = model.getState().collectAsState()
    // Read during composition, so a change in this flag recomposes the header and drives the
    // refresh button's visibility.
    val newMessageArrived = getViewState(state).newMessageArrived

    HeaderView(
        font = secondaryFont,
        background = colorResource(id = R.color.primaryBackgroundColor),
        color = colorResource(id = R.color.brandColor),
        title = stringResource(id = R.string.live_blog)
    )

    // FOOTBALL mode adds tabs and shows the toggle only on tab 0; every other mode shows the
    // toggle without tabs.
    if (model.getSelriTiaMode() == SelriTiaType.FOOTBALL) {
        Column(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth()
        ) {
            SelriTiaTabs(selectedTabIndex = selectedTab, onTabSelect = onTabSelect)
        }
        if (selectedTab == 0) {
            // The toggle requests the opposite of the current filter: with important-only on it
            // asks for ALL_UPDATES, otherwise IMPORTANT_UPDATES.
            SelriTiaToggle(
                label = stringResource(R.string.live_blog_check_important_updates),
                state = getViewState(state).isImportantUpdate,
                onChange = {
                    model.updateSelriTiaState(
                        if (getViewState(state).isImportantUpdate) {
                            SelriTiaUpdateFilter.ALL_UPDATES
                        } else {
                            SelriTiaUpdateFilter.IMPORTANT_UPDATES
                        }
                    )
                }
            )
        }
    } else {
        // Same inverting toggle as above, shown without regard to the tab.
        SelriTiaToggle(
            label = stringResource(R.string.live_blog_check_important_updates),
            state = getViewState(state).isImportantUpdate,
            onChange = {
                model.updateSelriTiaState(
                    if (getViewState(state).isImportantUpdate) {
                        SelriTiaUpdateFilter.ALL_UPDATES
                    } else {
                        SelriTiaUpdateFilter.IMPORTANT_UPDATES
                    }
                )
            }
        )
    }

    AnimatedVisibility(
        visible = newMessageArrived,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        val lineGrey = colorResource(id = R.color.lightGrey)
        val refreshText = stringResource(R.string.live_blog_refresh)
        // Keyed on the color, so one draw callback is reused until the grey resource resolves
        // differently.
        val glowDraw = remember(lineGrey) { TimelineGlowDraw(lineGrey) }
        // Tapping runs RefreshAction, which asks the model for a SELF_UPDATE.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .drawBehind(glowDraw)
                .padding(horizontal = 50.dp),
            style = ButtonStyle.PRIMARY,
            text = refreshText,
            onTap = RefreshAction(model)
        )
    }

    // Poll for new messages as long as the live blog is running.
    LaunchedEffect(Unit) {
        // The loop starts once per entry into composition. Once isSelriTiaStarted reads false,
        // polling stops for good. If it is false on entry, there is no polling at all.
        while (isActive && getViewState(state).isSelriTiaStarted) {
            // Each pass waits before checking, so the first check comes three seconds after the
            // effect starts; leaving composition cancels the wait.
            delay(3000L)
            model.checkForNewMessagesArrival()
        }
    }
}
