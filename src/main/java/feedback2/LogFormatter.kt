/*
 * Joins a list of log lines into one string.
 */
package feedback2

public interface LogFormatter {
    public fun format(logs: List<String>): String
}
