package app.random

/**
 * The platform's random source: java.util.Random.
 */
class DefaultHandler : RandomSource() {
    private val random = java.util.Random()

    override fun nextInt(): Int = random.nextInt()
}
