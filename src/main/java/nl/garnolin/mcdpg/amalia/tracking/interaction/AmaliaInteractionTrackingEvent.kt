/*
 * Holds one interaction tracking event as a name, an origin and a flat map of string parameters,
 * plus nested objects that group the parameter keys and fixed values by concern. The builder
 * writes into that single map using these keys, and the factory seeds every builder with the
 * Default keys. Some key strings repeat across groups: "type" appears in Teaser, Share and Push,
 * "position" in Teaser and Car, and "title" and "path" in more than one group. Filling two such
 * groups on one event therefore leaves only the value from the later call.
 */
package nl.garnolin.mcdpg.amalia.tracking.interaction

import java.util.HashMap

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin

data class AmaliaInteractionTrackingEvent(
  val name: AmaliaInteractionTrackingEventName,
  val origin: AmaliaTrackingEventOrigin,
  val parameters: HashMap<String, String>
) {
  /**
   * The factory writes these keys onto every event before any other parameters are added; screen
   * name is skipped when null.
   */
  object Default {
    object Parameter {
      const val SCREEN_NAME: String = "screen_name"
      const val IS_TABLET: String = "is_tablet"
      /**
       * Takes one of the SCENE_* values below; the factory uses SCENE_DEFAULT when the caller
       * passes no scene.
       */
      const val PLAYER_SCENE: String = "scene"
    }

    object Value {
      const val SCENE_DEFAULT: String = "default"
      const val SCENE_CAR: String = "car"
      const val SCREEN_NAME_PODCAST_PLAYER: String = "podcast_player"
      const val SCREEN_NAME_PODCAST_DESTINATION: String = "podcast_destination"
      const val SCREEN_NAME_VIDEO_DESTINATION: String = "video_destination"
      const val SCREEN_NAME_VIDEO_OVERLAY: String = "video_overlay"
      const val SCREEN_NAME_GAMES_DESTINATION: String = "games_destination"
    }
  }

  object Teaser {
    object Parameter {
      const val CALL_TO_ACTION: String = "call_to_action"
      /**
       * Holds the raw index as given, unlike Car.POSITION, which the builder shifts by one.
       */
      const val POSITION_ITEM_IN_LIST: String = "position"
      const val LIST: String = "list"
      const val POSITION_LIST_IN_PAGE: String = "list_position"
      const val RECO_ID: String = "reco_id"
      const val TYPE: String = "type"
    }

    object Value {
      const val TYPE_PLAYER: String = "player"
      /**
       * List values are sent as readable phrases with spaces rather than snake_case identifiers.
       */
      const val LIST_EMBEDDED_PODCAST_PLAYLIST: String = "embedded podcast playlist"
      const val LIST_VIDEO_OVERLAY: String = "video overlay recommendations"
    }
  }

  object Page {
    object Parameter {
      const val PAGE_TYPE: String = "page_type"
      const val PAGE_NAVPATH: String = "page_navpath"
      const val PAGE_CATEGORY: String = "page_category"
      const val PAGE_SCREEN_NAME: String = "page_screen_name"
      const val PAGE_WORLD_IDENTIFIER: String = "page_world_identifier"
    }

    object Value {
      const val CAR_PLAY: String = "car_play"
    }
  }

  object Quality {
    object Parameter {
      const val QUALITY: String = "quality"
    }
  }

  object GameDestination {
    object Parameter {
      const val GAME_ID: String = "game_id"
    }
  }

  object Share {
    object Parameter {
      const val TYPE: String = "type"
    }
  }

  object Push {
    object Parameter {
      const val TYPE: String = "type"
      /**
       * The sent key is "res_notif_id", not the constant name, so match on the string when reading
       * the data.
       */
      const val NOTIFICATION_ID: String = "res_notif_id"
      const val CHANNEL: String = "channel"
      const val TOPIC: String = "topic"
      const val TITLE: String = "title"
      const val BODY: String = "body"
      const val URL: String = "url"
      const val URN: String = "urn"
      const val SUBSCRIBED: String = "subscribed"
    }

    object Value {
      /**
       * The builder always writes this as the push type, whatever the request contains.
       */
      const val ENTERTAINMENT: String = "ENTERTAINMENT"
    }
  }

  object Car {
    object Parameter {
      const val EPISODE_ID: String = "episode_id"
      const val POSITION: String = "position"
      const val TOTAL_NUMBER_OF_ITEMS: String = "total_number_of_items"
        const val LIST_ID: String = "list_id"
        const val TITLE: String = "title"
        const val PATH: String = "path"
        const val QUERY: String = "query"
    }
  }

  object PodcastDestination {
    object Parameter {
        const val PATH: String = "path"
      const val TITLE: String = "title"
    }

    object Value {
        const val PATH_HOME: String = "/podcasts"
        const val PATH_PODCAST_DETAIL: String = "/podcasts/*"

        const val TITLE_HOME: String = "Home"
    }
  }

  object Content {
    object Parameter {
      const val CONTENT_ID: String = "content_id"
      const val CONTENT_TYPE: String = "content_type"
    }
  }

  object CallToAction {
    object Parameter {
      const val NAME: String = "call_to_action_name"
      const val TYPE: String = "call_to_action_type"
    }
  }
}
