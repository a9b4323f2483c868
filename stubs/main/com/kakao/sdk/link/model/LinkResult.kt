// Stand-in for the Kakao SDK's LinkResult (com.kakao.sdk.link.model): the share intent HomeFragment starts.
package com.kakao.sdk.link.model

import android.content.Intent

class LinkResult(val intent: Intent)
