/*
 * Contract for walking views: traverse reports views to a TraversalCallback, and describeView
 * turns one view into a JSONObject.
 */
package app.viewtree;

import android.view.View;

import org.json.JSONObject;

public interface ViewTreeTraverser {
    void traverse(View view, JSONObject parentNode, TraversalCallback callback, boolean isByZ, boolean isLeaf);

    JSONObject describeView(View view);

    interface TraversalCallback {
        void onVisitView(View view, ViewTreeTraverser traverser, JSONObject parentNode, boolean isByZ);
    }
}
