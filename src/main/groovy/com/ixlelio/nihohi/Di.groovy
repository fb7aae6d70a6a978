/*
 * Servlet that reaches the Prevayler prevalent system through the container kept in the servlet
 * context.
 */
package com.ixlelio.nihohi

import javax.servlet.http.HttpServlet
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse

import org.prevayler.Prevayler

class Di extends HttpServlet {
  // Answers HEAD with the date of the newest entry as Last-Modified.
  protected void doHead(HttpServletRequest request, HttpServletResponse response) {
    // Gets the container from a servlet-context attribute, asks it for its Prevayler component,
    // then takes that component's system.
    def system = request.session.servletContext.getAttribute('nanocontainer.application').getComponentInstance(Prevayler).system()

    if (!system.entries) return
    // Takes the entry at the end of the list as the newest.
    def last = system.entries[system.entries.size() - 1].date

    // The header wants milliseconds since the epoch, which Date.time supplies.
    response.setDateHeader('Last-Modified', last.time)
  }
}
