package ads.banner

/**
 * The configuration of one ad slot, in the form its technology's loader takes.
 */
interface AdConfig
