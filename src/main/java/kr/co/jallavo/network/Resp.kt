/*
 * Wraps main API responses: a numeric result, an optional message and a payload. toString renders
 * all three as JSON through mapToJson.
 */
package kr.co.jallavo.network

import androidx.annotation.Keep
import kr.co.jallavo.mapToJson

@Keep
class Resp<T> {
    var result = 0
    var message: String? = null
    var data: T? = null

    override fun toString(): String {
        val map = HashMap<String, Any?>().apply {
            set("result", result)
            set("message", message)
            set("data", data)
        }
        return mapToJson(map).toString()
    }
}
