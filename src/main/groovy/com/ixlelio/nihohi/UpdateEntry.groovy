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
		// If category or text is missing, nothing is looked up and null is returned.
		if (category == null || text == null) {
			return null
		}

		def entry = system.findById(this.id)
		if (entry == null) return null
		entry.category = this.category
		entry.text = this.text
		system.store(entry)
		return this
	}

	def initialize() {
		id = null
		category = null
		text = null
	}

}
