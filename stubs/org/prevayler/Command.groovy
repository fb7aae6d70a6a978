/*
 * Stands in for Prevayler 1.x, which no registry here serves: a command that changes the
 * prevalent system and is journaled.
 */
package org.prevayler

interface Command extends Serializable {
  Serializable execute(PrevalentSystem system)
}
