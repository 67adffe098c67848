/*
 * Represents one node of a view tree, holding its kind, style, action and child nodes, along with
 * depth-first queries over the subtree and helpers that pass settings down the tree. The queries
 * look at the node itself before its children, and view must be assigned before
 * setInternalViewFocusable runs on a TV.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
import android.view.View
import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.Json
import java.util.UUID

open class TView(
    var kind: Kind,
    val style: TStyleClass?,
    val views: Array<TView>?,
    val action: Action?,
    val checks: String? = null,
    val id: String? = UUID.randomUUID().toString(),
    val focusable: Boolean?,

    @Json(name = "class")
    var styleClass: String?,
) {

    open var parent: TView? = null

    @Transient
    open lateinit var view: View

    open var isRoot: Boolean = false

    // Applies the block to this view and to its direct children
    private fun applyLambdaRec(block: TView.() -> Unit) {
        block.invoke(this)
        views?.forEach(block)
    }

    /**
     * This is a pre-order walk, so the result lists each parent ahead of its descendants and
     * includes this node when it matches.
     */
    private fun getAllChildrenAndFilter(predicate: (TView) -> Boolean): List<TView> {
        val accumulated = mutableListOf<TView>()
        if (predicate(this))
            accumulated.add(this)
        views?.map {
            accumulated.addAll(it.getAllChildrenAndFilter(predicate))
        }
        return accumulated
    }

    fun getAllChildTViewsOfKind(kind: Kind): List<TView> {
        return getAllChildrenAndFilter { it.kind == kind }
    }

    @Suppress("UNCHECKED_CAST")
    fun getAllChildTButtonsToEnableByGroups(radioButtonGroupId: String): List<TViewButton> {
        return getAllChildrenAndFilter {
            it is TViewButton && it.enabledBy?.startsWith(radioButtonGroupId) == true
        } as List<TViewButton>
    }

    fun getAllChildTViewsThatChecksTRadioButton(): List<TView> {
        return getAllChildrenAndFilter {
            it.checks != null
        }
    }

    fun getTViewById(idToLook: String): TView? {
        // Ids are matched by substring, so "ab" finds the id "xab1". The first match in
        // depth-first order is returned.
        if (id?.contains(idToLook) == true) return this
        views?.forEach {
            val view = it.getTViewById(idToLook)
            if (view != null) return view
        }
        return null
    }

    fun setInternalViewFocusable(context: Context, value: Boolean?) {
        val type = (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType

        if(type == UI_MODE_TYPE_TELEVISION) {
            // On non-TV devices nothing changes. On TV, a null value counts as false.
            view.isFocusable = value == true
        }
    }

    fun updateStyleUnits() {
        style?.updateUnits()
        // Unlike applyLambdaRec, this recursion reaches every descendant.
        views?.forEach { it.updateStyleUnits() }
    }

    fun applyInnerActionLinkingRec() {
        // Only this node and its direct children are linked, and nodes that do not implement
        // LinkInteraction are skipped.
        applyLambdaRec {
            (this as? LinkInteraction)?.linkInnerAction(this@TView)
        }
    }

}
