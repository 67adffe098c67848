/*
 * Pairs a user-id source name with its preferred user ids.
 */
package ads.xandr.model

data class XandrExternalUserId(
    val userIdSource: String,
    val preferredUserId: List<String>
)
