/*
 * Builds a comment section: a header showing the comment count, then either a text input with a
 * post button or, once a comment has been sent, a received message, followed by an optional
 * reaction description and rules text. Login state gates input: when logged out the field is
 * disabled and both the field's click handler and the button call navigateToLoginScreen instead of
 * posting. Posting goes to the caller through postComment, while the draft text and the sent flag
 * live in remembered state local to CommentsForm. The rules text's link opens a code-of-conduct
 * dialog, whose rules are fetched from the network service the first time it is requested and then
 * kept in memory.
 */
package app.comments

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.article.html.HtmlText
import app.compose.defaultFontFamily
import app.compose.brandColor
import app.network3.ApiServices
import app.ui.components.Button
import app.ui.components.ButtonSize
import app.ui.components.Label
import app.ui.components.ChipStyle
import app.ui.components.LabelStyle
import com.mecom.bd.nl.R
import java.util.Locale

@Composable
fun CommentsForm(
    modifier: Modifier = Modifier,
    isLoggedIn: Boolean,
    description: String?,
    commentCount: Int,
    postComment: (text: String) -> Unit,
    navigateToLoginScreen: () -> Unit
) {
    // Holds the draft across recompositions; it is never cleared after posting because the input
    // is hidden from then on.
    var commentText by remember { mutableStateOf("") }
    // Once true, the input, button and description are replaced by the received message; nothing
    // in this function sets it back to false.
    var commentReceived by remember { mutableStateOf(false) }

    val context = LocalContext.current

    Column(modifier = modifier) {
        Header(commentCount)
        Column(
            modifier = Modifier.background(colorResource(id = R.color.article_comments_form_background)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when {
                commentReceived -> {
                    Text(
                        modifier = Modifier.padding(20.dp),
                        text = stringResource(R.string.article_detail_comments_comment_received),
                        style = TextStyle(color = colorResource(id = R.color.primaryTextColor))
                    )
                }
                else -> {
                    // The isLoggedIn and navigateToLoginScreen arguments make this call resolve to
                    // the private TextField wrapper below, not the Material one.
                    TextField(
                        value = commentText,
                        isLoggedIn = isLoggedIn,
                        navigateToLoginScreen = navigateToLoginScreen,
                        onValueChange = {
                            // Input beyond 500 characters is ignored
                            if (it.length <= 500) {
                                // A change that would exceed the limit is dropped whole, not
                                // truncated: pasting 30 characters into a 480-character draft
                                // leaves the draft at 480.
                                commentText = it
                            }
                        },
                    )
                    Button(
                        modifier = Modifier.padding(start = 10.dp, top = 5.dp, end = 10.dp, bottom = 10.dp),
                        size = ButtonSize.FULL_WIDTH,
                        text = if (isLoggedIn) {
                            stringResource(R.string.article_detail_comments_post_button_logged_in)
                        } else {
                            stringResource(R.string.article_detail_comments_post_button_anonymous)
                        },
                        onTap = {
                            if (isLoggedIn) {
                                // isBlank also rejects whitespace-only drafts such as "   ", so
                                // those show the toast instead of being posted.
                                if (commentText.isBlank()) {
                                    Toast.makeText(context, context.getString(R.string.article_detail_comments_comment_empty), Toast.LENGTH_SHORT).show()
                                } else {
                                    postComment(commentText)
                                    // Set right after postComment returns; postComment returns
                                    // Unit, so no outcome from it reaches this composable.
                                    commentReceived = true
                                }
                            } else {
                                // Logged-out users get no toast or validation; the tap goes
                                // straight to login.
                                navigateToLoginScreen()
                            }
                        }
                    )

                    // Shown only while the form is active, so it disappears together with the
                    // input after a post.
                    Description(description = description)
                }
            }
        }
    }
}

/**
 * Renders the reaction name and rules text when description is non-null, and owns the
 * code-of-conduct dialog that the rules text's link opens.
 */
@Composable
private fun Description(description: String?) {
    // Raised only by the hyperlink callback, which exists only when description is non-null.
    var isDialogVisible by remember { mutableStateOf<Boolean>(false) }
    // An empty list doubles as the "not loaded yet" marker checked below.
    var conductRules by remember { mutableStateOf<List<String>>(emptyList()) }

    if (description != null) {
        Column(
            modifier = Modifier.padding(vertical = 5.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.article_detail_comments_reaction_name),
                style = TextStyle(
                    color = colorResource(id = R.color.primaryTextColor),
                    fontSize = 14.sp,
                ),
            )
            Text(
                text = description,
                style = TextStyle(
                    color = colorResource(id = R.color.primaryTextColor),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
        Divider(
            modifier = Modifier.padding(horizontal = 10.dp),
            color = Color.White,
            thickness = 1.dp
        )
        HtmlText(
            modifier = Modifier.padding(10.dp),
            html = stringResource(R.string.article_detail_comments_reaction_rules),
            textStyle = TextStyle(
                color = colorResource(id = R.color.primaryTextColor),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            ),
            linkColor = colorResource(id = R.color.hyperlinkTextColor),
            onHyperLinkClicked = {
                isDialogVisible = true
            }
        )
    }

    if (isDialogVisible) {
        // While the rules are empty, no dialog is drawn even though isDialogVisible is true; the
        // dialog appears on the recomposition that follows the assignment below.
        if (conductRules.isEmpty()) {
            // The rules are loaded the first time the dialog is requested
            LaunchedEffect("code-of-conduct") {
                conductRules = ApiServices.getNetworkService().getCodeOfConduct()
            }
        } else {
            // The back button, a tap outside and the CodeOfConduct callback all just hide the
            // dialog; the loaded rules stay in state, so reopening shows them without another
            // fetch.
            Dialog(
                onDismissRequest = {
                    isDialogVisible = false
                },
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true
                )
            ) {
                CodeOfConduct(data = conductRules) {
                    isDialogVisible = false
                }
            }
        }
    }
}

/**
 * Brand-colored strip with the plural label chip on the left and the formatted count beside it.
 */
@Composable
private fun Header(commentCount: Int) {
    Row(
        modifier = Modifier
            .background(MaterialTheme.colors.brandColor),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Label(
            modifier = Modifier.padding(start = 10.dp),
            text = stringResource(R.string.article_detail_comments_header_plural),
            style = LabelStyle.DefaultLabelStyle,
            chipStyle = ChipStyle.LightChipStyle,
        )
        // The count text is white regardless of theme, relying on the brand background for
        // contrast.
        Text(
            modifier = Modifier.padding(top = 5.dp, end = 10.dp, bottom = 5.dp),
            text = commentCount.getHeaderText(),
            style = TextStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(defaultFontFamily),
                lineHeight = 20.sp,
            ),
        )
    }
}

/**
 * Wraps the Material TextField with fixed 100dp height, full width, a Done IME action and brand
 * colors, and is disabled while logged out.
 */
@Composable
private fun TextField(
    value: String,
    isLoggedIn: Boolean,
    navigateToLoginScreen: () -> Unit,
    onValueChange: (String) -> Unit
) {
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .height(100.dp)
            .fillMaxWidth()
            .clickable {
                // Logged-in taps do nothing extra here, so normal focus and editing take over.
                if (!isLoggedIn) {
                    navigateToLoginScreen()
                }
            },
        enabled = isLoggedIn,
        label = {
            Text(text = stringResource(R.string.article_detail_comments_header_single))
        },
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        colors = TextFieldDefaults.textFieldColors(
            focusedLabelColor = MaterialTheme.colors.brandColor,
            cursorColor = MaterialTheme.colors.brandColor,
            focusedIndicatorColor = MaterialTheme.colors.brandColor,
            unfocusedIndicatorColor = colorResource(id = R.color.darkGrey),
            textColor = colorResource(id = R.color.primaryTextColor),
            backgroundColor = colorResource(id = R.color.primaryBackgroundColor),
        ),
    )
}

/**
 * Chooses the singular string only for exactly 1; 0, 2 and negative counts all use the plural
 * string.
 */
@Composable
private fun Int.getHeaderText(): String {
    val commentCount = this
    val commentCountString = if (commentCount == 1) {
        stringResource(R.string.article_detail_comments_header_single)
    } else {
        stringResource(R.string.article_detail_comments_header_plural)
    }

    // Example: 3 yields "3 " followed by the plural string in upper case. Locale.ROOT keeps the
    // upper-casing from following device-specific rules such as the Turkish dotted i.
    return "$commentCount ${commentCountString.uppercase(Locale.ROOT)}"
}
