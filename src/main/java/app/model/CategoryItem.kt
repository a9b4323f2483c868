package app.model

/**
 * A pair of choices, put in an Intent extra and read back as a Pair.
 */
typealias CategoryItem = Pair<String, String>
