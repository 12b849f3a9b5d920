/*
 * Wraps one image URL in a minimal HTML page whose style stretches the image to the full page
 * width while keeping its aspect ratio.
 */
package com.elrerel.utils

object HtmlTemplate {

    fun buildHtml(skeleton: String): String {
        return "<html>\n" +
                "                <head><style>img{max-width: 100%; width:100%; height: auto;}</style></head>\n" +
                "                        <body>\n" +
                "                          <img src=\"${skeleton}\">\n" +
                "                        </body>\n" +
                "                        </html>\n" +
                "                        "
    }
}
