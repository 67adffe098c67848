package com.pellatix.temptationsdk.viewEngine.model

import com.pellatix.temptationsdk.data.model.Version

/**
 * True when the template's metadata names a version whose major part is at least [version].
 */
internal fun isTemplateVersionNotNullAndAtLeast(metaData: MetaData?, version: Int): Boolean {
    val templateVersion = metaData?.version ?: return false
    return Version.fromString(templateVersion).major >= version
}

/**
 * True when the template's metadata names a version whose major part is exactly [version].
 */
internal fun isTemplateVersionNotNullAndExactly(metaData: MetaData?, version: Int): Boolean {
    val templateVersion = metaData?.version ?: return false
    return Version.fromString(templateVersion).major == version
}
