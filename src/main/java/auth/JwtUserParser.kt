/*
 * Decodes this string as a JWT into UserInfo. The id comes from the subject, the username from the
 * email claim, and the name and avatar from their own claims. Empty claims become null. A decode
 * failure is printed, and the fields stay null.
 */
package auth

import com.auth0.android.jwt.JWT
import com.zenvafen.core.model.data.UserInfo

fun String.parseUserInfo(): UserInfo {
    var userId: String? = null
    var name: String? = null
    var username: String? = null
    var avatar: String? = null

    try {
        val jwt = JWT(this)
        userId = jwt.subject
        name = if (jwt.getClaim("name").asString().isNullOrEmpty()) null else jwt.getClaim("name").asString()
        username = if (jwt.getClaim("email").asString().isNullOrEmpty()) null else jwt.getClaim("email").asString()
        avatar = if (jwt.getClaim("picture").asString().isNullOrEmpty()) null else jwt.getClaim("picture").asString()

    } catch (e: Exception) {
        e.printStackTrace()
    }

    return UserInfo(userId, name, username, avatar)
}
