/*
 * Prevayler command that deletes the entry with its id from the prevalent system.
 */
package com.ixlelio.nihohi

import org.prevayler.Command
import org.prevayler.PrevalentSystem

class DeleteEntry implements Command {
  Integer id

  Serializable execute(PrevalentSystem system) {
    // A null id deletes nothing and returns null.
    if(id == null) {
      return null
    }

    system.delete(id)

    return this
  }
}
