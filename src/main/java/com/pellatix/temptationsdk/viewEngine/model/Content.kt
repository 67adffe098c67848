package com.pellatix.temptationsdk.viewEngine.model

/**
 * The "content" of a template node: text or image.
 */
interface Content
