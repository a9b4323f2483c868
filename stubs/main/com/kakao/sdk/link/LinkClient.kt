// Stand-in for the Kakao SDK's LinkClient (com.kakao.sdk.link), as HomeFragment's share flow calls it.
// With KakaoTalk installed (see LoginClient), sharing answers a plain-text send intent to KakaoTalk
// that carries the template's title and link; without it, an error.
package com.kakao.sdk.link

import android.content.Context
import android.content.Intent
import com.kakao.sdk.auth.LoginClient
import com.kakao.sdk.link.model.LinkResult
import com.kakao.sdk.template.model.FeedTemplate

class LinkClient private constructor() {

    fun defaultTemplate(context: Context, template: FeedTemplate, callback: (LinkResult?, Throwable?) -> Unit) {
        if (!LoginClient.instance.isKakaoTalkLoginAvailable(context)) {
            callback(null, IllegalStateException("KakaoTalk is not installed"))
            return
        }
        val content = template.content
        // Only the title and one link are sent here; the SDK sends the whole template, image and
        // buttons included.
        val intent = Intent(Intent.ACTION_SEND).setPackage(LoginClient.KAKAO_TALK).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, content.title + "\n" + (content.link.mobileWebUrl ?: content.link.webUrl))
        callback(LinkResult(intent), null)
    }

    companion object {
        val instance: LinkClient by lazy { LinkClient() }
    }
}
