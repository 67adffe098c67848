package nl.garnolin.mcdpg.amalia.player.common.ui

/**
 * Marks a view that hosts a video player view (embedded, preview or ad).
 */
interface IVideoViewContainer
