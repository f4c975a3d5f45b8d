/*
 * Stand-in for Anko's view property helpers (not served by Maven Central): only the properties
 * this app uses.
 */
package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView

/**
 * The view's background as a plain color: setting it replaces the background with that color;
 * reading it gives the color of a plain-color background, or 0 for any other background.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

/**
 * Write-only: setting it shows the image at the URI through setImageURI, which subclasses such as
 * Fresco's SimpleDraweeView override to load it their own way. An ImageView keeps no URI to read
 * back, so reading throws.
 */
var ImageView.imageURI: Uri?
    get() = throw UnsupportedOperationException("'imageURI' property does not have a getter")
    set(value) = setImageURI(value)
