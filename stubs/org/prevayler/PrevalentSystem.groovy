/*
 * Stands in for Prevayler 1.x: the system that the commands change.
 */
package org.prevayler

interface PrevalentSystem extends Serializable {
}
