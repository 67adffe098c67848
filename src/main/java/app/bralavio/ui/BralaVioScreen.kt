/*
 * Builds the news-report screen and binds its form to BralaVioViewModel. BralaVioScreen lays out a
 * scaffold with a toolbar and a scrolling column: logo, tip texts, the form card and a disclaimer.
 * CardContent reads each field from a view-model flow through collectAsState, so the card
 * recomposes on every change, and it writes edits straight back into that flow's value. Media
 * changes, submission and dialog reset are delegated to view-model calls. The uploader and file
 * manager are only passed through to the view model, and the toolbar and a successful upload share
 * onCloseScreen as the single exit.
 */
package app.bralavio.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.primaryTextColor
import com.pritefen.bralavio.BralaVioViewModel
import com.mecom.bd.nl.R
import bralavio.components.BralaVioImageGalleryComponent
import bralavio.components.SubmitNewsComponent
import bralavio.components.StateDialog
import bralavio.components.BralaVioToolbar
import bralavio.components.ChoosePhotoComponent
import bralavio.components.ContentComponent
import bralavio.components.EmailComponent
import bralavio.components.LocationComponent
import bralavio.components.NameComponent
import bralavio.components.PhoneNumberComponent

/**
 * Everything the form needs is passed in, so the view model and its helpers must exist before this
 * is composed; the screen itself keeps no state besides the scroll position.
 */
@Composable
fun BralaVioScreen(
    onCloseScreen : () -> Unit,
    bralaVioViewModel: BralaVioViewModel,
    newsReportUploader: NewsReportUploader,
    newsReportFileManager: NewsReportFileManager
) {

    Scaffold(
        topBar = { BralaVioToolbar(onCloseScreen) }
    ) {
        // padding(it) comes first so the column starts below the scaffold's toolbar, and the extra
        // 8.dp is added inside that; verticalScroll is applied after the padding, so the margins
        // stay fixed while the content scrolls.
        Column(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(it)
            .padding(8.dp)
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.drawable.report_news_logo_vector),
                contentDescription = "report_news_logo_vector"
            )

            Text(
                text = stringResource(id = R.string.report_news_tip),
                style = TextStyle(
                    color = MaterialTheme.colors.primaryTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

            )

            Text(
                text = stringResource(id = R.string.report_news_tip_description),
                modifier = Modifier.padding(24.dp),
                style = TextStyle(
                    color = MaterialTheme.colors.primaryTextColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )

            // The form card sits between the tips and the disclaimer, so it scrolls together with
            // them rather than on its own.
            CardContent(
                bralaVioViewModel,
                newsReportUploader,
                newsReportFileManager,
                onCloseScreen
            )

            Text(
                text = stringResource(id = R.string.report_news_disclaimer),
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                style = TextStyle(
                    color = MaterialTheme.colors.primaryTextColor,
                    fontSize = 14.sp
                )
            )
        }

    }
}

/**
 * Every input component receives the current value plus a callback, and that callback mutates the
 * view model directly; nothing is buffered in the composable, so the view model is the only source
 * of the form's contents.
 */
@Composable
fun CardContent(
    viewModel: BralaVioViewModel,
    newsReportUploader: NewsReportUploader,
    newsReportFileManager: NewsReportFileManager,
    onCloseScreen: () -> Unit
    ) {
    Card(
        modifier = Modifier.padding(4.dp),
        shape = RoundedCornerShape(0.dp),
        elevation = 4.dp
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Typing updates description.value, the collected state then changes, and the
            // component is redrawn with the new text, which closes the loop for each keystroke.
            ContentComponent(viewModel.description.collectAsState().value,
                { newDescription ->
                    viewModel.description.value = newDescription
                })

            // mediaItems is handed over as is rather than collected here, and the trailing lambda
            // forwards the item the gallery wants removed to removeMedia.
            BralaVioImageGalleryComponent(viewModel.mediaItems) {
                viewModel.removeMedia(it)
            }

            // The first callback only reports the button press; the second receives the picked
            // URIs and passes them to addMedia together with newsReportFileManager, which is the
            // only use of the file manager on this screen.
            ChoosePhotoComponent(
                { viewModel.addMediaPressed() },
                { uriList ->
                    viewModel.addMedia(uriList, newsReportFileManager)
                }
            )
            // The required-field keys are plain strings and must match the view model's keys
            // exactly, for example "phone".
            NameComponent(viewModel.name.collectAsState().value,
                viewModel.isRequiredField("name")) {
                    newName -> viewModel.name.value = newName
            }
            EmailComponent(viewModel.email.collectAsState().value,
                viewModel.isRequiredField("email")
            ) { newEmail -> viewModel.email.value = newEmail }

            LocationComponent(viewModel.location.collectAsState().value,
                viewModel.isRequiredField("location")
            ) { newLocation -> viewModel.location.value = newLocation }

            PhoneNumberComponent(viewModel.phone.collectAsState().value,
                viewModel.isRequiredField("phone")
            ) { newPhone-> viewModel.phone.value = newPhone }

            // Submission is delegated to the view model with the uploader; its outcome comes back
            // only through the state flow that StateDialog observes below.
            SubmitNewsComponent { viewModel.submit(newsReportUploader) }
            // The dialog is given the current state and the required field list; mapping
            // onUploadSuccess to onCloseScreen makes a successful upload leave the screen the same
            // way as the toolbar's close action.
            StateDialog(
                validationDialogState = viewModel.state.collectAsState().value,
                mandatoryInputFields = viewModel.getRequiredFields(),
                onUploadSuccess =  onCloseScreen) {
                // The dialog's own callback clears the view-model state, which is the only way
                // this screen moves the dialog away from the state it is showing.
                viewModel.resetState()
            }
        }
    }

}
