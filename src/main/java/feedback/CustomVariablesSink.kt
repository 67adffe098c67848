/*
 * Declares a receiver that accepts a map of named property values.
 */
package feedback

interface CustomVariablesSink {

    fun applyProperties(properties: HashMap<String, Any?>)
}
