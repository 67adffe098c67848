// Stand-in for com.usabilla.sdk.ubform.UsabillaFormCallback of the Usabilla SDK (library not served).
package com.usabilla.sdk.ubform

import com.usabilla.sdk.ubform.sdk.form.FormClient

interface UsabillaFormCallback {
    fun formLoadFail()

    fun mainButtonTextUpdated(text: String)

    fun formLoadSuccess(form: FormClient)
}
