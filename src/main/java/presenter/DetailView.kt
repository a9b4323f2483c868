package presenter

/**
 * The detail location screen. Its presenter calls nothing on it.
 */
interface DetailView
