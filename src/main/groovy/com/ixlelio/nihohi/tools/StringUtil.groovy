/*
 * Text helpers for display that shorten strings with an ellipsis and escape HTML characters.
 */
package com.ixlelio.nihohi.tools

class StringUtil {
    String subString(String s, int i) {
        // A string longer than i keeps its first i characters plus "...".
        s.length() <= i ? s : "${s[0..<i]}..."
    }

    String escapeHtml(String txt) {
        if(txt == null) {
            return null
        }
        // Ampersands go first so the entities added below aren't escaped again.
        txt = txt.replaceAll('&', '&amp;')
        txt = txt.replaceAll('<', '&lt;')
        txt = txt.replaceAll('>', '&gt;')
        txt = txt.replaceAll('"', '&quot;')
        txt = txt.replaceAll('\n', '<br>')
        txt
    }

    String subString(String s) {
        subString(s, 40)
    }

}
