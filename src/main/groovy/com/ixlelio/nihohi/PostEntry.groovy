/*
 * Prevayler command that builds an Entry from its category, text and date and stores it in the
 * system.
 */
package com.ixlelio.nihohi

import org.prevayler.Command
import org.prevayler.PrevalentSystem

class PostEntry implements Command {
	String category = null
	String text = null
	Date date = null

	Serializable execute(PrevalentSystem system) {
		// If category or text is missing, nothing is stored and null is returned; date is not
		// checked.
		if (category == null || text == null) {
			return null
		}

		system.store(new Entry(category:category, text:text, date:date))
		return this
	}

	void initialize() {
		category = null
		text = null
		date = null
	}
}
