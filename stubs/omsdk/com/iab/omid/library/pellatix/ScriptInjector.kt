// Stand-in for the IAB Open Measurement SDK (omsdk-android, com.iab.omid.library.*; not served):
// puts the OM SDK JavaScript into an ad's HTML so that it runs before the creative.
package com.iab.omid.library.pellatix

object ScriptInjector {
    private val HEAD = Regex("<head[^>]*>", RegexOption.IGNORE_CASE)
    private val HTML = Regex("<html[^>]*>", RegexOption.IGNORE_CASE)

    /** The script goes right after <head>, else after <html>, else in front of the document. */
    @JvmStatic
    fun injectScriptContentIntoHtml(scriptContent: String, html: String): String {
        val script = "<script type=\"text/javascript\">$scriptContent</script>"
        val anchor = HEAD.find(html) ?: HTML.find(html)
        return if (anchor == null) script + html
        else html.substring(0, anchor.range.last + 1) + script + html.substring(anchor.range.last + 1)
    }
}
