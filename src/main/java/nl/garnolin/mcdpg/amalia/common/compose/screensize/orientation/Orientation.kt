package nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation

enum class Orientation {
    Portrait,
    Landscape,
}
