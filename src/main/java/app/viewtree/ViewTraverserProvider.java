/*
 * Creates one ViewHierarchyTraverser and a RootViewTraverser that delegates to it; both getters
 * return these same instances on every call.
 */
package app.viewtree;

public class ViewTraverserProvider {
    private final ViewHierarchyTraverser hierarchyTraverser;
    private final RootViewTraverser rootTraverser;

    public ViewTraverserProvider() {
        hierarchyTraverser = new ViewHierarchyTraverser();
        rootTraverser = new RootViewTraverser(hierarchyTraverser);
    }

    public ViewTreeTraverser getRootTraverser() {
        return rootTraverser;
    }

    public ViewTreeTraverser getHierarchyTraverser() {
        return hierarchyTraverser;
    }
}
