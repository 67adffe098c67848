package be.pellatix.advertising.banner.model

import android.os.Parcelable
import ads.banner.parseIso8601
import app.adconfig.VersionParser
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Condition that compares the value of a field against a targeted value.
 */
@Serializable
@JsonClassDiscriminator("comparer")
sealed class Condition : Parcelable {

    /**
     * Checks the given variable against the condition.
     *
     * @param other The variable to compare with the [value].
     * @return Whether the [other] matches the condition.
     */
    abstract fun matches(other: Any?): Boolean

    /**
     * Condition field.
     */
    abstract val field: String

    /**
     * Returns null when either side is missing or doesn't parse as a Float, and callers turn null
     * into "no match". For example, "10" against "9.5" gives 1, while "abc" against "1" gives
     * null.
     */
    protected fun compareNumbers(value: String?, targetValue: String?): Int? {
        return value?.toFloatOrNull()?.let {
            targetValue?.toFloatOrNull()?.let { that -> it.compareTo(that) }
        }
    }

    /**
     * Returns the sign of comparing the parsed values, or null when either string is null or
     * VersionParser can't parse it. Callers treat null as "no match".
     */
    protected fun compareVersions(value: String?, threshold: String?): Int? {
        return value?.let {
            // A value that fails to parse stops here, so the threshold isn't parsed at all.
            VersionParser.parse(it)?.let { current ->
                threshold?.let { ver ->
                    VersionParser.parse(ver)?.let { target -> current.compareTo(target) }
                }
            }
        }
    }

    /**
     * Numeric greater-than condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("gt")
    data class GreaterThan(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        /**
         * A null field value passes the String? check but gets no comparison result, so it never
         * matches. The same holds for the other numeric and version conditions below.
         */
        override fun matches(other: Any?) = other is String? && compareNumbers(other, value) ?.let { it > 0 } ?: false
    }

    /**
     * Numeric greater-than-or-equal condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("gte")
    data class GreaterThanOrEqual(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        override fun matches(other: Any?) = other is String? && compareNumbers(other, value) ?.let { it >= 0 } ?: false
    }

    /**
     * Numeric less-than condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("lt")
    data class LessThan(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        override fun matches(other: Any?) = other is String? && compareNumbers(other, value) ?.let { it < 0 } ?: false
    }

    /**
     * Numeric less-than-or-equal condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("lte")
    data class LessThanOrEqual(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        override fun matches(other: Any?) = other is String? && compareNumbers(other, value) ?.let { it <= 0 } ?: false
    }

    /**
     * Version greater-than condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("gtv")
    data class VersionGreaterThan(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        /**
         * Compares by VersionParser's ordering, not by plain text or Float.
         */
        override fun matches(other: Any?) = other is String? && compareVersions(other, value) ?.let { it > 0 } ?: false
    }

    /**
     * Version greater-than-or-equal condition setup.
     *
     * @param field Condition field.
     * @param value The targeted version condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("gtev")
    data class VersionGreaterThanOrEqual(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        override fun matches(other: Any?) = other is String? && compareVersions(other, value) ?.let { it >= 0 } ?: false
    }

    /**
     * Version less-than condition setup.
     *
     * @param field Condition field.
     * @param value The targeted version condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("ltv")
    data class VersionLessThan(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        override fun matches(other: Any?) = other is String? && compareVersions(other, value) ?.let { it < 0 } ?: false
    }

    /**
     * Version less-than-or-equal condition setup.
     *
     * @param field Condition field.
     * @param value The targeted version condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("ltev")
    data class VersionLessThanOrEqual(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        override fun matches(other: Any?) = other is String? && compareVersions(other, value) ?.let { it <= 0 } ?: false
    }

    /**
     * Date-before condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("bf")
    data class Before(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        /**
         * The field value is not compared. The current time is checked against the parsed value,
         * so this matches while now is before that moment. A non-String field value still gives
         * false.
         */
        override fun matches(other: Any?) = other is String? && value?.parseIso8601() ?. let { Date().before(it) } == true
    }

    /**
     * Date-after condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("af")
    data class After(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        /**
         * Like Before, this ignores the field value's contents and matches once the current time
         * is past the parsed value.
         */
        override fun matches(other: Any?) = other is String? && value?.parseIso8601() ?. let { Date().after(it) } == true
    }

    /**
     * Equal condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("eq")
    data class Equals(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        /**
         * Equality on nullable strings, so a null value matches a null or missing field value.
         */
        override fun matches(other: Any?) = other is String? && other.equals(value)
    }

    /**
     * Not equal condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("!eq")
    data class NotEquals(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        /**
         * A null field value counts as not equal to any non-null value, so it matches.
         */
        override fun matches(other: Any?) = other is String? && !other.equals(value)
    }

    /**
     * Starts with condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("sw")
    data class StartsWith(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        /**
         * False when value is null or the field value isn't a String.
         */
        override fun matches(other: Any?) = value?.let { (other as? String)?.startsWith(it) } == true
    }

    /**
     * Ends with condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("ew")
    data class EndsWith(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        override fun matches(other: Any?) = value?.let { (other as? String)?.endsWith(it) } == true
    }

    /**
     * Not starts with condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("!sw")
    data class NotStartsWith(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        /**
         * A null field value matches here, because its startsWith result isn't true. A null value
         * never matches, and a non-String field value never matches either.
         */
        override fun matches(other: Any?) = other is String? && value?.let { other?.startsWith(it) != true } == true
    }

    /**
     * Not ends with condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("!ew")
    data class NotEndsWith(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        /**
         * Same rules as NotStartsWith, applied to the end of the string.
         */
        override fun matches(other: Any?) = other is String? && value?.let { other?.endsWith(it) != true } == true
    }

    /**
     * Contains condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("in")
    data class Contains(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        /**
         * For a String this is a substring test. For a List it checks for an element equal to
         * value, so a list of non-strings never matches.
         */
        override fun matches(other: Any?): Boolean {
            // A null value never matches, whatever the field holds.
            if (value == null) return false
            return when (other) {
                // A missing field value never counts as containing anything.
                null -> false
                is String -> other.contains(value)
                is List<*> -> other.contains(value)
                else -> false
            }
        }
    }

    /**
     * Does not contain condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("!in")
    data class DoesNotContain(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        override fun matches(other: Any?): Boolean {
            // A null value gives false here as well, so this is not the negation of Contains.
            if (value == null) return false
            // A null or non-String, non-List field value falls to the else branch and gives false,
            // so a missing field doesn't count as "not containing".
            return when (other) {
                is String -> !other.contains(value)
                is List<*> -> !other.contains(value)
                else -> false
            }
        }
    }

    /**
     * Regular expression condition setup.
     *
     * @param field Condition field.
     * @param value The targeted condition value.
     */
    @Parcelize
    @Serializable
    @SerialName("regEx")
    data class RegularExpression(
        override val field: String,
        val value: String?
    ) : Condition(), Parcelable {
        /**
         * Regex.matches needs the whole string to match, not just part of it. The pattern is
         * compiled again on every call.
         */
        override fun matches(other: Any?) = try {
            value?.let { (other as? String)?.matches(Regex(it)) } == true
        } catch (e: Exception) {
            // An invalid pattern throws when compiled and is treated as no match.
            false
        }
    }
}
