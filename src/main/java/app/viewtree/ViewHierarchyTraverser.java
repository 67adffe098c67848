/*
 * Walks one level of a view hierarchy: traverse hands each direct child of a ViewGroup to the
 * callback, in child-index order or grouped by ascending getZ(). describeView passes a view's
 * on-screen position and size to c_2.b.
 */
package app.viewtree;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import pi.c_2;

public class ViewHierarchyTraverser implements ViewTreeTraverser {

    /**
     * Reused by every describeView call, which overwrites it before reading it.
     */
    private final int[] location = new int[2];

    private void visitChildren(ViewGroup containerView, JSONObject parentNode, TraversalCallback callback, boolean isByZ) {
        for (int i = 0; i < containerView.getChildCount(); i++) {
            final View child = containerView.getChildAt(i);
            callback.onVisitView(child, this, parentNode, isByZ);
        }
    }

    /**
     * Children with equal getZ() share one list in index order; e.g. Z values 2,0,2 for children
     * 0,1,2 visit child 1, then 0, then 2.
     */
    private void visitChildrenByZ(ViewGroup containerView, JSONObject parentNode, TraversalCallback callback, boolean isByZ) {
        final HashMap<Float, ArrayList<View>> viewsByZ = new HashMap<>();
        for (int i = 0; i < containerView.getChildCount(); i++) {
            final View child = containerView.getChildAt(i);
            // Boxed Float keys compare with Float.equals, so 0.0f and -0.0f form separate groups,
            // and sorting puts -0.0f first.
            ArrayList<View> sameZList = viewsByZ.get(child.getZ());
            if (sameZList == null) {
                sameZList = new ArrayList<>();
                viewsByZ.put(child.getZ(), sameZList);
            }
            sameZList.add(child);
        }
        final ArrayList<Float> zKeys = new ArrayList<>(viewsByZ.keySet());
        Collections.sort(zKeys);

        for (final Float z : zKeys) {
            final ArrayList<View> sameZViews = viewsByZ.get(z);
            for (final View view : sameZViews) {
                callback.onVisitView(view, this, parentNode, isByZ);
            }
        }
    }

    @Override
    public JSONObject describeView(View view) {
        if (view == null) {
            // A null view yields all-zero arguments instead of an exception.
            return c_2.b(0, 0, 0, 0);
        }
        final int width = view.getWidth();
        final int height = view.getHeight();
        view.getLocationOnScreen(location);
        final int left = location[0];
        final int top = location[1];
        return c_2.b(left, top, width, height);
    }

    @Override
    public void traverse(View view, JSONObject parentNode, TraversalCallback callback, boolean isByZ, boolean isLeaf) {
        // A view that is not a ViewGroup has no children, so nothing is reported.
        if (!(view instanceof ViewGroup)) {
            return;
        }
        final ViewGroup containerView = (ViewGroup) view;
        // isByZ only picks the order; the flag handed on to each callback is isLeaf.
        if (isByZ) {
            visitChildrenByZ(containerView, parentNode, callback, isLeaf);
        } else {
            visitChildren(containerView, parentNode, callback, isLeaf);
        }
    }
}
