// Stand-in for the Kakao SDK's LinkClient (com.kakao.sdk.link), as HomeFragment's share flow calls it.
// KakaoTalk is never installed here, so sharing answers an error.
package com.kakao.sdk.link

import android.content.Context
import com.kakao.sdk.link.model.LinkResult
import com.kakao.sdk.template.model.FeedTemplate

class LinkClient private constructor() {

    fun defaultTemplate(context: Context, template: FeedTemplate, callback: (LinkResult?, Throwable?) -> Unit) {
        callback(null, IllegalStateException("KakaoTalk is not installed"))
    }

    companion object {
        val instance: LinkClient by lazy { LinkClient() }
    }
}
