/*
 * Prevayler command that adds a writeback to the entry found by its id.
 */
package com.ixlelio.nihohi

import org.prevayler.Command
import org.prevayler.PrevalentSystem

class PostWriteback implements Command {
  Integer id
  String name
  String body
  Date date

  Serializable execute(PrevalentSystem system) {
    def found = system.findById(id)
    // An unknown id changes nothing and returns null.
    if(found == null) {
      return null
    }

    found.writebacks << new Writeback(name: name, body: body, date: date)

    return this
  }
}
