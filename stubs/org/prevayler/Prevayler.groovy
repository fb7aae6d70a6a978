/*
 * Stands in for Prevayler 1.x, which no registry here serves: journals each command to a numbered
 * file in the data directory, then executes it; replays the journal when made.
 */
package org.prevayler

class Prevayler {
  private final PrevalentSystem system
  private final File directory
  private int count = 0

  Prevayler(PrevalentSystem system, String directory) {
    this.system = system
    this.directory = new File(directory)
    this.directory.mkdirs()
    this.directory.listFiles().findAll { it.name.endsWith('.command') }.sort { it.name }.each {
      it.withObjectInputStream(getClass().classLoader) { it.readObject().execute(system) }
      count++
    }
  }

  PrevalentSystem system() {
    system
  }

  synchronized Serializable executeCommand(Command command) {
    new File(directory, sprintf('%09d.command', ++count)).withObjectOutputStream { it.writeObject(command) }
    command.execute(system)
  }
}
