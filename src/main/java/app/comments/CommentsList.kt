/*
 * Renders an article's comments as a vertical, selectable Compose list in which each entry shows
 * its author and relative age on one row, then the body, an optional report control and a divider.
 * The list composable hands each comment to the item composable, which holds that item's report
 * state and passes it to the report renderer. That state moves from not reported to awaiting
 * confirmation, and then either to reported or back to not reported. The caller's report callback
 * runs only after the user confirms and only when the comment has both an id and a revision id.
 */
package app.comments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallania.module.network.model.comments.Comment
import com.mecom.bd.nl.R
import java.time.Duration
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * List of comments for an article
 *
 * @param comments list of comments to display
 * @param showReport whether to allow report
 * @param reportComment callback with params: commentId, revisionId
 */
@Composable
fun renderCommentsList(
    comments: List<Comment>,
    showReport: Boolean,
    reportComment: (String, String) -> Unit
) {
    // Wrapping the whole column lets a selection span several comments, while the clickable report
    // texts inside still take taps.
    SelectionContainer {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Items are emitted without keys, so each item's remembered report state is tied to
            // its position in the list rather than to the comment itself. An empty list renders an
            // empty column.
            comments.forEach { comment ->
                renderCommentItem(comment, showReport, reportComment)
            }
        }
    }
}

/**
 * A comment item
 *
 * @param comment comment to display
 * @param showReport whether to allow report
 * @param reportComment callback with params: commentId, revisionId
 */
@Composable
fun renderCommentItem(
    comment: Comment,
    showReport: Boolean,
    reportComment: (String, String) -> Unit
) {
    // The state survives recomposition but resets to NOT_REPORTED once the item leaves
    // composition. It only changes through the three report callbacks below.
    var reportStatus by remember { mutableStateOf(ReportStatus.NOT_REPORTED) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // SpaceBetween places the author at the start of the row and the timestamp at the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            renderAuthor(comment)
            renderTimestamp(comment)
        }
        renderBody(comment)
        // When reporting is off, no report control is drawn and the report state is never changed.
        if (showReport) {
            renderReport(
                status = reportStatus,
                onReport = {
                    reportStatus = ReportStatus.TO_CONFIRM
                },
                onConfirm = {
                    comment.id?.let { id ->
                        comment.revisionId?.let {
                            // If either the id or the revision id is null, the callback is
                            // skipped, but the status below still becomes REPORTED.
                            reportComment(id, it)
                        }
                    }
                    reportStatus = ReportStatus.REPORTED
                },
                onCancel = {
                    reportStatus = ReportStatus.NOT_REPORTED
                })
        }
        // Drawn after every item, including the last one.
        HorizontalDivider(
            color = colorResource(R.color.dividerColor)
        )
    }
}

@Composable
private fun renderAuthor(comment: Comment) {
    // A null author or username yields an empty name. The name is kept to one ellipsized line so a
    // long name cannot wrap the header row.
    val author = comment.author?.username.orEmpty()
    Text(
        author,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = TextStyle(
            color = colorResource(R.color.primaryTextColor),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    )
}

@Composable
private fun renderBody(comment: Comment) {
    // The local holds the comment body, and a null body renders as empty text.
    val author = comment.body.orEmpty()
    Text(
        author,
        style = TextStyle(
            color = colorResource(R.color.primaryTextColor),
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
    )
}

@Composable
private fun renderReport(
    status: ReportStatus,
    onReport: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Each status maps to exactly one view. From REPORTED there is no way back, because that view
    // has no click handler.
    when (status) {
        ReportStatus.NOT_REPORTED -> Text(
            text = stringResource(R.string.article_detail_comments_report),
            modifier = Modifier.clickable { onReport() },
            style = TextStyle(
                color = colorResource(R.color.secondaryTextColor),
                fontSize = 12.sp,
                textDecoration = TextDecoration.Underline
            )
        )
        // The prompt is followed by the yes and no choices, which are uppercased with Locale.ROOT
        // so the casing does not follow the device locale.
        ReportStatus.TO_CONFIRM -> Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                text = stringResource(R.string.article_detail_comments_report_confirm),
                style = TextStyle(
                    color = colorResource(R.color.secondaryTextColor),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            )
            // The explicit color argument takes precedence over the color inside the style, so
            // this text renders in primaryTextColor.
            Text(
                text = stringResource(R.string.article_detail_comments_report_confirm_yes)
                    .uppercase(Locale.ROOT),
                modifier = Modifier.clickable { onConfirm() },
                color = colorResource(R.color.primaryTextColor),
                style = TextStyle(
                    color = colorResource(R.color.secondaryTextColor),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                )
            )
            Text(
                text = stringResource(R.string.article_detail_comments_report_confirm_no)
                    .uppercase(Locale.ROOT),
                modifier = Modifier.clickable { onCancel() },
                color = colorResource(R.color.primaryTextColor),
                style = TextStyle(
                    color = colorResource(R.color.secondaryTextColor),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textDecoration = TextDecoration.Underline
                )
            )
        }
        // The final state shows plain, non-clickable text.
        ReportStatus.REPORTED -> Text(
            text = stringResource(R.string.article_detail_comments_reported),
            style = TextStyle(
                color = colorResource(R.color.secondaryTextColor),
                fontSize = 12.sp
            )
        )
    }
}

@Composable
private fun renderTimestamp(comment: Comment) {
    // Instant.parse expects an ISO-8601 instant. Text it cannot parse falls back to the current
    // time, which shows as zero minutes ago.
    val createdAt: Instant = try {
        Instant.parse(comment.createdAt)
    } catch (e: DateTimeParseException) {
        Instant.now()
    }

    // The duration is measured once per composition, so the label does not update on its own while
    // the screen stays unchanged.
    val duration = Duration.between(createdAt, Instant.now())
    // The branches are checked in order. For example, 45 minutes gives toHours 0 and shows
    // "minutes ago" with 45. Five and a half hours gives toDays 0 and shows 5 hours. Thirty hours
    // gives toDays 1 and shows the one-day string. Eighty hours falls through to 3 days.
    val timestamp: String = when {
        duration.toHours() == 0L ->
            stringResource(
                R.string.article_detail_comments_timestamp_minutes_ago,
                duration.toMinutes()
            )
        duration.toDays() == 0L -> stringResource(
            R.string.article_detail_comments_timestamp_hours_ago,
            duration.toHours()
        )
        duration.toDays() == 1L -> stringResource(
            R.string.article_detail_comments_timestamp_1_day_ago
        )
        else -> stringResource(
            R.string.article_detail_comments_timestamp_days_ago,
            duration.toDays()
        )
    }
    // The label is a single ellipsized line so it stays at the end of the header row.
    Text(
        timestamp,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = TextStyle(
            color = colorResource(R.color.secondaryTextColor),
            fontSize = 12.sp
        )
    )
}
