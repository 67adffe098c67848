/*
 * Moshi adapter that converts between the API's TemplateApiResponse and the Template model.
 * Reading builds a NativeTemplate or an HtmlTemplate depending on which content field is present,
 * and throws when neither is. Writing copies the shared fields and fills only the content field
 * that matches the subtype.
 */
package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.data.api.TemplateApiResponse
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.model.NativeTemplate
import com.pellatix.temptationsdk.data.model.Template
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class TemplateJsonAdapter {
    @FromJson
    fun fromJson(
        templateResponse: TemplateApiResponse
    ): Template = when {
        // json is tested first, so a response carrying both json and html becomes a
        // NativeTemplate.
        templateResponse.json != null -> NativeTemplate(
            templateResponse.id,
            templateResponse.position,
            templateResponse.scrollable,
            templateResponse.json
        )

        templateResponse.html != null -> HtmlTemplate(
            templateResponse.id,
            templateResponse.position,
            templateResponse.scrollable,
            templateResponse.html
        )

        else -> throw Exception("Template response does not contain json or html.")
    }

    @ToJson
    fun toJson(template: Template): TemplateApiResponse {
        // as? yields null for the other subtype, so the non-matching content field stays null.
        val htmlTemplate = template as? HtmlTemplate
        val nativeTemplate = template as? NativeTemplate
        return TemplateApiResponse(
            template.id,
            template.position,
            htmlTemplate?.html,
            nativeTemplate?.json,
            template.scrollable
        )
    }
}
