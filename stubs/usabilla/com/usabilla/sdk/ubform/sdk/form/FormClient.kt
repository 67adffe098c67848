// Stand-in for com.usabilla.sdk.ubform.sdk.form.FormClient of the Usabilla SDK (library not served).
package com.usabilla.sdk.ubform.sdk.form

import androidx.fragment.app.Fragment

/**
 * A loaded form, shown by adding [fragment] to the screen.
 */
class FormClient(val formId: String, val fragment: Fragment)
