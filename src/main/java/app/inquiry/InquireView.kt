package app.inquiry

/**
 * The inquiry screens. Their presenters call nothing on them.
 */
interface InquireView
