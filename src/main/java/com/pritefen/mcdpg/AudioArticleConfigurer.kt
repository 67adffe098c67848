/*
 * Adds nothing to the audio article builder; its colours and font are passed in setup.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.audio.article.AmaliaAudioArticleSettings

internal object AudioArticleConfigurer : (AmaliaAudioArticleSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaAudioArticleSettings.Builder) {}
}
