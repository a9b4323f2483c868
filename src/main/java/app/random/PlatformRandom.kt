/*
 * Every nextInt draws from one java.util.Random made at construction, over the full Int range.
 */
package app.random

/**
 * The platform's random source: java.util.Random.
 */
class PlatformRandom : RandomSource() {
    private val random = java.util.Random()

    override fun nextInt(): Int = random.nextInt()
}
