package eventengine.model

/**
 * How a module's result joins the results of the modules before it. DEFAULT lets the module pick.
 */
enum class Rule {
    AND,
    OR,
    DEFAULT;

    fun getOrDefault(default: Rule): Rule = if (this == DEFAULT) default else this
}
