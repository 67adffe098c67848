/*
 * Supplies placeholder games home bundle data: a single bundle whose title, description and three
 * items get text from AmaliaLoremIpsumTextGenerator with random arguments. Image fields are empty
 * strings, and ids and the slug are fixed literals. Nothing is cached, so the getter builds all
 * values again on every read.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.bundles

import kotlin.random.Random
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameShortBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

public object ShortBundlesSkeletonData {
  /**
   * Each MIN/MAX pair bounds Random.nextInt(from, until), where the upper bound is exclusive: the
   * title argument is 5 to 9, the descriptions 30 to 59 and the item titles 8 to 14.
   */
  private const val MIN_NUM_LINES_TITLE: Int = 5
  private const val MAX_NUM_LINES_TITLE: Int = 10
  private const val MIN_NUM_LINES_DESC: Int = 30
  private const val MAX_NUM_LINES_DESC: Int = 60
  private const val MIN_NUM_LINES_ITEM_TITLE: Int = 8
  private const val MAX_NUM_LINES_ITEM_TITLE: Int = 15
  private const val MIN_NUM_LINES_ITEM_DESC: Int = 30
  private const val MAX_NUM_LINES_ITEM_DESC: Int = 60
  private const val NUMBER_OF_ITEMS: Int = 3

  /**
   * Because this is a computed getter, two reads give different random text, so callers that need
   * stable content must keep the list they get.
   */
  public val bundles: ImmutableList<GameShortBundle>
    get() {
      val title: String =
        AmaliaLoremIpsumTextGenerator.generate(Random.nextInt(MIN_NUM_LINES_TITLE, MAX_NUM_LINES_TITLE))
      val description: String =
        AmaliaLoremIpsumTextGenerator.generate(Random.nextInt(MIN_NUM_LINES_DESC, MAX_NUM_LINES_DESC))
      // The capacity matches NUMBER_OF_ITEMS, so the loop's three adds fit without growing the
      // list. Every item has the same id "id" and isPremium false.
      val items: ImmutableList<GameListItem> = buildList(capacity = NUMBER_OF_ITEMS) {
        var index: Int = 0
        while (index < NUMBER_OF_ITEMS) {
          this.add(
            GameListItem(
              id = "id",
              title = AmaliaLoremIpsumTextGenerator.generate(Random.nextInt(MIN_NUM_LINES_ITEM_TITLE,
                  MAX_NUM_LINES_ITEM_TITLE)),
              description = AmaliaLoremIpsumTextGenerator.generate(Random.nextInt(MIN_NUM_LINES_ITEM_DESC,
                  MAX_NUM_LINES_ITEM_DESC)),
              image = Image(
                base64 = "",
                url = ""
              ),
              isPremium = false
            )
          )
          index++
        }
      }.toImmutableList()
      // Wraps the one bundle, with id "1", in an immutable list.
      return listOf(
        GameShortBundle(
          id = "1",
          title = title,
          description = description,
          items = items,
          isPremium = false,
          trackingVariables = GameShortBundle.TrackingVariables(
            slug = "slug"
          )
        )
      ).toImmutableList()
    }
}
