/*
 * Renders the read-later screen as a choice of error, loading, login wall or article list, checked
 * in that order. The list copies the state's articles into a local observable list, so a row
 * swiped away disappears at once while `onItemDismissed` reports its id to the caller. Each row
 * can be swiped from end to start over a red delete background, and seen articles get a
 * translucent overlay. A footer below the list explains deleting, with its text chosen by a remote
 * config flag.
 */
package app.readlater

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pritefen.readlater.MyListEmptyScreen
import com.pritefen.readlater.MyListLoginWallScreen
import com.mecom.bd.nl.R
import com.zenvafen.core.model.data.ReadLaterItem
import app.compose.common.CompactItemWithDivider
import app.error.ErrorScreen
import app.loading.CircularLoadingScreen
import app.models.NavAttribute
import app.remoteconfig.RemoteConfigUtils
import app.teasers.TeaserLayoutFormat
import teasers.SectionConfig

@Composable
fun ReadLaterComposeList(
    readLaterState: ReadLaterState,
    onErrorActionTap: () -> Unit,
    onItemTap: (navAttribute: NavAttribute) -> Unit,
    onItemDismissed: (itemId: String?) -> Unit,
    onLoginButtonTap: () -> Unit) {
    Column {
        // An error wins even while loading, because it is checked first; only a logged-in user
        // with no error and no loading reaches the article list.
        if (readLaterState.isError) {
            ErrorScreen(
                onButtonTap = { onErrorActionTap.invoke() },
                errorType = readLaterState.error
            )
        } else if (readLaterState.loading == true) {
            CircularLoadingScreen()
        } else if (!readLaterState.isUserLoggedIn) {
            // The logged-out wall reuses the empty-list title but shows its own explanation text.
            MyListLoginWallScreen(
                R.string.read_later_empty_title,
                R.string.read_later_empty_explain_logged_out,
                onLoginButtonTap = onLoginButtonTap)
        } else {
            ReadLaterResultsList(readLaterState, onItemTap, onItemDismissed, onLoginButtonTap)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
private fun ReadLaterResultsList(
    readLaterState: ReadLaterState,
    onItemTap: (navAttribute: NavAttribute) -> Unit,
    onItemDismissed: (itemId: String?) -> Unit,
    onLoginButtonTap: () -> Unit
) {
    // Copied again whenever `readLaterContent` changes, so a newly loaded list shows while this
    // stays composed. The local list lets a dismissed row disappear at once.
    val content = remember(readLaterState.readLaterContent) { readLaterState.readLaterContent.toMutableStateList() }
    // Read from the local list on each composition. It needs `launched`, so an empty list that
    // has not launched shows the list and footer instead of the empty screen.
    val isEmpty = content.isEmpty() && readLaterState.launched
    // The empty screen replaces the footer as well, since the footer is only built in the other
    // branch.
    if (isEmpty) {
        MyListEmptyScreen(R.string.read_later_empty_title, R.string.read_later_empty_explain)
    } else {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // `weight(1f)` gives the list all height left in the column after the footer is
            // measured, so the footer stays at the bottom while the list scrolls.
            LazyColumn(modifier = Modifier.weight(1f)) {
                items(
                    count = content.size,
                    key = { index -> content[index].article.id ?: "" },
                    contentType = { index -> content[index].article.articleType }) { index ->
                    val item = content[index]
                    // Returns true for every target value, so every swipe is allowed to settle.
                    // Only `DismissedToStart` changes data: the item leaves the local list first,
                    // so it is gone on the next frame, and then the caller hears the article id.
                    val dismissState = rememberDismissState(
                        confirmStateChange = {
                            if (it == DismissValue.DismissedToStart) {
                                content.remove(item)
                                onItemDismissed(item.article.id)
                            }
                            true
                        })



                    // Only an end-to-start swipe is enabled. With a 0.5 threshold, a 400 dp wide
                    // row must be dragged past 200 dp before release dismisses it; otherwise it
                    // springs back.
                    SwipeToDismiss(
                        state = dismissState,
                        modifier = Modifier.animateItemPlacement(),
                        directions = setOf(
                            DismissDirection.EndToStart
                        ),
                        dismissThresholds = { FractionalThreshold(0.5f) },
                        background = {
                            DismissItemBackground()
                        },
                        dismissContent = {
                            ItemWithForeground(item, onItemTap)
                        }
                    )
                }
            }
            ReadLaterFooter()
        }
    }
}

@Composable
private fun ItemWithForeground(
    item: ReadLaterItem,
    onItemTap: (navAttribute: NavAttribute) -> Unit
) {
    val sectionConfig = SectionConfig(
        teaserLayoutFormat = TeaserLayoutFormat.COMPACT
    )

    // The Box lets the seen overlay be drawn over the teaser, since later children draw on top.
    Box(modifier = Modifier.fillMaxWidth()) {
        CompactItemWithDivider(
            item = (item.article.toTeaserItem()),
            onItemTap = onItemTap,
            backgroundColorRes = R.color.primaryBackgroundColor,
            sectionConfig = sectionConfig
        )
        // Half-transparent overlay marks an already seen article
        if (item.isSeen) {
            // `height(115.dp)` is applied before `fillMaxSize`, so the overlay stays 115 dp tall
            // and only fills the width. The background colour at half alpha dims the teaser
            // beneath it.
            Spacer(
                modifier = Modifier
                    .height(115.dp)
                    .fillMaxSize()
                    .background(colorResource(id = R.color.primaryBackgroundColor).copy(alpha = 0.5f))
            )
        }
    }
}

@Composable
private fun DismissItemBackground() {
    // Fills the space the row uncovers as it slides left, with the label pinned to the end edge,
    // which the swipe reveals first.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Red),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Text(
            text = stringResource(R.string.read_later_delete),
            modifier = Modifier.padding(end = 10.dp),
            lineHeight = 18.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = Color.White,
                fontSize = 20.sp,
            ),
        )
    }
}

@Composable
private fun ReadLaterFooter() {
    // The flag only picks the text: when it is off, the plain delete explanation is used, and when
    // it is on, the variant for the shared list.
    val explainId =
        if (!RemoteConfigUtils.getBooleanValue("FEATURE_LISTEN_LATER", "enabled")) {
            R.string.read_later_delete_explain
        } else {
            R.string.read_later_delete_explain_my_list
        }
    // Resolved on each composition, so the text follows the current flag value and locale whenever
    // this footer recomposes.
    val resourceText = stringResource(id = explainId)
    Text(
        text = resourceText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 25.dp, vertical = 10.dp),
        style = TextStyle(
            color = colorResource(id = R.color.secondaryTextColor),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    )
}
