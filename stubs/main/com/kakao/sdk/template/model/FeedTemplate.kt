// Stand-in for the Kakao SDK's share template model (FeedTemplate, Content, Link, Button) in
// com.kakao.sdk.template.model, as HomeFragment builds it. Holds the values only.
package com.kakao.sdk.template.model

class FeedTemplate(val content: Content, val buttons: List<Button>)

class Content(val title: String, val imageUrl: String, val link: Link)

class Link(val webUrl: String? = null, val mobileWebUrl: String? = null)

class Button(val title: String, val link: Link)
