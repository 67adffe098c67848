/*
 * A poll article component with optional metadata and a required list of options. Equality and
 * hashing cover all six fields, and options is compared as a list, so both element order and
 * Option equality count.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import app.feed.model.BlockType

@JsonClass(generateAdapter = true)
class Poll(
  val id: String?,
  val title: String?,
  val voteUrl: String?,
  val votingEnabled: Boolean?,
  val totalVotes: Int?,
  val options: List<Option>
) : ArticleComponent(BlockType.POLL) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Poll) return false

    if (id != other.id) return false
    if (title != other.title) return false
    if (voteUrl != other.voteUrl) return false
    if (votingEnabled != other.votingEnabled) return false
    if (totalVotes != other.totalVotes) return false
    if (options != other.options) return false

    return true
  }

  /**
   * Nullable fields contribute 0; for example, all nulls with an empty options list give 1,
   * because an empty list hashes to 1.
   */
  override fun hashCode(): Int {
    var result = id?.hashCode() ?: 0
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (voteUrl?.hashCode() ?: 0)
    result = 31 * result + (votingEnabled?.hashCode() ?: 0)
    result = 31 * result + (totalVotes?.hashCode() ?: 0)
    result = 31 * result + options.hashCode()
    return result
  }

  override fun toString(): String =
      "Poll(id=$id, title=$title, voteUrl=$voteUrl, votingEnabled=$votingEnabled, totalVotes=" +
      "$totalVotes, options=$options)"
}
