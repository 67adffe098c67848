/*
 * Gathers the distinct root views reached from the objects that mi.c_2.e() lists, keeps them
 * sorted by h_2.c, and in traverse hands each one to the callback with the constructor's delegate
 * as its traverser. describeView builds its object from fixed zero arguments, whatever view it
 * gets.
 */
package app.viewtree;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import ki.o_2;

import org.json.JSONObject;

import pi.c_2;
import pi.e_2;
import pi.h_2;

public class RootViewTraverser implements ViewTreeTraverser {

    private final ViewTreeTraverser delegate;

    public RootViewTraverser(ViewTreeTraverser delegate) {
        this.delegate = delegate;
    }

    @Override
    public JSONObject describeView(View view) {
        JSONObject parent = c_2.b(0, 0, 0, 0);
        c_2.h(parent, e_2.a());
        return parent;
    }

    @Override
    public void traverse(View view, JSONObject parentNode, final TraversalCallback callback, boolean isByZ, boolean isLeaf) {

        for (final View rootView : collectRootViews()) {
            callback.onVisitView(rootView, delegate, parentNode, isLeaf);
        }
    }

    ArrayList<View> collectRootViews() {
        final ArrayList<View> rootViews = new ArrayList<>();
        final mi.c_2 tracker = mi.c_2.e();
        // With no tracker the list stays empty, so traverse makes no callbacks.
        if (tracker == null) {
            return rootViews;
        }
        final Collection<o_2> lifecycleAdapters = tracker.a();

        // Keys compare by reference, so a root reached from several objects is added once; the
        // argument only sizes the table.
        final IdentityHashMap<View, View> roots = new IdentityHashMap<>(lifecycleAdapters.size() * 2 + 3);
        for (o_2 adapter : lifecycleAdapters) {
            final View decor = adapter.n();
            if (decor == null || !h_2.e(decor)) {
                continue;
            }

            final View root = decor.getRootView();
            if (root == null || roots.containsKey(root)) {
                continue;
            }
            roots.put(root, root);

            // Insert so that the list stays ordered by ascending Z
            final float rootZ = h_2.c(root);
            int index = rootViews.size();
            // Scanning back stops at the first value not greater than rootZ, so equal values keep
            // arrival order; e.g. values 1,3 plus a new 2 give index 1 and the order 1,2,3.
            while (index > 0 && h_2.c(rootViews.get(index - 1)) > rootZ) {
                index--;
            }
            rootViews.add(index, root);
        }
        return rootViews;
    }
}
