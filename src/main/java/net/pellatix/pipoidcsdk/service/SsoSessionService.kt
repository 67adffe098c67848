package net.pellatix.pipoidcsdk.service

import net.pellatix.pipoidcsdk.client.ooas.UserInfoResult
import net.pellatix.pipoidcsdk.model.PipSession
import net.pellatix.pipoidcsdk.model.SsoSession
import net.pellatix.pipoidcsdk.repository.SsoSessionRepository

open class SsoSessionService(
    private val ssoSessionRepository: SsoSessionRepository,
    private val ssoAppName: String
) {

    /**
     * adds the given pip [session] to this app
     */
    private fun addSession(session: PipSession) {
        val existingSession = ssoSessionRepository.getBySessionId(session.sessionId)
        // Reusing the stored record lets several apps accumulate on one session.
        val pipSessionRecord = existingSession ?: SsoSession(session, ArrayList())
        pipSessionRecord.add(ssoAppName)

        // Saved in both cases, whether the record is new or existing.
        ssoSessionRepository.save(pipSessionRecord)
    }

    /**
     * add a new pip session for the provided [accessToken] and [idToken]
     */
    fun addSession(accessToken: String, idToken: String) {
        val jwtTokenParser = JwtTokenParser()
        val sessionId = jwtTokenParser.getSessionIdFromToken(accessToken)
        val email = jwtTokenParser.getEmailFromToken(idToken)

        addSession(PipSession(sessionId, email))
    }

    /**
     * add a new pip session for the provided [sessionId] and [userInfoResult] info
     */
    fun addSession(sessionId: String, userInfoResult: UserInfoResult.Success) {
        // The session id comes from the caller here, not from a token.
        val res = PipSession(sessionId, userInfoResult.userInfo.email)
        addSession(res)
    }

    /**
     * removes the pip session provided
     */
    fun removeSession(pipSession: PipSession) {
        // Nothing happens when no record matches the session id.
        val session = ssoSessionRepository.getBySessionId(pipSession.sessionId)
        if (session != null) {
            ssoSessionRepository.delete(session)
        }
    }

    /**
     * list the pip sessions
     */
    fun listPipSessions(): Set<PipSession> {
        // toSet collapses records holding equal sessions into one entry.
        return ssoSessionRepository.list().map { it.pipSession }.toSet()
    }

    /**
     * retrieve the session record for the given [accessToken]
     */
    fun getSsoSessionForToken(accessToken: String): SsoSession? {
        val jwtTokenParser = JwtTokenParser()
        val sessionId = jwtTokenParser.getSessionIdFromToken(accessToken)
        return ssoSessionRepository.getBySessionId(sessionId)
    }

    /**
     * Removes the ssoSession for the provided [accessToken]
     */
    fun removeSsoSessionForToken(accessToken: String) {
        val jwtTokenParser = JwtTokenParser()
        val sessionId = jwtTokenParser.getSessionIdFromToken(accessToken)
        ssoSessionRepository.getBySessionId(sessionId)?.let {
            ssoSessionRepository.delete(it)
        }
    }

    /**
     * list the sessions keyed by their session id
     */
    fun getSessionMap(): Map<String, SsoSession> {
        // If two records share a session id, the later one in the list wins.
        return this.ssoSessionRepository.list().associateBy { it.pipSession.sessionId }
    }
}
