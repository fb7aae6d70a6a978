/*
 * Stands in for Prevayler 1.x: holds the prevalent system and executes commands on it.
 */
package org.prevayler

interface Prevayler {
  PrevalentSystem system()

  Serializable executeCommand(Command command)
}
