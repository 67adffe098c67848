/*
 * Receives a URL once it has been classed as a web address or another link.
 */
package browser

interface UrlCallback {
    fun onWebUrl(url: String)
    fun onOtherUrl(url: String)
}
