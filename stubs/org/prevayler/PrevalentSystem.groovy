/*
 * Stands in for Prevayler 1.x, which no registry here serves: the system that the commands change.
 */
package org.prevayler

interface PrevalentSystem extends Serializable {
}
