/*
 * Builds an Android ConstraintLayout from a parsed container model and lays out its prepared
 * children as one packed chain, either vertical or horizontal. prepareView is the entry point: it
 * creates the layout, prepares each child through ViewEngine, and passes the results to
 * addChildViews. addChildViews puts a zero-size dummy view before each child through
 * createViewsChain, then applies per-child alignment and layout constraints. When the container
 * has no parent, it also wires radio-button groups across the whole tree, so that group selections
 * enable or disable buttons. Focus changes switch the container between focused and unfocused
 * styling.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the JSON adapter for this class. The JSON key "class" maps to styleClass, and
 * every argument is passed straight through to TView.
 */
@JsonClass(generateAdapter = true)
public class TViewContainer(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    checks: String?,
    focusable: Boolean? = false,
    @Json(name = "class") styleClass: String?,
    action: Action?
) : TView(
    kind = kind,
    style = style,
    views = views,
    checks = checks,
    action = action,
    focusable = focusable,
    styleClass = styleClass
) {
    /**
     * Add views to [containerView] and connect them with each other which means that each view
     * will be connected (constrained) with its neighbor. Then it lays out them as a chain.
     */
    private fun addChildViews(
        childViews: List<Pair<View, TStyleClass?>>,
        containerView: ConstraintLayout,
        context: Context,
        metaData: MetaData?
    ) {
        // One ConstraintSet is shared by the chain setup and by every child's alignment and layout
        // calls, so each child's constraints add to the same set.
        val constraintSet = ConstraintSet()

        val constraintSides = ConstraintSides(kind = this.kind)

        val chainViewsAndDummyChainViews =
            createViewsChain(
                constraintSet = constraintSet,
                containerView = containerView,
                constraintSides = constraintSides,
                views = childViews.map { it.first },
                context = context
            )

        // These flags carry state from one child to the next: each alignment call returns a value
        // that is passed to the next child's call as didPushToEnd.
        var isAnyVerticalAlignment = false
        var isAnyHorizontalAlignment = false

        childViews.forEachIndexed { index, v ->
            val viewLayout = v.second?.layout
            // The chain list alternates dummy and real ids, as in [d0, v0, d1, v1, …]. Child i
            // therefore sits between dummy 2i and dummy 2i+2. With three children the list has six
            // ids, so child 2 gets dummy 4 and a null next dummy, because 6 is not less than 6.
            val topChain = chainViewsAndDummyChainViews[index * 2]
            val bottomChain =
                if (index * 2 + 2 < chainViewsAndDummyChainViews.size) {
                    chainViewsAndDummyChainViews[index * 2 + 2]
                } else {
                    null
                }

            isAnyVerticalAlignment = ViewStyler.Constraint.alignmentVertical(
                dummyViewId = topChain,
                nextDummyViewId = bottomChain,
                containerView = containerView,
                currentView = v.first,
                didPushToEnd = isAnyVerticalAlignment,
                alignmentVertical = viewLayout?.alignmentVertical,
                alignmentHorizontal = viewLayout?.alignmentHorizontal,
                kind = kind,
                constraintSet = constraintSet,
                constraintSides = constraintSides,
                data = metaData
            )
            isAnyHorizontalAlignment = ViewStyler.Constraint.alignmentHorizontal(
                dummyViewId = topChain,
                nextDummyViewId = bottomChain,
                containerView = containerView,
                currentView = v.first,
                didPushToEnd = isAnyHorizontalAlignment,
                alignmentVertical = viewLayout?.alignmentVertical,
                alignmentHorizontal = viewLayout?.alignmentHorizontal,
                kind = kind,
                constraintSet = constraintSet,
                constraintSides = constraintSides,
                data = metaData
            )
            // any view inside a container can have its alignment, size and margins set
            viewLayout?.run {
                // Runs only when the child's style has a layout; otherwise the child keeps only
                // its chain and alignment constraints.
                setLayout(constraintSet, v.first, this, metaData)
            }
            // we're ready to apply constraints to the parent view
            constraintSet.applyTo(containerView)
        }
    }

    /**
     * Add [view] preceded by a dummy view to [containerView], and add both ids to the chain.
     */
    private fun addWrappedViewWithDummyViewToContainerAndChain(
        containerView: ConstraintLayout,
        view: View,
        chainItems: ArrayList<Int>,
        chainWeights: ArrayList<Float>,
        context: Context
    ) {
        // Add a dummy view first to chain all the items conveniently.
        val dummyView = View(context).apply {
            // A 0×0 size keeps the dummy invisible in the layout while it still serves as a chain
            // link.
            layoutParams = ConstraintLayout.LayoutParams(0, 0)
            id = View.generateViewId()
            // The dummy is added before the real view and its id is recorded before the view's id,
            // which gives the alternating order that addChildViews indexes by. The view's existing
            // id is used as is, so it must be set before this call.
            containerView.addView(this)
        }
        containerView.addView(view)
        chainItems.add(dummyView.id)
        chainItems.add(view.id)
        // A weight of 0 for both entries means no element in the packed chain is stretched by
        // weight.
        chainWeights.add(0f)
        chainWeights.add(0f)
    }

    /**
     * Each focused property falls back to its normal counterpart when it is null. Corner radius
     * and disabled background color are shared with the unfocused style.
     */
    private fun applyFocusedStyleAttributes(
        view: ConstraintLayout,
        styleClass: TStyleClass
    ) {
        ViewStyler.backgroundColor(
            view,
            styleClass.focusedBackgroundColor ?: styleClass.backgroundColor
        )
        ViewStyler.border(
            view,
            styleClass.cornerRadius,
            styleClass.focusedBackgroundColor ?: styleClass.backgroundColor,
            styleClass.focusedBorderWidth ?: styleClass.borderWidth,
            styleClass.focusedBorderColor ?: styleClass.borderColor,
            styleClass.disabledBackgroundColor
        )
    }

    /**
     * Sets colors and border in the unfocused state, then padding from the style's layout, and
     * returns the same view it was given.
     */
    private fun applyStyleAttributes(
        view: ConstraintLayout,
        styleClass: TStyleClass
    ): ConstraintLayout {
        applyUnfocusedStyleAttributes(view, styleClass)
        view.apply {
            ViewStyler.paddings(this, styleClass.layout)
        }
        return view
    }

    private fun applyUnfocusedStyleAttributes(
        view: ConstraintLayout,
        styleClass: TStyleClass
    ) {
        // Restores the non-focused background and border. The focus listener in prepareView calls
        // this when focus is lost.
        ViewStyler.backgroundColor(view, styleClass.backgroundColor)
        ViewStyler.border(
            view,
            styleClass.cornerRadius,
            styleClass.backgroundColor,
            styleClass.borderWidth,
            styleClass.borderColor,
            styleClass.disabledBackgroundColor
        )
    }

    /**
     * When you have [TViewRadioButton]s in the same group,
     * chose one to be checked, then all other should not be checked.
     */
    private fun checkOnlyPressedRadioButton(
        tViewRadioButton: TViewRadioButton,
        tViewRadioButtonsInGroup: List<TViewRadioButton>
    ) {
        // The pressed button is also in the group list, so clearing every button must happen
        // before the pressed one is checked. Otherwise it would be unchecked again.
        tViewRadioButtonsInGroup.forEach { radioButton ->
            (radioButton.view as RadioButton).run {
                isChecked = false
            }
        }
        (tViewRadioButton.view as RadioButton).run {
            isChecked = true
        }
    }

    private fun createViewsChain(
        constraintSet: ConstraintSet,
        containerView: ConstraintLayout,
        constraintSides: ConstraintSides,
        views: List<View>,
        context: Context
    ): ArrayList<Int> {
        val chainViewsAndDummyChainViews = arrayListOf<Int>()
        val chainWeights = arrayListOf<Float>()

        // Adds every dummy/view pair to the container before cloning, so the cloned set knows
        // about all of them.
        views.forEach { v ->
            addWrappedViewWithDummyViewToContainerAndChain(
                containerView = containerView,
                view = v,
                chainItems = chainViewsAndDummyChainViews,
                chainWeights = chainWeights,
                context = context
            )
        }
        // after adding children views we can finally create constraints between each child's view and apply them
        constraintSet.clone(containerView)

        // Vertical containers chain from TOP to BOTTOM of the container. Every other kind chains
        // from LEFT to RIGHT, as set up in ConstraintSides.
        if (kind == Kind.verticalContainer) {
            constraintSet.createVerticalChain(
                containerView.id, constraintSides.constraintStart,
                containerView.id, constraintSides.constraintEnd,
                chainViewsAndDummyChainViews.toIntArray(),
                chainWeights.toFloatArray(),
                ConstraintSet.CHAIN_PACKED
            )
            // A bias of 0 on the chain head, which is always the first dummy, pushes the packed
            // chain to the top. This indexing requires at least one view, which prepareView
            // guarantees by skipping empty child lists.
            constraintSet.setVerticalBias(
                chainViewsAndDummyChainViews[0],
                0f
            )
        } else {
            constraintSet.createHorizontalChain(
                containerView.id, constraintSides.constraintStart,
                containerView.id, constraintSides.constraintEnd,
                chainViewsAndDummyChainViews.toIntArray(),
                chainWeights.toFloatArray(),
                ConstraintSet.CHAIN_PACKED
            )
            constraintSet.setHorizontalBias(
                chainViewsAndDummyChainViews[0],
                0f
            )
        }
        return chainViewsAndDummyChainViews
    }

    private fun getAllTRadioButtonsByGroupId(): Map<String, List<TViewRadioButton>> {
        // Every child of kind radioButton is cast to TViewRadioButton. groupBy keeps the tree's
        // encounter order inside each group.
        return getAllChildTViewsOfKind(Kind.radioButton).map {
            it as TViewRadioButton
        }.groupBy {
            it.radioButtonGroupId
        }
    }

    private fun setLayout(
        constraintSet: ConstraintSet,
        view: View,
        layout: Layout,
        metaData: MetaData?
    ) {
        // Steps run in this order: alignment, then width and height, then margins. All of them
        // write into the caller's set, which is applied later in addChildViews.
        ViewStyler.Constraint.alignment(
            view, layout, constraintSet, metaData
        )
        ViewStyler.Constraint.setWidth(
            view, layout, constraintSet
        )
        ViewStyler.Constraint.setHeight(
            view, layout, constraintSet
        )
        ViewStyler.Constraint.margins(
            view,
            layout,
            constraintSet
        )
    }

    private fun setViewsToCheckRadioButtons(
        tViewRadioButtons: List<TViewRadioButton>
    ) {
        // A view whose checks value equals a radio button's id clicks that button. The button's
        // own listener, set in setupRadioButtons, then updates the group and any dependent
        // buttons.
        getAllChildTViewsThatChecksTRadioButton().forEach { tView ->
            // From those buttons pick TRadioButtons that should be checked
            val tViewRadioButtonsToCheck = tViewRadioButtons.filter { tRadioButton ->
                tRadioButton.id == tView.checks
            }

            // The listener is set only when something matched. setOnClickListener replaces any
            // click listener the view already had.
            if (tViewRadioButtonsToCheck.isNotEmpty()) tView.view.setOnClickListener {
                tViewRadioButtonsToCheck.forEach {
                    it.view.callOnClick()
                }
            }
        }
    }

    // Enables each button only when every radio group it is enabled by has a checked button, and collects the checked values
    private fun setupGroupTButtonsAccordingToMultipleGroups(
        tViewButtons: List<TViewButton>,
        tViewRadioButtonsMapByGroupId: Map<String, List<TViewRadioButton>>,
        isInitialLoad: Boolean
    ) {
        tViewButtons.forEach { tViewButton ->
            tViewButton.enabledBy?.let { targetGroups ->
                // find buttons in referenced groups and create a separate map for just them
                val foundGroupOfTViewRadioButtons = mutableMapOf<String, List<TViewRadioButton>>()
                // Groups named in enabledBy but absent from the tree are not counted. Example:
                // enabledBy of ["a", "z"] with only group "a" present needs just one checked
                // button.
                tViewRadioButtonsMapByGroupId.entries.forEach { group ->
                    if (targetGroups.contains(group.key)) {
                        foundGroupOfTViewRadioButtons[group.key] = group.value
                    }
                }
                // get filtered (selected) buttons in those groups
                val filteredButtons = mutableListOf<TViewRadioButton>()
                foundGroupOfTViewRadioButtons.forEach { (_, tViewRadioButtons) ->
                    val filtered = if (isInitialLoad) {
                        tViewRadioButtons.filter { previouslyChecked ->
                            previouslyChecked.checked
                        }
                    } else {
                        tViewRadioButtons.filter { currentlyChecked ->
                            (currentlyChecked.view as RadioButton).isChecked
                        }
                    }
                    filteredButtons.addAll(filtered)
                }
                // If the number of selected buttons equals the number of referenced groups - enable target button, if not - disable target button
                tViewButton.view.isEnabled = filteredButtons.size == foundGroupOfTViewRadioButtons.size
                filteredButtons.filter { filteredButton ->
                    // collect values of enabled buttons for later use on button click
                    filteredButton.view.isEnabled
                }.forEach {
                    // Values are keyed by group id, so a newly selected button in a group
                    // overwrites that group's previous value.
                    it.value?.let { stringValue ->
                        tViewButton.valuesFromRadioButtonsMap[it.radioButtonGroupId] = stringValue
                    }
                }
            }
        }
    }

    /**
     * Grab all [TViewRadioButton]s that are in section that has current [TViewContainer] as root.
     * Then set up radio buttons heirarchy and states according to their [TViewButton]s conditions.
     */
    private fun setupRadioButtons() {
        // Only the root does this, because it runs after all children are prepared and the root's
        // search covers every radio button in the tree. Nested containers skip it so that
        // listeners are not set more than once.
        if (isRoot) {
            val tViewRadioButtonsMapByGroupId = getAllTRadioButtonsByGroupId()
            tViewRadioButtonsMapByGroupId.forEach { (groupId, tViewRadioButtons) ->

                val relatedTViewButtonsAsInvesters =
                    getAllChildTButtonsToEnableByGroups(radioButtonGroupId = groupId)

                // The model's checked flags set the initial enabled state of the buttons that
                // depend on this group.
                setupGroupTButtonsAccordingToMultipleGroups(
                    tViewButtons = relatedTViewButtonsAsInvesters,
                    tViewRadioButtonsMapByGroupId = tViewRadioButtonsMapByGroupId,
                    isInitialLoad = true
                )

                // set onClick actions on the radio buttons of this group
                tViewRadioButtons.forEach { tViewRadioButton ->
                    tViewRadioButton.view.setOnClickListener {
                        // check pressed radioButton
                        checkOnlyPressedRadioButton(tViewRadioButton, tViewRadioButtons)
                        // Re-evaluates the dependent buttons after the selection changes. The full
                        // group map is passed because a button can depend on several groups.
                        setupGroupTButtonsAccordingToMultipleGroups(
                            tViewButtons = relatedTViewButtonsAsInvesters,
                            tViewRadioButtonsMapByGroupId = tViewRadioButtonsMapByGroupId,
                            isInitialLoad = false
                        )
                        // first checked radio button of this group
                        val suppliersOfSelectedValues = tViewRadioButtons.firstOrNull {
                            (it.view as RadioButton).isChecked
                        }
                    }
                }
                // manage views that check radio buttons of this group when clicked
                setViewsToCheckRadioButtons(tViewRadioButtons)
            }
        }
    }

    /**
     * Builds the [ConstraintLayout] for this container, prepares its child views and chains them inside it.
     */
    public fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate,
        focusDelegate: FocusDelegate,
        templateStyleClassesMap: Map<String, TStyleClass>,
        metaData: MetaData?
    ): ConstraintLayout {
        // Each call replaces the view with a new layout that has a generated id. That id is the
        // chain anchor for this container's children.
        view = ConstraintLayout(context).apply {
            id = View.generateViewId()
        }

        // if [tParentView] is null, this is the root view of this particular setup
        isRoot = tParentView == null
        // The parent reference and isRoot are set before the children are prepared. The children
        // receive this container as their parent and so are never root.
        parent = tParentView

        view.layoutParams = ConstraintLayout.LayoutParams(
            ViewStyler.getProperWidthSize(style, metaData),
            ViewStyler.getProperHeightSize(style)
        )

        ViewStyler.Action.attachAction(
            view = view,
            actionDelegate = actionDelegate,
            analyticsDelegate = analyticsDelegate,
            action = action
        )

        // setInternalViewFocusable is called only on API 26 (O) and above. Older devices keep the
        // default focus behavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setInternalViewFocusable(context, this.focusable)
        }

        val preparedViewsAndStyleClasses =
            this.views
                ?.mapNotNull { childView ->
                    // some style reference might not exits in styleClass Map provided by any [Template] - due to some configuration mistake
                    // in that case we just skip that item, and don't show anything on screen
                    val mergedStyle =
                        ViewEngine.mergeStyleClasses(
                            styleClassesMap = templateStyleClassesMap,
                            tView = childView
                        ) ?: return@mapNotNull null

                    // A child whose preparation returns null is dropped as well. Only successfully
                    // built views are chained, each paired with its merged style so that
                    // addChildViews can read its layout.
                    ViewEngine.matchPrepareView(
                        context,
                        tParentView = this,
                        tView = childView,
                        styleClass = mergedStyle,
                        styleMap = templateStyleClassesMap,
                        actionDelegate = actionDelegate,
                        analyticsDelegate = analyticsDelegate,
                        focusDelegate = focusDelegate,
                        metaData = metaData
                    )?.let { Pair(it, mergedStyle) }
                } ?: listOf()

        // Skipping empty lists matters because createViewsChain indexes the first chain id.
        if (preparedViewsAndStyleClasses.isNotEmpty()) {
            addChildViews(
                childViews = preparedViewsAndStyleClasses,
                containerView = view as ConstraintLayout,
                context = context,
                metaData = metaData
            )
        }

        // Must run after the children are prepared, since it searches the built child views for
        // radio buttons and buttons.
        setupRadioButtons()

        view.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // The delegate is told about every focus change, even when no style argument was
                // given.
                focusDelegate.onFocusUpdate(v, hasFocus)
                style?.let { styleClass ->
                    if (hasFocus) {
                        applyFocusedStyleAttributes(v as ConstraintLayout, styleClass)
                    } else {
                        applyUnfocusedStyleAttributes(v as ConstraintLayout, styleClass)
                    }
                }
            }
        }

        // Background color, border and paddings are applied from the style
        style?.let { styleClass ->
            applyStyleAttributes(view as ConstraintLayout, styleClass)
        }
        // The style argument is applied here, after the focus listener is set. It is applied last
        // so that the view starts in the unfocused look with paddings.
        return view as ConstraintLayout
    }

    class ConstraintSides(kind: Kind) {
        /**
         * We store default sides for internal [ConstraintSet] positioning.
         */
        val constraintStart = if (kind == Kind.verticalContainer) ConstraintSet.TOP else ConstraintSet.LEFT

        val constraintEnd = if (kind == Kind.verticalContainer) ConstraintSet.BOTTOM else ConstraintSet.RIGHT

        /**
         * These give the cross axis sides: LEFT/RIGHT for vertical containers and BOTTOM/TOP for
         * horizontal ones, while constraintStart and constraintEnd give the chain axis.
         */
        val constraintSideStart = if (kind == Kind.verticalContainer) ConstraintSet.LEFT else ConstraintSet.BOTTOM

        val constraintSideEnd = if (kind == Kind.verticalContainer) ConstraintSet.RIGHT else ConstraintSet.TOP
    }
}
