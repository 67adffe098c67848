// Stand-in for tv.teads.sdk.engine.bridges.BridgeInterface of the Teads SDK (library not served):
// the marker of the objects Teads exposes to a WebView's JavaScript.
package tv.teads.sdk.engine.bridges

interface BridgeInterface
