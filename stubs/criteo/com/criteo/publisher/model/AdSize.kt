// Stand-in for com.criteo.publisher.model.AdSize of the Criteo SDK (library not served).
package com.criteo.publisher.model

data class AdSize(val width: Int, val height: Int)
