// Stand-in for the Kakao SDK's KakaoSdk (com.kakao.sdk.common), as MyApp calls it.
// Nothing to set up: the stand-in talks to no service.
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    fun init(context: Context, appKey: String) {}
}
