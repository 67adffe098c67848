package be.pellatix.advertising.banner.xandr.model

import ads.xandr.model.VideoState
import be.pellatix.advertising.banner.leadform.InputType
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One element of a native ad template, as the init config describes it. The "type" key of each
 * JSON object picks the subclass; sizes and spacings are in dp.
 */
@Serializable
sealed class NativeAdModel {

    /** Used as the element's weight inside a column or row; only labels have one. */
    open val lineHeight: Float?
        get() = null

    /** The element drawn when the type is not known. */
    @Serializable
    @SerialName("default")
    data object Default : NativeAdModel()

    @Serializable
    @SerialName("box")
    data class Box(
        val nativeAdModels: List<NativeAdModel> = emptyList(),
        val spacing: Float = 0f,
        val borderWidth: Float = 0f,
        val borderColor: Color = Color.TRANSPARENT,
        val backgroundColor: Color = Color.TRANSPARENT,
        val padding: Padding = Padding(),
        val width: Float? = null,
        val height: Float? = null,
    ) : NativeAdModel()

    @Serializable
    @SerialName("column")
    data class Column(
        val nativeAdModels: List<NativeAdModel> = emptyList(),
        val spacing: Float = 0f,
        val borderWidth: Float = 0f,
        val borderColor: Color = Color.TRANSPARENT,
        val backgroundColor: Color = Color.TRANSPARENT,
        val padding: Padding = Padding(),
        val width: Float? = null,
        val height: Float? = null,
    ) : NativeAdModel()

    @Serializable
    @SerialName("row")
    data class Row(
        val nativeAdModels: List<NativeAdModel> = emptyList(),
        val alignment: VerticalAlignment = VerticalAlignment.top,
        val spacing: Float = 0f,
        val borderWidth: Float = 0f,
        val borderColor: Color = Color.TRANSPARENT,
        val backgroundColor: Color = Color.TRANSPARENT,
        val padding: Padding = Padding(),
        val width: Float? = null,
        val height: Float? = null,
    ) : NativeAdModel()

    /** Pages through the response's sub items; the first child is the layout of every page. */
    @Serializable
    @SerialName("carousel")
    data class Carousel(
        val nativeAdModels: List<NativeAdModel> = emptyList(),
        val indicator: CarouselIndicator? = null,
        val pageWidth: Int = 0,
        val pageSpacing: Float = 0f,
        val sidePadding: Float = 0f,
        val spacing: Float = 0f,
        val borderWidth: Float = 0f,
        val backgroundColor: Color = Color.TRANSPARENT,
        val padding: Padding = Padding(),
    ) : NativeAdModel() {

        @Serializable
        sealed class CarouselIndicator {
            /** "top" or "bottom" of the pager. */
            abstract val position: String

            @Serializable
            @SerialName("progress")
            data class Progress(
                override val position: String = "bottom",
                val padding: Padding = Padding(),
                val activeColor: Color = Color.TRANSPARENT,
                val activeHeight: Float = 0f,
                val inactiveColor: Color = Color.TRANSPARENT,
                val inactiveHeight: Float = 0f,
                val spacing: Float = 0f,
            ) : CarouselIndicator()
        }
    }

    /** A lead form; only one of its pages is shown at a time. */
    @Serializable
    @SerialName("leadform")
    data class Leadform(
        val pages: List<NativeAdModel> = emptyList(),
        val borderColor: Color = Color.TRANSPARENT,
        val padding: Padding = Padding(),
    ) : NativeAdModel()

    @Serializable
    data class HeaderLabel(
        val text: String = "",
        val color: Color = Color.TRANSPARENT,
        val size: Float = 12f,
    )

    @Serializable
    @SerialName("headerText")
    data class HeaderText(
        val label: HeaderLabel = HeaderLabel(),
        val lineColor: Color = Color.TRANSPARENT,
        val spacing: Float = 0f,
        val borderWidth: Float = 0f,
        val backgroundColor: Color = Color.TRANSPARENT,
        val padding: Padding = Padding(),
    ) : NativeAdModel()

    /** An image; valueType names the response value that holds its url. */
    @Serializable
    @SerialName("image")
    data class Image(
        val valueType: String = "none",
        val assetRefAndroid: String? = null,
        val contentMode: ContentMode = ContentMode.fit,
        val size: Size? = null,
        val spacing: Float = 0f,
        val borderWidth: Float = 0f,
        val backgroundColor: Color = Color.TRANSPARENT,
        val padding: Padding = Padding(),
    ) : NativeAdModel()

    @Serializable
    @SerialName("line")
    data class Line(
        val backgroundColor: Color = Color.TRANSPARENT,
        val padding: Padding = Padding(),
    ) : NativeAdModel()

    @Serializable
    @SerialName("space")
    data class Space(
        val size: Size? = null,
    ) : NativeAdModel()

    /**
     * Text; textDecoration names the response value shown, format is the String.format pattern it
     * is put in.
     */
    @Serializable
    sealed class AbstractLabel : NativeAdModel() {
        abstract val textDecoration: String
        abstract val format: String
        abstract val isItalic: Boolean
        abstract val textColor: Color
        abstract val font: String?
        abstract val fontSize: Float
        abstract val minFontSize: Int?
        abstract val fontWeight: Int?
        abstract override val lineHeight: Float?
        abstract val maxLines: Int
        abstract val shadow: Shadow?
        abstract val cornerRadius: Float
        abstract val height: Float?
        abstract val margin: Padding
        abstract val padding: Padding
        abstract val borderWidth: Float
        abstract val borderColor: Color
        abstract val backgroundColor: Color
    }

    @Serializable
    @SerialName("label")
    data class Label(
        override val textDecoration: String = "none",
        override val format: String = "%s",
        override val isItalic: Boolean = false,
        override val textColor: Color = Color.TRANSPARENT,
        override val font: String? = null,
        override val fontSize: Float = 14f,
        override val minFontSize: Int? = null,
        override val fontWeight: Int? = null,
        override val lineHeight: Float? = null,
        override val maxLines: Int = Int.MAX_VALUE,
        override val shadow: Shadow? = null,
        override val cornerRadius: Float = 0f,
        override val height: Float? = null,
        override val margin: Padding = Padding(),
        override val padding: Padding = Padding(),
        override val borderWidth: Float = 0f,
        override val borderColor: Color = Color.TRANSPARENT,
        override val backgroundColor: Color = Color.TRANSPARENT,
    ) : AbstractLabel()

    /** A label whose text is HTML. */
    @Serializable
    @SerialName("richLabel")
    data class RichLabel(
        override val textDecoration: String = "none",
        override val format: String = "%s",
        override val isItalic: Boolean = false,
        override val textColor: Color = Color.TRANSPARENT,
        override val font: String? = null,
        override val fontSize: Float = 14f,
        override val minFontSize: Int? = null,
        override val fontWeight: Int? = null,
        override val lineHeight: Float? = null,
        override val maxLines: Int = Int.MAX_VALUE,
        override val shadow: Shadow? = null,
        override val cornerRadius: Float = 0f,
        override val height: Float? = null,
        override val margin: Padding = Padding(),
        override val padding: Padding = Padding(),
        override val borderWidth: Float = 0f,
        override val borderColor: Color = Color.TRANSPARENT,
        override val backgroundColor: Color = Color.TRANSPARENT,
    ) : AbstractLabel()

    /** A button with a label. */
    @Serializable
    sealed class AbstractButton : NativeAdModel() {
        abstract val label: Label
        abstract val size: Size?
        abstract val spacing: Float
        abstract val borderWidth: Float
        abstract val borderColor: Color
        abstract val backgroundColor: Color
        abstract val padding: Padding
    }

    /** Opens the url of the response value named by valueType, or selects its item when "none". */
    @Serializable
    @SerialName("button")
    data class Button(
        val valueType: String = "none",
        override val label: Label = Label(),
        override val size: Size? = null,
        override val spacing: Float = 0f,
        override val borderWidth: Float = 0f,
        override val borderColor: Color = Color.TRANSPARENT,
        override val backgroundColor: Color = Color.TRANSPARENT,
        override val padding: Padding = Padding(),
    ) : AbstractButton()

    @Serializable
    @SerialName("leadformGoToPage")
    data class LeadformGoToPage(
        val pageNumber: Int = 0,
        override val label: Label = Label(),
        override val size: Size? = null,
        override val spacing: Float = 0f,
        override val borderWidth: Float = 0f,
        override val borderColor: Color = Color.TRANSPARENT,
        override val backgroundColor: Color = Color.TRANSPARENT,
        override val padding: Padding = Padding(),
    ) : AbstractButton()

    @Serializable
    @SerialName("leadformClose")
    data class LeadformClose(
        override val label: Label = Label(),
        override val size: Size? = null,
        override val spacing: Float = 0f,
        override val borderWidth: Float = 0f,
        override val borderColor: Color = Color.TRANSPARENT,
        override val backgroundColor: Color = Color.TRANSPARENT,
        override val padding: Padding = Padding(),
    ) : AbstractButton()

    /** Submits the form; pageNumber -1 means no page follows. */
    @Serializable
    @SerialName("leadformSubmit")
    data class LeadformSubmit(
        val pageNumber: Int = -1,
        override val label: Label = Label(),
        override val size: Size? = null,
        override val spacing: Float = 0f,
        override val borderWidth: Float = 0f,
        override val borderColor: Color = Color.TRANSPARENT,
        override val backgroundColor: Color = Color.TRANSPARENT,
        override val padding: Padding = Padding(),
    ) : AbstractButton()

    @Serializable
    @SerialName("linearGradient")
    data class LinearGradient(
        val start: Point? = null,
        val stop: Point? = null,
        val colorStops: List<ColorStop> = emptyList(),
    ) : NativeAdModel()

    @Serializable
    @SerialName("video")
    data class Video(
        val size: Size? = null,
        val padding: Padding = Padding(),
    ) : NativeAdModel()

    @Serializable
    @SerialName("videoPlayPause")
    data class VideoPlayPause(
        val size: Size? = null,
        val padding: Padding = Padding(),
        val showOn: List<VideoState> = emptyList(),
        val playIcon: String? = null,
        val pauseIcon: String? = null,
    ) : NativeAdModel()

    @Serializable
    @SerialName("videoMute")
    data class VideoMute(
        val size: Size? = null,
        val padding: Padding = Padding(),
        val showOn: List<VideoState> = emptyList(),
        val muteIcon: String? = null,
        val unmuteIcon: String? = null,
    ) : NativeAdModel()

    /** The time left of the ad video, drawn as a label. */
    @Serializable
    @SerialName("videoCountdown")
    data class VideoCountdown(
        val size: Size? = null,
        val showOn: List<VideoState> = emptyList(),
        override val textDecoration: String = "none",
        override val format: String = "%s",
        override val isItalic: Boolean = false,
        override val textColor: Color = Color.TRANSPARENT,
        override val font: String? = null,
        override val fontSize: Float = 14f,
        override val minFontSize: Int? = null,
        override val fontWeight: Int? = null,
        override val lineHeight: Float? = null,
        override val maxLines: Int = 1,
        override val shadow: Shadow? = null,
        override val cornerRadius: Float = 0f,
        override val height: Float? = null,
        override val margin: Padding = Padding(),
        override val padding: Padding = Padding(),
        override val borderWidth: Float = 0f,
        override val borderColor: Color = Color.TRANSPARENT,
        override val backgroundColor: Color = Color.TRANSPARENT,
    ) : AbstractLabel()

    /** The validation of a form field; messages are shown under the field. */
    @Serializable
    data class Validation(
        val id: String,
        val required: Boolean = false,
        val regex: String? = null,
        val messageRequired: String? = null,
        val messageValidation: String? = null,
    )

    /** Colours of a field that failed validation. */
    @Serializable
    data class OnError(
        val color: Color? = null,
        val borderColor: Color? = null,
    )

    /**
     * A text field; fieldName is the key its value is stored under, localizedFieldNames and
     * localizedPlaceholders are keyed by language code.
     */
    @Serializable
    @SerialName("leadformInput")
    data class LeadformInput(
        val fieldName: String,
        val placeholder: String = "",
        val localizedFieldNames: Map<String, String> = emptyMap(),
        val localizedPlaceholders: Map<String, String> = emptyMap(),
        val inputType: InputType = InputType.TEXT,
        val lineCount: Int = 1,
        val validation: Validation? = null,
        val onError: OnError? = null,
        val textColor: Color = Color.TRANSPARENT,
        val containerColor: Color = Color.TRANSPARENT,
        val spacing: Float = 0f,
        val borderWidth: Float = 0f,
        val backgroundColor: Color = Color.TRANSPARENT,
        val padding: Padding = Padding(),
        val innerPadding: Padding = Padding(),
    ) : NativeAdModel() {
        fun getLocalizedPlaceholder(): String =
            localizedPlaceholders[Locale.getDefault().language] ?: placeholder

        fun getLocalizedFieldName(): String =
            localizedFieldNames[Locale.getDefault().language] ?: fieldName
    }

    @Serializable
    @SerialName("leadformCheckbox")
    data class LeadformCheckbox(
        val fieldName: String,
        val default: Boolean = false,
        val localizedFieldNames: Map<String, String> = emptyMap(),
        val validation: Validation? = null,
        val onError: OnError? = null,
        val spacing: Float = 0f,
        val backgroundColor: Color = Color.TRANSPARENT,
        val padding: Padding = Padding(),
    ) : NativeAdModel() {
        fun getLocalizedFieldName(): String =
            localizedFieldNames[Locale.getDefault().language] ?: fieldName
    }

    /** A label showing the error stored under errorId by the form's validator. */
    @Serializable
    @SerialName("validationLabel")
    data class ValidationLabel(
        val errorId: String,
        override val textDecoration: String = "none",
        override val format: String = "%s",
        override val isItalic: Boolean = false,
        override val textColor: Color = Color.TRANSPARENT,
        override val font: String? = null,
        override val fontSize: Float = 14f,
        override val minFontSize: Int? = null,
        override val fontWeight: Int? = null,
        override val lineHeight: Float? = null,
        override val maxLines: Int = Int.MAX_VALUE,
        override val shadow: Shadow? = null,
        override val cornerRadius: Float = 0f,
        override val height: Float? = null,
        override val margin: Padding = Padding(),
        override val padding: Padding = Padding(),
        override val borderWidth: Float = 0f,
        override val borderColor: Color = Color.TRANSPARENT,
        override val backgroundColor: Color = Color.TRANSPARENT,
    ) : AbstractLabel()
}
