/*
 * Applies one conditional change to a nested tree of mutable maps and lists, walking the change's
 * path one segment at a time. apply starts applyChain, which descends through lookupValue, runs
 * the Edit, Deletion, New or ArrayChange at the last segment, and writes each returned node back
 * into its parent with replaceValue. Containers are mutated in place and the same root object is
 * returned, so a caller can fold many changes over one tree. The write helpers ignore out-of-range
 * indexes and any node that is neither a list nor a map.
 */
package app.adconfig

import be.pellatix.advertising.banner.model.ConditionalConfig
import json.JsonElementConverter
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

class ConditionalConfigApplier {
    fun apply(target: Any?, conditionalConfig: ConditionalConfig): Any? {
        return applyChain(target, conditionalConfig, conditionalConfig.path)
    }

    /** Walks the path: descends into the first segment while more segments remain, or applies the change at the leaf. */
    private fun applyChain(target: Any?, conditionalConfig: ConditionalConfig, path: List<JsonPrimitive>): Any? {
        // first() throws on an empty path, so every change needs at least one segment.
        val segment = path.first()

        // For path ["a","b","c"] this reads a, recurses with ["b","c"], then stores the returned
        // node back under a.
        return if (path.size > 1) {
            val parent = lookupValue(target, segment)
            val newNode = applyChain(parent, conditionalConfig, path.drop(1))
            replaceValue(target, segment, newNode)
        } else {
            when (conditionalConfig) {
                is ConditionalConfig.Edit -> applyEdit(target, conditionalConfig, segment)
                is ConditionalConfig.Deletion -> applyDeletion(target, conditionalConfig, segment)
                is ConditionalConfig.New -> applyNew(target, conditionalConfig, segment)
                is ConditionalConfig.ArrayChange -> applyArrayChange(target, conditionalConfig, segment)
            }
        }
    }

    private fun applyEdit(target: Any?, edit: ConditionalConfig.Edit, segment: JsonPrimitive): Any? {
        val expected = edit.lhs
        // The lookup is skipped when lhs is null, and a null lhs never edits.
        val currentValue = expected?.let { _ -> lookupValue(target, segment) }

        // Compare-and-set: the current plain value is converted back to a JsonElement, and rhs is
        // written only if that equals lhs.
        return if (expected != null && expected == JsonElementConverter.toJsonElement(currentValue)) {
            replaceValue(target, segment, edit.rhs)
        } else {
            target
        }
    }

    private fun applyDeletion(target: Any?, deletion: ConditionalConfig.Deletion, segment: JsonPrimitive): Any? {
        val expected = deletion.lhs
        val currentValue = expected?.let { _ -> lookupValue(target, segment) }

        // Same guard as applyEdit: the value is removed only when the stored value equals lhs.
        return if (expected != null && expected == JsonElementConverter.toJsonElement(currentValue)) {
            removeValue(target, segment)
        } else {
            target
        }
    }

    private fun applyNew(target: Any?, addition: ConditionalConfig.New, segment: JsonPrimitive): Any? {
        // A map key mapped to null also reads as null here, so New overwrites it just like a
        // missing key.
        return if (lookupValue(target, segment) != null) {
            target
        } else {
            insertValue(target, segment, addition.rhs)
        }
    }

    private fun applyArrayChange(target: Any?, arrayChange: ConditionalConfig.ArrayChange, segment: JsonPrimitive): Any? {
        // The index is stored as a float; it is truncated to an int segment
        val arrayIndex = arrayChange.index?.toInt()
        val value = lookupValue(target, segment)

        val newValue = when (val change = arrayChange.item) {
            is ConditionalConfig.Deletion -> {
                // Removes the element only if it equals the deletion's lhs; for example, index 1
                // of [a,b,c] gives [a,c].
                applyDeletion(value, change, JsonPrimitive(arrayIndex))
            }

            is ConditionalConfig.New -> {
                val insertedElement = change.rhs
                // Skips applyNew's presence check: an index inside the list overwrites that slot,
                // and an index equal to the size appends.
                insertValue(value, JsonPrimitive(arrayIndex), insertedElement)
            }

            is ConditionalConfig.Edit -> {
                // Edit, nested ArrayChange and a missing item leave the array unchanged.
                value
            }

            is ConditionalConfig.ArrayChange, null -> {
                value
            }
        }

        // Stores the container back under segment in target.
        return replaceValue(target, segment, newValue)
    }

    /**
     * Reads without throwing: a negative, out-of-range or non-integer index gives null. A map key
     * is the primitive's content, so segment 0 reads key "0".
     */
    private fun lookupValue(target: Any?, segment: JsonPrimitive): Any? {
        return when (target) {
            is MutableList<*> -> {
                val index = segment.intOrNull
                if (index != null && index >= 0 && index < target.size) {
                    target.getOrNull(index)
                } else {
                    null
                }
            }
            is MutableMap<*, *> -> {
                segment.contentOrNull?.let { key -> target[key] }
            }
            else -> null
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun replaceValue(target: Any?, segment: JsonPrimitive, newValue: Any?): Any? {
        when (target) {
            is MutableList<*> -> {
                val index = segment.intOrNull
                if (index != null && index >= 0 && index < target.size) {
                    (target as MutableList<Any?>)[index] = newValue
                }
            }
            is MutableMap<*, *> -> {
                val key = segment.contentOrNull
                if (key != null) {
                    (target as MutableMap<String, Any?>)[key] = newValue
                }
            }
        }

        return target
    }

    @Suppress("UNCHECKED_CAST")
    private fun insertValue(target: Any?, segment: JsonPrimitive, newValue: Any?): Any? {
        when (target) {
            is MutableList<*> -> {
                val index = segment.intOrNull
                // Unlike replaceValue, index == size is allowed: [a,b] with index 2 becomes
                // [a,b,x], while index 1 becomes [a,x] and does not shift.
                if (index != null && index >= 0 && index <= target.size) {
                    val list = target as MutableList<Any?>
                    if (index == list.size) list.add(newValue) else list[index] = newValue
                }
            }
            is MutableMap<*, *> -> {
                val key = segment.contentOrNull
                if (key != null) {
                    (target as MutableMap<String, Any?>)[key] = newValue
                }
            }
        }

        return target
    }

    @Suppress("UNCHECKED_CAST")
    private fun removeValue(target: Any?, segment: JsonPrimitive): Any? {
        // removeAt shifts later elements down by one; removing an absent map key does nothing.
        when (target) {
            is MutableList<*> -> {
                val index = segment.intOrNull
                if (index != null && index >= 0 && index < target.size) {
                    (target as MutableList<Any?>).removeAt(index)
                }
            }
            is MutableMap<*, *> -> {
                val key = segment.contentOrNull
                if (key != null) {
                    (target as MutableMap<String, Any?>).remove(key)
                }
            }
        }

        return target
    }
}
