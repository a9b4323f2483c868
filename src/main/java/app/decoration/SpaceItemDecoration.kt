package app.decoration

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/** The Glide transformation (radius, margin) the image list applies after CenterCrop. */
typealias SpaceItemDecoration = RoundedCornersTransformation
