/*
 * Names the two poll views: the voting form, or the results after voting.
 */
package app.article.poll

enum class PollScreen {
    VOTE_SCREEN,
    RESULT_VIEW
}
