/*
 * Stand-in for accompanist-glide, which no package registry serves at any version: only the member
 * the app calls. It loads the image through coil, the image loader the app uses elsewhere.
 */
package com.google.accompanist.glide

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

/**
 * A painter that loads [request] (a URL, a drawable resource id, a Uri or a File) and draws it
 * once loaded.
 */
@Composable
fun rememberGlidePainter(request: Any?): Painter = rememberAsyncImagePainter(request)
