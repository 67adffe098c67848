// Stand-in for com.usabilla.sdk.ubform.sdk.form.FormType of the Usabilla SDK (library not served).
package com.usabilla.sdk.ubform.sdk.form

enum class FormType {
    PASSIVE_FEEDBACK,
    CAMPAIGN
}
