/*
 * Open TextureView subclass with the three standard view constructors, so it can be created in
 * code or inflated from layout XML with an optional style attribute.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.renderer

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/**
 * The VideoLayer standard implementation is a TextureView.
 */
open class VideoLayer: TextureView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

}
