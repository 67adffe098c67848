/*
 * Declares how form structures are saved by ID and read back.
 */
package form.storage

import kotlinx.coroutines.flow.Flow

interface FormRepository {
    fun saveForm(formId: String, formStructure: String): Flow<Int>
    fun get(formId: String): Flow<String>
}
