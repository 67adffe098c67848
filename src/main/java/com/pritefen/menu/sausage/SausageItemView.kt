/*
 * Renders one bottom-bar menu item as an icon plus a single label, with its own checked and
 * unchecked layouts. initialize copies a MenuItemImpl's state into the view and keeps the item so
 * that getItemData and the accessibility text can read it later. setChecked switches between two
 * layouts and resizes the icon through setIconSize. When checked, the icon is large and centered
 * and the label group is hidden. When unchecked, the icon is smaller and top-aligned and the label
 * shows. Icon tint and the inactive text appearance are ignored, so label styling comes only from
 * setTextColor and setTextAppearanceActive.
 */
package com.pritefen.menu.sausage

import android.annotation.SuppressLint
import androidx.core.view.ViewCompat
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.navigation.NavigationBarItemView
import com.mecom.bd.nl.R

@SuppressLint("RestrictedApi")
public abstract class SausageItemView(context: Context) :
    NavigationBarItemView(context) {

    /**
     * Set only by initialize and null until then; getItemData and the accessibility title both
     * read it.
     */
    private var currentItemData: MenuItemImpl? = null
    private var iconDrawable: Drawable? = null

    private val inactiveIconMargin = resources
        .getDimensionPixelSize(R.dimen.design_bottom_navigation_margin)
    /**
     * requireViewById throws if the id is absent, so the item layout must contain all three of
     * these views.
     */
    private val iconView: ImageView = ViewCompat.requireViewById<ImageView>(this, R.id.navigation_bar_item_icon_view)
    private val labelsGroup: ViewGroup = ViewCompat.requireViewById<ViewGroup>(this, R.id.navigation_bar_item_labels_group)
    private val largeLabelView: TextView = ViewCompat.requireViewById<TextView>(this, R.id.navigation_bar_item_large_label_view)

    override fun initialize(itemData: MenuItemImpl, menuType: Int) {
        currentItemData = itemData
        setCheckable(itemData.isCheckable)
        setChecked(itemData.isChecked)
        isEnabled = itemData.isEnabled
        setIcon(itemData.icon)
        setTitle(itemData.title)
        setTextColor(
            ContextCompat.getColor(
                context,
                R.color.bottom_menu_icon_text_color,
            ),
        )
        id = itemData.itemId
        // A blank description leaves any earlier one in place, and the accessibility node replaces
        // it with the title anyway.
        if (!TextUtils.isEmpty(itemData.contentDescription)) {
            contentDescription = itemData.contentDescription
        }
        this.visibility = if (itemData.isVisible) View.VISIBLE else View.GONE
    }

    public override fun onInitializeAccessibilityNodeInfo(
        info: AccessibilityNodeInfo,
    ) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Replaces any description set in initialize with the item title; before initialize this
        // is null.
        val contentDescription = currentItemData?.title
        info.contentDescription = contentDescription
    }

    override fun setChecked(checked: Boolean) {
        val iconLabelView: View = labelsGroup
        // The pivot uses the current width, so before the first layout the width is 0 and the
        // pivot sits at the left edge; a label 80 px wide gets pivotX 40.
        largeLabelView.pivotX =
            (largeLabelView.width / 2).toFloat() // Pivot should be centered horizontally.
        largeLabelView.pivotY = largeLabelView.baseline.toFloat() // Pivot should be the label baseline.

        if (checked) {
            // Checked: the label group is hidden and the icon is centered with no top margin, at
            // the active size.
            iconLabelView.visibility = GONE
            setTopMarginAndGravity(iconView, 0, Gravity.CENTER)
            setIconSize(resources.getDimensionPixelSize(R.dimen.bottom_navigation_menu_active_item_size))
        } else {
            iconLabelView.visibility = VISIBLE

            // Unchecked: the label shows again and the icon is pinned to the top, offset by the
            // inactive margin.
            setTopMarginAndGravity(
                iconView,
                inactiveIconMargin,
                Gravity.TOP or Gravity.CENTER_HORIZONTAL,
            )
            setIconSize(resources.getDimensionPixelSize(R.dimen.bottom_navigation_menu_inactive_item_size))
        }

        refreshDrawableState()
        this.isSelected = checked
    }

    override fun setIcon(icon: Drawable?) {
        // The same drawable instance is skipped, so calling initialize again with an unchanged
        // icon does no work.
        if (icon === iconDrawable) {
            return
        }

        iconDrawable = icon
        var currentIcon = iconDrawable
        if (icon != null) {
            val constantState: Drawable.ConstantState? = icon.constantState
            if (constantState != null) {
                // Copying from the constant state before wrap and mutate keeps changes off the
                // drawable held by the menu item; without a constant state, the original itself is
                // wrapped.
                currentIcon = constantState.newDrawable() ?: icon
            }
            currentIcon = DrawableCompat.wrap(currentIcon!!).mutate()
        }
        iconView.setImageDrawable(currentIcon)
    }

    override fun setIconSize(iconSize: Int) {
        val iconView = iconView
        // The cast assumes the icon's parent is a FrameLayout, and any other parent throws
        // ClassCastException; reassigning layoutParams makes the new size take effect.
        val lp = iconView.layoutParams as FrameLayout.LayoutParams
        lp.width = iconSize
        lp.height = iconSize
        iconView.layoutParams = lp
    }

    @SuppressLint("RestrictedApi")
    override fun setTextColor(color: ColorStateList?) {
        if (color != null) {
            largeLabelView.setTextColor(color)
        }
    }

    /**
     * Left empty, so a tint passed here leaves the icon unchanged.
     */
    override fun setIconTintList(tint: ColorStateList?) {
        // No-op
    }

    private fun setTextColor(color: Int?) {
        if (color != null) {
            largeLabelView.setTextColor(color)
        }
    }

    override fun setTextAppearanceActive(textAppearanceRes: Int) {
        TextViewCompat.setTextAppearance(largeLabelView, textAppearanceRes)
    }

    override fun setTextAppearanceInactive(textAppearanceRes: Int) {
        // No-op
    }

    override fun setTitle(title: CharSequence?) {
        // Text size is fixed at 10 scaled pixels each time the title is set, which overrides a
        // size from any text appearance applied earlier.
        largeLabelView.textSize = 10f
        largeLabelView.text = title
    }

    /**
     * Returns the item stored by initialize, because initialize does not call the base initialize.
     */
    override fun getItemData(): MenuItemImpl? {
        return currentItemData
    }

    public companion object ItemLayoutHelper {
        private fun setTopMarginAndGravity(view: View, topMargin: Int, gravity: Int) {
            val lp = view.layoutParams as FrameLayout.LayoutParams
            lp.topMargin = topMargin
            lp.gravity = gravity
            view.layoutParams = lp
        }
    }

}
