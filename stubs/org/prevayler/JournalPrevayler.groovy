/*
 * Stands in for Prevayler 1.x: journals each command in its own file in the data directory before
 * executing it, and replays the journal into the system when it is made.
 */
package org.prevayler

class JournalPrevayler implements Prevayler {
  private final PrevalentSystem system
  private final File directory
  private int count = 0

  JournalPrevayler(PrevalentSystem system, String directory) {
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
