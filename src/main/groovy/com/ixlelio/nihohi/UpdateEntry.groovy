/*
 * Prevayler command that replaces the category and text of the object found by id, then stores it
 * again.
 */
package com.ixlelio.nihohi

import org.prevayler.Command
import org.prevayler.PrevalentSystem

class UpdateEntry implements Command {
	Integer id = null
	String category = null
	String text = null

	Serializable execute(PrevalentSystem system) {
		def o

		// If category or text is missing, nothing is looked up and null is returned.
		if (category == null || text == null) {
			return null
		}

		o = system.findById(this.id)
		if (o == null) return null
		o.category = this.category
		o.text = this.text
		system.store(o)
		return this
	}

	def initialize() {
		id = null
		category = null
		text = null
	}

}
