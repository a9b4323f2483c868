package observable

import kotlin.properties.ReadWriteProperty

/**
 * A delegate for a read-write property of any value.
 */
interface PropertyDelegate : ReadWriteProperty<Any?, Any?>
