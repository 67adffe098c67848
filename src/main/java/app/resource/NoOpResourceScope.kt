package app.resource

/**
 * Don't open or close resources, just pretend to do so.
 */
internal class NoOpResourceScope : ResourceScope() {
    /**
     * Both hooks are empty, so opening and closing handles has no effect.
     */
    override fun onOpen() {}

    override fun onClose() {}
}
