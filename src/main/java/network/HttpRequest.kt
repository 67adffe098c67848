package network

/**
 * A HTTP request that can be processed.
 */
interface HttpRequest {

    /**
     * Setters and reset return a nullable Builder2, so chained calls need safe calls, and build
     * may also return null.
     */
    interface Builder2 {

        /**
         * Sets the HTTP headers.
         */
        fun setHeaders(headers: Map<String?, String?>?): Builder2?

        /**
         * Sets the JSON body.
         */
        fun setJson(json: String?): Builder2?

        /**
         * Sets the body.
         */
        fun setBody(body: String?): Builder2?

        /**
         * Sets the URL.
         */
        fun setUrl(url: String?): Builder2?

        /**
         * Creates the [HttpRequest] from this builder.
         */
        fun build(): HttpRequest?

        fun reset(): Builder2?
    }
}
