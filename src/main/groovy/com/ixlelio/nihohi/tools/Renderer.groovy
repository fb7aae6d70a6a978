/*
 * Renders wiki-markup strings through one shared Radeox engine, using a new render context for
 * each call.
 */
package com.ixlelio.nihohi.tools

import org.radeox.engine.BaseRenderEngine
import org.radeox.engine.context.BaseRenderContext

class Renderer {
    def engine = new BaseRenderEngine()

    String render(String s) {
        engine.render(s, new BaseRenderContext())
    }
}
